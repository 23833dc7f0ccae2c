package unnamed

import kotlinx.serialization.Serializable

/** A window's attributes as the page writes them (windowInit, windowAttr) and reads them (windowInfo). */
@Serializable
class WebViewAttributes(val url: String = "", val visible: Boolean = true)
