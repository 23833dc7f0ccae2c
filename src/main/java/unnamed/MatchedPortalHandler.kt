/*
 * A portal handler whose open and response callbacks do nothing with what they receive.
 */
package unnamed

import okhttp3.Response

/** The handler of the portals whose URLs hold one of [URL_MARKERS]; none are known, so the list is empty. */
class MatchedPortalHandler : PortalHandler {
    override fun onOpen(url: String) {
    }

    override fun onResponse(response: Response, text: String) {
    }

    companion object {
        @JvmField
        val URL_MARKERS: List<String> = emptyList()
    }
}
