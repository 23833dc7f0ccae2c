package unnamed

import kotlinx.serialization.Serializable

/** A channel of the tuner's list, by its number. */
@Serializable
class Channel(@JvmField val number: Int)
