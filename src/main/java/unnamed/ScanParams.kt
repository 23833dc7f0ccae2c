package unnamed

import kotlinx.serialization.Serializable

/** The page's channel-scan parameters; the tuner reads none of them. */
@Serializable
class ScanParams
