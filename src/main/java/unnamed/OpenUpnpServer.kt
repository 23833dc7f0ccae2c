/*
 * Browses a UPnP server or container, converts each result and reports the list to the page's
 * onOpenServer handler; the return value tells whether browsing succeeded.
 */
package unnamed

import timber.log.Timber

suspend fun OpenServerHandler.openUpnpServer(
  url: String
): Boolean {
    var result = false
    try {
        // The loader is created on the first call and reused afterwards.
        val browser = upnpBrowser.get()
        // With no device chosen yet, url is the UDN of the server to open; then it is a container id.
        val media = browser.browseDevices(browser.device, url)
            .map { convertUpnp(it) }
        // Success reports the converted media with 0; a UpnpException reports an empty list with 1
        // and returns false.
        this.answer(0, "onOpenServer", media)
        result = true
    } catch (e: UpnpException) {
        Timber.e(e, "Upnp exception happened")
        answer(1, "onOpenServer", emptyList<Any>())
    }
    return result
}
