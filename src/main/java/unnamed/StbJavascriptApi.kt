/*
 * Exposes player and SMB calls to the page's JavaScript through the annotated methods. Video-layer
 * changes are queued with launchTask. Every SMB call blocks its caller with runBlocking on the SMB
 * service and returns a JSON string. start and release bracket a USB watcher coroutine held in
 * usbJob, so the page hears storage events only between those two calls.
 */
package unnamed

import android.webkit.JavascriptInterface
import android.widget.Toast
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The gSTB object of the page: the video layer, behind or over the page, and SMB browsing. */
class StbJavascriptApi(host: BrowserView) : JsInterfaceBase(host) {
    /** The current player, whose surface is the video layer. */
    val videoViewportRenderer: SurfaceHolderHost?
        get() = player()

    /**
     * Casts the helper, and throws ClassCastException when the helper is not a VideoContainer.
     */
    fun getVideoContainer(): VideoContainer = mediaPlayerHelper as VideoContainer

    /** The screen's storage receiver, whose events reach the page while this object runs. */
    val usbDeviceManager: Any
        get() = getMainActivity()!!.usbDeviceManagerLazy.get()

    /**
     * Set by start and cancelled by release; null before the first start.
     */
    var usbJob: Job? = null

    /**
     * The watcher runs in the base class's scope, after the base start.
     */
    override fun start() {
        super.start()
        usbJob = scope.launch { UsbEventWatcher(this@StbJavascriptApi)() }
    }

    override fun release() {
        super.release()
        usbJob?.cancel()
    }

    /** 0 sends the video behind the page, 1 brings it over the page. */
    @JavascriptInterface
    fun setVideoFront(wNum: Int) {
        // Queued rather than run here, because JavaScript interface calls arrive on a WebView
        // background thread, not the UI thread.
        launchTask { VideoFrontContinuation(wNum) }
    }

    /** Tells the user of an error. */
    fun showError(message: String) = launchTask { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }

    /** The SMB host of {"hostName": …}: its address and names, or the error. */
    @JavascriptInterface
    fun resolveCifsHost(args: String): String = JsonDefaults.json.encodeToString(CifsResolveResult.serializer(),
        runBlocking { resolveCifsHost(smbService.client, JsonDefaults.json.decodeFromString(HostArguments.serializer(), args)) })

    /** The shares of the SMB host of {"hostName": …}. */
    @JavascriptInterface
    fun getSmbShares(args: String): String = smbReply {
        val node = client.file("smb://" + JsonDefaults.json.decodeFromString(HostArguments.serializer(), args).hostName + "/")
        // The resolved address travels with the shares, so the page learns the host's IP.
        listHostChildren(node, node.locator.address.toInetAddress())
    }

    /** The entries of the SMB folder at [url]. */
    @JavascriptInterface
    fun getSmbFolder(url: String): String = smbReply { listChildren(client.file(url)) }

    /** The child names of the SMB folder at [url]. */
    @JavascriptInterface
    fun getSmbNames(url: String): String = smbReply { fetchNames(client.file(url)) }

    /** The first line of the SMB file at [url]. */
    @JavascriptInterface
    fun readSmbFile(url: String): String = smbReply { readFile(url)?.let(::SuccessResult) }

    /** {"result": what the call gave, "errMsg": ""}, or {"result": null, "errMsg": the error}. */
    private fun smbReply(call: suspend SmbBrowser.() -> Any?): String {
        // Any Exception from the call becomes a FailureResult; Errors still propagate.
        val reply = try {
            // Blocks the bridge thread until the suspend call ends.
            runBlocking { smbService.call() }
        } catch (e: Exception) {
            FailureResult(e)
        }
        return buildJsonObject {
            // Only a SuccessResult fills result, encoded with the serializer of its runtime class,
            // which must therefore be @Serializable. A null or any other return gives a null
            // result with an empty errMsg, as readSmbFile does for an empty file.
            put("result", (reply as? SuccessResult)?.let { JsonDefaults.json.encodeToJsonElement(serializer(it.result.javaClass), it.result) } ?: JsonNull)
            // The error text comes from the service's describeError.
            put("errMsg", (reply as? FailureResult)?.let { smbService.describeError(it.exception) } ?: "")
        }.toString()
    }
}
