/*
 * Makes requests through the registered xhrFactory against a local HTTP server and idles the main
 * looper until the app's JavaScript marks each request done. It checks that the intercepted portal
 * page carries the helper script and how relative and root paths resolve against the page. It also
 * checks the status, body and headers of GET, POST and PUT, and that a port nobody listens on
 * gives status 0.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The test plays the injected XMLHttpRequest script: it makes requests through the registered xhrFactory. */
@RunWith(RobolectricTestRunner::class)
class XhrRequestTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            // The page is HTML, GET c/data answers 200 with a text; another method gets its name and body back with 201.
            val post = ex.requestMethod != "GET"
            val page = ex.requestURI.path.endsWith(".html")
            // A POST of a=1&b=2 is answered with "POST a=1&b=2" and status 201, and a GET of
            // /c/data with "data of /c/data" and status 200.
            val body = if (post) (ex.requestMethod + " ").toByteArray() + ex.requestBody.readBytes() else if (page) "<html></html>".toByteArray() else "data of ${ex.requestURI.path}".toByteArray()
            ex.responseHeaders.add("Content-Type", if (page) "text/html" else "text/plain")
            ex.responseHeaders.add("ETag", "\"Ab1\"")
            ex.sendResponseHeaders(if (post) 201 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val portal = "$base/c/index.html"
    private lateinit var webView: BrowserWebView
    private lateinit var xhrFactory: XhrRequestFactory

    @Before
    fun openPortal() {
        makeCurrentProfile(portal) { fixAjax = true }
        webView = launchPortal(portal).second
        xhrFactory = shadowOf(webView).getJavascriptInterface("xhrFactory") as XhrRequestFactory
    }

    @After
    fun stop() = server.stop(0)

    /** Idles until the app tells the page's request [id] it is done. */
    private fun awaitDone(id: String) =
        assertTrue(idleMainUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("_requests['$id'].readyState = 4") == true })

    @Test
    fun thePageGetsTheHelperAndGetAndPostGiveItStatusAndBody() {
        val page = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, pageRequest(portal))!!
        assertTrue(page.data.reader().readText().contains(ScriptConstants.xmlHttpRequestHelper))

        val get = xhrFactory.create("1", portal)
        // "data" resolves against the page's folder /c/, which gives base/c/data.
        get.open("GET", "data")
        get.send()
        awaitDone("1")
        assertEquals("$base/c/data", get._url())
        assertEquals(200, get.status)
        assertEquals("data of /c/data", get.responseText)

        val post = xhrFactory.create("2", portal)
        post.open("POST", "$base/c/echo")
        post.send("a=1&b=2")
        awaitDone("2")
        assertEquals(201, post.status)
        assertEquals("POST a=1&b=2", post.responseText)
        // The header is found by a lower-case name and keeps its quotes.
        assertEquals("\"Ab1\"", post.getResponseHeader("etag"))

        // A path from the root is taken from the host, not from the page's folder.
        val root = xhrFactory.create("3", portal)
        root.open("GET", "/data")
        assertEquals("$base/data", root._url())

        val put = xhrFactory.create("4", portal)
        // The server echoes the method as it receives it, so "PUT x" shows that "put" is
        // upper-cased.
        put.open("put", "$base/c/item")
        put.send("x")
        awaitDone("4")
        assertEquals("PUT x", put.responseText)
    }

    @Test
    fun anUnreachableUrlGivesThePageTheErrorState() {
        // Binding port 0 and closing the socket at once gives a port with no listener, so the
        // connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val request = xhrFactory.create("1", portal)
        request.open("GET", "http://127.0.0.1:$closedPort/data")
        request.send()
        awaitDone("1")
        // As in XMLHttpRequest, a request that got no response reports status 0.
        assertEquals(0, request.status)
    }
}
