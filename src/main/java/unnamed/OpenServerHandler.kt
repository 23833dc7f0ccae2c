/*
 * Both JS entry points return at once and do the UPnP work in a coroutine, reporting through
 * answer. The content loader is built on first use and then reused.
 */
package unnamed

import android.webkit.JavascriptInterface
import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

/**
 * The portal's view of the media servers (UPnP): it opens a server and its folders, and lists
 * /media/UPnP/ paths; each answer goes to the page's handler of the call as (code, entries),
 * code 0 for success and 1 for a failure.
 */
class OpenServerHandler(host: BrowserView) : JsInterfaceBase(host) {
    /**
     * DoubleCheck builds the loader once, on the first get, even across threads, and returns that
     * same one afterwards.
     */
    val upnpBrowser: Lazy<UpnpContentLoader> = DoubleCheck.lazy(Provider { UpnpContentLoader(upnpServiceHolder) })

    /** The server with the UDN [url] at first, then its container with the id [url]; answers onOpenServer. */
    @JavascriptInterface
    fun openServer(url: String) {
        scope.launch { openUpnpServer(url) }
    }

    /** The folders (flags bit 2) and items (bit 1) at a /media/UPnP/ [path], the media servers at the root; answers onOpenPath. */
    @JavascriptInterface
    fun openPath(path: String, flags: Int) {
        scope.launch {
            // Splits the portal path into segments; no segments means the root, which lists the
            // servers.
            val segments = upnpServiceHolder.pathSegments(path).toTypedArray()
            val contentDirectory = upnpServiceHolder.mounts.getValue(UpnpServiceHolder.MOUNT_PATH).contentDirectory
            try {
                answer(0, "onOpenPath", if (segments.isEmpty()) contentDirectory.servers() else contentDirectory.searchPath(segments, flags))
            } catch (e: UpnpException) {
                answer(1, "onOpenPath", emptyList<Any>())
            }
        }
    }

    /** Calls the page's global function [callback] with [code] and the entries as JSON, if the page has it. */
    fun answer(code: Int, callback: String, data: List<*>) {
        // Every element must be a UpnpEntry or the cast throws; an empty list encodes as [].
        val json = JsonDefaults.json.encodeToString(ListSerializer(UpnpEntry.serializer()), data.map { it as UpnpEntry })
        (getHost() as BrowserWebView?)?.dispatchJs("if (typeof $callback === 'function') $callback($code, $json);")
    }
}
