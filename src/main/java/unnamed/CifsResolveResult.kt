package unnamed

import kotlinx.serialization.Serializable

/** What the page gets for a host lookup: the host's names, or the error. */
@Serializable
class CifsResolveResult(val hostNames: HostNames? = null, val error: String? = null)
