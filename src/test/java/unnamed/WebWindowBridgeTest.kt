/*
 * Launches a portal served by a local HTTP server and drives the registered stbWindowMgr.
 * windowInit opens a BrowserWebView beside the portal, and that window becomes the active one and
 * loads the URL it was given. closeWindow then takes it away again.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The test plays the portal page: it calls the registered stbWindowMgr object on the page's JS thread. */
@RunWith(RobolectricTestRunner::class)
class WebWindowBridgeTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = "<html><body>page</body></html>".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * windowInit runs on this thread, which leaves the test thread free to idle the main looper
     * until the call completes.
     */
    private val jsThread = Executors.newSingleThreadExecutor()

    @After
    fun stop() {
        server.stop(0)
        jsThread.shutdown()
    }

    @Test
    fun windowInitOpensAWindowOverThePortalThatLoadsTheUrlAndCloseWindowRemovesIt() {
        val portal = "http://127.0.0.1:${server.address.port}/"
        makeCurrentProfile(portal)
        val (screen, webView) = launchPortal(portal)
        val activity = screen.get()
        // The portal's web view is child 0 of this parent, and a new window is expected at index
        // 1.
        val parent = activity.dataBinder.mainContent.webViewParent
        val stbWindowMgr = shadowOf(webView).getJavascriptInterface("stbWindowMgr") as WebWindowBridge

        val page = "${portal}window.html"
        val opened = jsThread.submit<Int> { stbWindowMgr.windowInit("""{"url":"$page"}""") }
        assertTrue(idleMainUntil { opened.isDone })
        val window = parent.getChildAt(1) as BrowserWebView
        assertEquals(window.webViewId, opened.get())
        assertEquals(opened.get(), stbWindowMgr.windowActive())
        assertTrue(idleMainUntil { shadowOf(window).lastLoadedUrl == page })

        // Unlike windowInit, closeWindow is called on the test thread, but the window is removed
        // only after the main looper idles.
        stbWindowMgr.closeWindow(opened.get())
        assertTrue(idleMainUntil { parent.childCount == 1 })
        assertEquals("""{"result":[1]}""", stbWindowMgr.windowList())
    }
}
