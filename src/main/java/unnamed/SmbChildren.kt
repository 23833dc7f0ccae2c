package unnamed

import kotlinx.serialization.Serializable

/** The entries of an SMB folder. */
@Serializable
class SmbChildren(val items: List<SmbChildItem>)
