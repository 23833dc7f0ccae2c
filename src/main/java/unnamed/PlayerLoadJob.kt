package unnamed

import android.net.Uri
import android.util.AndroidRuntimeException
import android.view.SurfaceView
import android.view.View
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
    // Preparation must run on the main thread.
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
    // Stops any current playback before the profile's player becomes current.
    // J05: mediaPlayerApi()?.stop()
    // J05: val videoMaster = playerHelper().getPlayer(profile.getPlayerName())
    // J05: videoMaster.setAsCurrent()
    // J05: playerHelper().getCurrentPlayer().setAspectRatio(settingsRepository().get().settings.aspectRatio)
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

    // Launched in the activity's lifecycle scope, so the job is cancelled with the activity.
    // J05: lifecycleScope.launch(Dispatchers.Main) {
    // J05:     PlayerLoadJob.run(this@loadPlayer)
    // J05: }
}
