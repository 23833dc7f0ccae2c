/*
 * Follows the launcher's path from a saved profile to a loaded portal page. `startWithPortal` runs
 * the androidx.startup `InitializationProvider`, saves the URL as the current profile and launches
 * `MainActivity` with the package's launch intent. `awaitLoaded` idles until the first web view
 * under `webViewParent` has loaded the URL. A local `HttpServer` serves a fixed page and records
 * the request's User-Agent. Calling `shouldInterceptRequest` on the web view's client therefore
 * shows both what the app fetched and what it hands to the web view.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.EditText
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PortalLoadTest {
    private val page = "<html><body>portal</body></html>"
    /**
     * This is written on the server's handler thread when a request arrives, and the test reads it
     * after the intercepted request completes.
     */
    private var userAgent: String? = null
    /**
     * Port 0 lets the system pick a free port, which `portal` then reads from `server.address`.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            userAgent = ex.requestHeaders.getFirst("User-Agent")
            // A page under /cp1251/ is served in that single-byte Cyrillic charset.
            val encoding = if (ex.requestURI.path.startsWith("/cp1251/")) "windows-1251" else "utf-8"
            // For windows-1251 the text becomes Cyrillic encoded as single bytes, so the body is
            // only readable as Cyrillic when decoded with the declared charset.
            val body = (if (encoding == "utf-8") page else page.replace("portal", "портал")).toByteArray(charset(encoding))
            ex.responseHeaders.add("Content-Type", "text/html; charset=$encoding")
            // The length sent is the byte count of the encoded body, not the character count of
            // the page.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val portal = "http://127.0.0.1:${server.address.port}/c/index.html"

    @After
    fun stop() = server.stop(0)

    private fun startWithPortal(url: String, edit: ProfileEntity.() -> Unit = {}): MainActivity {
        // This runs the app's androidx.startup initializers before anything else, as the provider
        // would when the process starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        makeCurrentProfile(url, edit)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // `setup` drives the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    private fun webView(activity: MainActivity) =
        activity.dataBinder.mainContent.webViewParent.getChildAt(0) as BrowserWebView?

    private fun awaitLoaded(activity: MainActivity, url: String): BrowserWebView {
        assertTrue(idleMainUntil { webView(activity)?.let { shadowOf(it).lastLoadedUrl } == url })
        return webView(activity)!!
    }

    @Test
    fun launcherLoadsTheCurrentProfilesPortalWithTheStbApiInjected() {
        val webView = awaitLoaded(startWithPortal(portal) { useCustomUserAgent = true; customUserAgent = "TestBox" }, portal)

        // Intercepting makes the app fetch the page itself, so this request is where the server
        // records the custom User-Agent.
        val response = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, pageRequest(portal))!!

        assertEquals("TestBox", webView.settings.userAgentString)
        assertEquals("TestBox", userAgent)
        val html = response.data.reader().readText()
        assertEquals(200, response.statusCode)
        // The app puts its script in front of the page and leaves the served page itself unchanged
        // at the end.
        assertTrue(html.startsWith("<script>"))
        assertTrue(html.contains("stbPlayer"))
        assertTrue(html.endsWith(page))

        // A page in another charset reaches the web view with its text whole, in that charset.
        val cyrillic = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, pageRequest(portal.replace("/c/", "/cp1251/")))!!
        // The reported encoding is the charset from the served `Content-Type`, and decoding with
        // it gives the Cyrillic text intact.
        assertEquals("windows-1251", cyrillic.encoding)
        assertTrue(cyrillic.data.reader(charset(cyrillic.encoding)).readText().endsWith("<body>портал</body></html>"))
    }

    @Test
    fun unreachableHostOpensTheDialogAndTheCorrectedUrlIsSavedAndLoaded() {
        val wrong = "http://portal.invalid/"
        val activity = startWithPortal(wrong)
        val webView = awaitLoaded(activity, wrong)

        // The load failure is simulated by calling the client's error callback directly.
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", wrong)
        // The web view shows the app's network error page, read from the app's assets.
        val errorPage = shadowOf(webView).lastLoadedUrl
        // The failing URL and the message are passed to the asset page as URL-encoded query
        // parameters, with a space written as %20.
        assertEquals("file:///android_asset/pages/error/network_error.html?url=http%3A%2F%2Fportal.invalid%2F&message=Host%20not%20found", errorPage)
        // The error page from the app's assets goes through the same interception path as a portal
        // page.
        val shown = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, pageRequest(errorPage))!!
        assertTrue(shown.data.reader().readText().contains("<h3 id=\"message\">Network error</h3>"))

        // The dialog is started for a result under its own request code, and that result is what
        // makes the screen reload.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(HostNotFoundDialog.REQUEST_CODE, started.requestCode)
        val dialog = Robolectric.buildActivity(HostNotFoundDialog::class.java, started.intent).setup().get()
        assertEquals(wrong, dialog.findViewById<EditText>(R.id.url_input)!!.text.toString())
        dialog.binding.urlInput.setText(portal)
        dialog.binding.retry.performClick()
        // Retry saves the URL and finishes the dialog asynchronously, so `isFinishing` is polled
        // for.
        assertTrue(idleMainUntil { dialog.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
        val store = AppComponentHolder.component.databaseProvider.get().playerStore
        assertEquals(portal, store.getCurrentProfile()!!.portalUrl)

        // The dialog's result is handed back to the main activity by hand; only then does it load
        // the saved URL.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        awaitLoaded(activity, portal)
    }

    @Test
    fun portalUrlWithASpaceLoadsAsWritten() {
        // The space in the query is not percent-encoded: the web view is asked to load the URL
        // exactly as saved.
        awaitLoaded(startWithPortal("$portal?a b"), "$portal?a b")
    }

    @Test
    fun aPortalPathLoadsAsTheFirstPageBeforeAnyBaseAddress() {
        // A URL on a bare host name is loaded unchanged as the first page.
        awaitLoaded(startWithPortal("http://home/web/index.html"), "http://home/web/index.html")
    }

    @Test
    fun localPortalAsksForStoragePermissionAndLoadsOnceGranted() {
        val activity = startWithPortal("/sdcard/portal/index.html")
        assertTrue(idleMainUntil { shadowOf(activity).lastRequestedPermission != null })
        val request = shadowOf(activity).lastRequestedPermission
        // The local portal asks for storage permission under request code 2 and creates no web
        // view until it has an answer.
        assertEquals(2, request.requestCode)
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        assertEquals(null, webView(activity))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(2, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        awaitLoaded(activity, "file:///sdcard/portal/index.html")
    }
}
