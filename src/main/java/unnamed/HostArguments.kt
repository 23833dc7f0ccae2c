package unnamed

import kotlinx.serialization.Serializable

/** The page's argument of an SMB host call. */
@Serializable
class HostArguments(val hostName: String)
