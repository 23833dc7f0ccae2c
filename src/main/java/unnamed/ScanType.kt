package unnamed

import kotlinx.serialization.Serializable

/** A kind of channel scan the tuner offers: its name and the number the page starts it with. */
@Serializable
class ScanType(val name: String, val id: Int)
