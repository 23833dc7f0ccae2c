/*
 * Shared helpers for the Robolectric tests: a small HTTP server for a generated WAV, an empty
 * portal server, a wait that pumps the main looper, and builders that store a current profile,
 * open settings and launch the main screen. The builders fetch repositories from
 * AppComponentHolder.component and wait for the settings repository before touching settings.
 * Tests call makeCurrentProfile before launchPortal or before building MainActivity, and they
 * route every asynchronous wait through idleMainUntil.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.concurrent.thread
import androidx.preference.PreferenceFragmentCompat
import androidx.startup.InitializationProvider
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Serves an 8 kHz mono WAV of [samples] samples (half a second) at /tone.wav on 127.0.0.1; other paths get 404. */
class LoopbackMedia(samples: Int = 4000) : Closeable {
    /**
     * Port 0 takes a free port; the socket listens on loopback only, with a backlog of 8.
     */
    private val server = ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))
    val url get() = "http://127.0.0.1:${server.localPort}/tone.wav"
    val missingUrl get() = "http://127.0.0.1:${server.localPort}/missing.wav"

    /**
     * The 44-byte WAV header is followed by 2 bytes for each 16-bit sample. For 4000 samples, the
     * buffer is 8044 bytes, the RIFF size is 36 + 8000 = 8036, and the data size is 8000.
     */
    private val wav: ByteArray = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + 2 * samples); put("WAVEfmt ".toByteArray())
        // The fmt chunk holds: length 16, PCM format 1, one channel, 8000 Hz, a byte rate of 8000
        // × 2 = 16000, a block align of 2, and 16 bits per sample.
        putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(2 * samples)
        // A sine stepping a quarter radian per sample at amplitude 8000 repeats about every 25
        // samples, which is near 318 Hz at 8 kHz.
        for (i in 0 until samples) putShort((Math.sin(i / 4.0) * 8000).toInt().toShort())
    }.array()

    init {
        // Daemon threads keep the server from holding the JVM open, and close() makes accept
        // throw, which ends the loop.
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) {
                    socket.use {
                        // Only the request line is read. A request line containing "/tone.wav"
                        // gets the WAV; anything else gets 404, including a stream that closes
                        // before sending a line.
                        val head = it.getInputStream().bufferedReader().readLine() ?: ""
                        val body = if (head.contains("/tone.wav")) wav else null
                        val status = if (body != null) "200 OK" else "404 Not Found"
                        val out = it.getOutputStream()
                        // Every reply closes the connection after one response, and a 404 carries
                        // a Content-Length of zero.
                        out.write(("HTTP/1.1 $status\r\nContent-Type: audio/wav\r\nContent-Length: ${body?.size ?: 0}\r\n" +
                            "Connection: close\r\n\r\n").toByteArray())
                        body?.let(out::write)
                        out.flush()
                    }
                }
            }
        }
    }

    override fun close() = server.close()
}

/** An HTTP server on 127.0.0.1 answering every path with an empty page: the tests' portal. */
fun emptyPortal(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    // A response length of 0 makes HttpServer use chunked encoding, and closing the body ends it
    // with no content.
    createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.close() }
    start()
}

/** Runs the main looper, moving the clock on so the playback thread's timed work runs, until [done] or twenty seconds pass; small steps keep the playback thread from racing past the loader. */
fun idleMainUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        // Each step moves the main looper's clock by 1 ms, and the sleep lets other threads run
        // between steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        Thread.sleep(5)
    }
    // The final check is returned so callers can assert it even when the deadline ended the loop.
    return done()
}

/** A profile named [name] on the portal [url], played by the exo engine. */
fun testProfile(name: String, url: String) = ProfileEntity(0, "uuid", name, "MAG250", url, false, "", "", "", "", "", "", "", false, null, null, false, "", false, "", "", "", "exo", "", "", "", "", "", "", "", "", false, null, null, false, null, 0, false, false, false, false, false, null, false, false, false, false, "", false, false, false)

/** Stores a profile on [url], changed by [edit], and makes it current, through the repositories the screens use. */
fun makeCurrentProfile(url: String, edit: ProfileEntity.() -> Unit = {}) {
    val repo = AppComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl
    runBlocking { repo.awaitReady() }
    repo.settings.profileId = ProfileRepository(AppComponentHolder.component.databaseProvider.get()).add(testProfile("Portal", url).apply(edit))
    // The first-start flag is cleared here; a test that wants a first start sets it again
    // afterwards.
    repo.settings.isFirstStart = false
    repo.store.write(repo.settings)
}

/** Starts the launcher activity as Android does and waits for its web view to load the portal [url]. */
fun launchPortal(url: String): Pair<ActivityController<MainActivity>, BrowserWebView> {
    val app = RuntimeEnvironment.getApplication()
    val screen = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    // The result is null until the web view has been added, and a child of any other type makes
    // the cast throw.
    fun webView() = screen.get().dataBinder.mainContent.webViewParent.getChildAt(0) as BrowserWebView?
    assertTrue(idleMainUntil { webView()?.let { shadowOf(it).lastLoadedUrl } == url })
    return screen to webView()!!
}

/** The request WebView hands its client for the page at [url]. */
fun pageRequest(url: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = HashMap<String, String>()
}

/** Opens the settings screen with [intent]: the common settings unless the intent names another page. */
fun openSettings(intent: Intent = Intent(RuntimeEnvironment.getApplication(), AppSettings::class.java)): AppSettings {
    // The provider runs before each screen is built, so the startup initializers are in place.
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    runBlocking { (AppComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl).awaitReady() }
    return Robolectric.buildActivity(AppSettings::class.java, intent).setup().get()
}

/** Chooses the preferences in [main]'s menu (no settings password set) and opens the settings screen it starts. */
fun openSettingsFrom(main: MainActivity): AppSettings {
    // performIdentifierAction runs the menu's handler for the preferences item, just as a tap
    // would.
    main.mainMenuListener.menu.performIdentifierAction(R.id.preferences, 0)
    return Robolectric.buildActivity(AppSettings::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/** The page the settings screen shows. */
inline fun <reified T : PreferenceFragmentCompat> AppSettings.page() = supportFragmentManager.findFragmentById(R.id.settings_container) as T
