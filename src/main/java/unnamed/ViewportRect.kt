package unnamed

import kotlinx.serialization.Serializable

/** The video box the page asks for, in page pixels. */
@Serializable
class ViewportRect(@JvmField val x: Int = 0, @JvmField val y: Int = 0, @JvmField val width: Int = 0, @JvmField val height: Int = 0)
