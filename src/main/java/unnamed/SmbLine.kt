package unnamed

import kotlinx.serialization.Serializable

/** A line of text read from an SMB file. */
@Serializable
class SmbLine(val line: String)
