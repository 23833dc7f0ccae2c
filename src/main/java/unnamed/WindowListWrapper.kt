package unnamed

import kotlinx.serialization.Serializable

/** The ids of the open windows, top first. */
@Serializable
class WindowListWrapper(val result: List<Int>)
