/*
 * Callbacks for a portal: one when a URL opens, one per response with its text.
 */
package unnamed

import okhttp3.Response

interface PortalHandler {
    fun onOpen(url: String)

    fun onResponse(response: Response, text: String)
}
