/*
 * Prepares the main activity and opens the current profile's portal. Settings init, profile load
 * and profile reload run in that order on the IO dispatcher, and the reload and everything after
 * it are skipped when the intent carries skip_reload set to "1". The portal URL is trimmed, turned
 * into a file URI if it is an absolute path, and parsed; a parse failure shows a URL dialog on the
 * main thread. File portals need storage permission first, and otherwise the player loads on the
 * main thread.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.net.Uri
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Optional

internal suspend fun MainActivity.loadPortal(checkServer: Boolean) {
    withContext(
        Dispatchers.IO,
        ActivityInitTask(settingsRepository(), this) as suspend CoroutineScope.() -> Any?,
    )
    withContext(
        Dispatchers.IO,
        ProfileLoadTask(profileController() as DefaultProfileController) as suspend CoroutineScope.() -> Any?,
    )

    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    if ("1" == intent.getStringExtra("skip_reload")) return

    withContext(
        Dispatchers.IO,
        ProfileReloadTask(profileController() as DefaultProfileController) as suspend CoroutineScope.() -> Any?,
    )

    val profile = (profileController() as DefaultProfileController).currentProfile as ProfileEntity

    // Trimming chars up to ' ' strips spaces and all control characters from both ends.
    var portalUrl: String = profile.portalUrl.trim { it <= ' ' }
    // Absolute paths are treated as local files
    if (portalUrl.startsWith("/")) {
        portalUrl = "file://" + portalUrl
    }

    val uri: Uri = try {
        Uri.parse(portalUrl)
    } catch (e: IllegalArgumentException) {
        Timber.e("Cannot load portal: %s", e.message)
        withContext(
            Dispatchers.Main,
            PortalUrlDialogCoroutine(this, profile, ProfileAction(profile, this)) as suspend CoroutineScope.() -> Any?,
        )
        return
    }

    val scheme = Optional.ofNullable(uri).map { it.scheme }
    if (scheme.isPresent && "file" == scheme.get()) {
        if (!PermissionRationaleSnackbar.requestPermissionGroup(2, this, R.string.permission_to_load_local_portal_required)) {
            // Without permission yet, waits for the first result with index 2, the index passed to
            // the request, and handles it on the main thread; the observer goes into disposables
            // so it is released with them.
            val observer = LambdaObserver(Consumer(::onStoragePermissionResult), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            permissionResults.filter { it.index == 2 }.take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            disposables.add(observer)
            return
        }
    }

    // Throws if the repository has not been injected yet
    profileRepositoryLazy

    withContext(Dispatchers.Main) {
        loadPlayer(profile, uri)
    }
}
