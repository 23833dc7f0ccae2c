/*
 * Boots the app through its launch intent and records the result. It runs the startup provider,
 * serves one fixed page on a free loopback port, and makes a profile on the chosen portal current.
 * It then builds the launcher activity and polls for up to ten seconds until a WebView in the
 * window has been asked to load that portal. Afterwards it prints the lifecycle state and the
 * loaded URL, stops the server, and draws the window into a bitmap. NATIVE graphics mode makes
 * drawing produce real pixels, and the qualifiers fix a 960×540 dp landscape window at mdpi.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.InetSocketAddress

/**
 * Starts the app in Robolectric as its host would, prints what happened and writes a screenshot
 * of the window to target/screenshot.png. Not part of the test run: `mvn test -Dtest=Launcher`.
 * The current profile's portal is the page given by -Dportal=URL, or else a page this launcher
 * serves on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class Launcher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = "<html><body><h1>Portal on 127.0.0.1</h1></body></html>".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The server answers every path with the same page, so /c/index.html is only the path the
        // profile points at.
        val portal = System.getProperty("portal") ?: "http://127.0.0.1:${server.address.port}/c/index.html"
        makeCurrentProfile(portal)
        println("Current profile's portal: $portal")

        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        var webView: WebView? = null
        // While no WebView exists, the left side is null and never equals the portal, so the loop
        // continues. The view is searched for again on each pass because it may be added late.
        while (webView?.let { shadowOf(it).lastLoadedUrl } != portal && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            webView = activity.window.decorView.findViewByType()
            Thread.sleep(10)
        }
        println("Launcher activity: ${activity.javaClass.name}, state ${activity.lifecycleState()}")

        println("Web view asked to load: ${webView?.let { shadowOf(it).lastLoadedUrl }}")
        server.stop(0)

        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from receiving a zero size, which it rejects, when
        // the window was never laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    /**
     * Searches depth-first and returns the first WebView in child order.
     */
    private fun View.findViewByType(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewByType() }
        else -> null
    }

    /**
     * Returns null when the activity is not a LifecycleOwner.
     */
    private fun Activity.lifecycleState() =
        (this as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
}
