/*
 * A serializable rectangle whose four values default to zero and are plain Java fields.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ClipRect(@JvmField val x: Int = 0, @JvmField val y: Int = 0, @JvmField val width: Int = 0, @JvmField val height: Int = 0)
