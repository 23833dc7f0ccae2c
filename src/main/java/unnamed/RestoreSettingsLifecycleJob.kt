/*
 * Runs the block that `restoreSettingsBlock` builds for the activity whenever the activity reaches
 * RESUMED, and cancels it when the activity drops below that state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telvovia.stbemu.activities.RestoreSettingsActivity

class RestoreSettingsLifecycleJob(
    private val activity: RestoreSettingsActivity
) {
    suspend operator fun invoke() {
        val block = restoreSettingsBlock(activity)

        activity.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
    }
}
