package unnamed

import kotlinx.serialization.Serializable

/** The child names of an SMB folder. */
@Serializable
class SmbNameList(val items: List<SmbNameItem>)
