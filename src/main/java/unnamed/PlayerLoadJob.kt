/*
 * Opens a profile's page over the video player. It brings the page's parent forward, prepares the
 * web setup on the main thread and installs a new environment for the profile. It then waits for
 * the player, stops the previous media player and makes the helper's player current with the saved
 * aspect ratio. The video surface becomes visible, and a further wait on the player is launched,
 * only after the browser view is created and shown.
 */
package unnamed

import android.net.Uri
import android.util.AndroidRuntimeException
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun MainActivity.loadPlayer(profile: ProfileEntity, uri: Uri) {
    val mainContent = dataBinder.mainContent
    mainContent.webViewParent.bringToFront()

    val setup = webViewSetup()
    withContext(Dispatchers.Main) {
        setup.prepare()
    }
    val registrar = firmwareRegistrar.get()
    webViewSetup().environment = WebViewEnvironment(
        { },
        AppComponentHolder.appComponent,
        this,
        registrar,
        profile,
        BrowserState()
    )
    // The player's view must be in the screen before the profile's player is created.
    awaitPlayer()
    mediaPlayerApi()?.stop()
    // The helper picks the engine the current profile names.
    val player = playerHelper().getPlayer()
    player.setAsCurrent()
    // Throws if the helper reports no current player.
    playerHelper().currentPlayer()!!.aspectRatio = settingsRepository().settings.aspectRatio
    var browserView: BrowserView
    try {
        browserView = webViewSetup().createBrowserView(this, uri, true)
        webViewSetup().showBrowserView(browserView)
    } catch (e: AndroidRuntimeException) {
        withContext(Dispatchers.Main) {
            WebViewSetup.failed(e, this@loadPlayer)
        }
        return
    } catch (e: Exception) {
        Timber.e(e, "WebView error")
        withContext(Dispatchers.Main) {
            WebViewSetup.failed(e, this@loadPlayer)
        }
        return
    }

    val surfaceView = findViewById<SurfaceView>(R.id.video_surface)!!
    surfaceView.visibility = View.VISIBLE
    surfaceView.forceLayout()

    // This is launched, not joined, so loadPlayer returns before this wait ends.
    lifecycleScope.launch(Dispatchers.Main) {
        PlayerLoadJob.run(this@loadPlayer)
    }
}

object PlayerLoadJob {
    /** After the page's view: the player stays connected to this screen. */
    suspend fun run(activity: MainActivity) {
        activity.awaitPlayer()
    }
}

interface PlayerConnector

/** Puts the player's view (surface and subtitles) behind the page and hands it to the player helper. */
class PlayerConnectorImpl(private val activity: MainActivity) : PlayerConnector {
    /**
     * Set once connect has run, so repeated calls do not add the video layout again.
     */
    private var connected = false

    fun connect() {
        if (connected) return
        val root = activity.dataBinder.mainContent.webViewParent.parent as ViewGroup
        val video = activity.layoutInflater.inflate(R.layout.partial_video_fragment, root, false)
        // Index 0 draws the video before the page's sibling views, so it sits behind them.
        root.addView(video, 0)
        (activity.playerHelper() as DefaultMediaPlayerHelper).videoContainer = video
        connected = true
    }
}
