package unnamed

import kotlinx.serialization.Serializable

/** The focused input of the page; the web view reports none. */
@Serializable
class FocusedInputInfo
