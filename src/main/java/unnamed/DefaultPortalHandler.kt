/*
 * Ignores portal opens and responses; both callbacks do nothing.
 */
package unnamed

import okhttp3.Response

class DefaultPortalHandler : PortalHandler {
    override fun onOpen(url: String) {
    }

    override fun onResponse(response: Response, text: String) {
    }
}
