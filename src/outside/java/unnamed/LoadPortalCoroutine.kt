package unnamed

import android.content.pm.ActivityInfo
import android.net.Uri
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Optional

/**
 * Each step waits for the one before it: activity init and profile load finish on IO before any UI
 * state is set.
 */
internal suspend fun MainActivity.loadPortal(checkServer: Boolean) {
    withContext(
        Dispatchers.IO,
        ActivityInitTask(activityInitializer, this, null) as suspend CoroutineScope.() -> Any?,
    )
    withContext(
        Dispatchers.IO,
        ProfileLoadTask(profileController() as DefaultProfileController, null) as suspend CoroutineScope.() -> Any?,
    )

    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    // An intent extra of exactly "1" stops here, with no profile reload and no portal load.
    if ("1" == intent.getStringExtra("skip_reload")) return

    withContext(
        Dispatchers.IO,
        ProfileReloadTask(profileController() as DefaultProfileController, null) as suspend CoroutineScope.() -> Any?,
    )

    val profile = (profileController() as DefaultProfileController).currentProfile as Profile

    var findPortalUrl: String = profile.portalUrl.trim { it <= ' ' }
    // Absolute paths are treated as local files
    if (findPortalUrl.startsWith("/")) {
        findPortalUrl = "file://" + findPortalUrl
    }

    // On a parse failure the error is shown on the main thread and nothing loads.
    val uri: Uri = try {
        Uri.parse(findPortalUrl)
    } catch (e: IllegalArgumentException) {
        Logger.log("Cannot load portal: %s", e.message)
        withContext(
            Dispatchers.Main,
            PortalErrorTask(this, profile, ProfileAction(2, profile, this), null) as suspend CoroutineScope.() -> Any?,
        )
        return
    }

    val scheme = Optional.ofNullable(uri).map { it.scheme }
    // A local portal needs permission 2. Without it a request is started, its observer is kept in
    // disposables, and loading stops.
    if (scheme.isPresent && "file" == scheme.get()) {
        if (!PermissionCheckHelper.checkPermission(2, this, R.string.permission_to_load_local_portal_required)) {
            val observer = CallbackObserver(ActivityConsumer(this, 10), RxCallbacks.ON_ERROR, RxAction(6))
            RxOperator(RxOperator(permissionRequester, 0), 1)
                .observeOn(UiSchedulers.main())
                .subscribe(observer)
            disposables.add(observer)
            return
        }
    }

    // Throws if the repository has not been injected yet
    profileRepositoryLazy

    // The portal loads on the main thread.
    withContext(
        Dispatchers.Main,
        PortalLoadTask(this, profile, uri, null) as suspend CoroutineScope.() -> Any?,
    )
}
