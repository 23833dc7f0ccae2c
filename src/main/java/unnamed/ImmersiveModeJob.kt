/*
 * Hides the navigation bar and dims the system bars on the activity's root view when the activity
 * is in fullscreen mode, and does nothing otherwise.
 */
package unnamed

import android.view.View
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

internal class ImmersiveModeJob(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFullscreen) {
            val rootView = activity
                .findViewById<View>(android.R.id.content)!!.rootView
            // The first assignment replaces all flags with low profile, and the next line adds
            // hide-navigation, so both flags end up set.
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            rootView.systemUiVisibility = rootView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}
