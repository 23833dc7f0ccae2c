package unnamed

import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Loads the current profile's portal in the screen's scope; a failure goes to its error dialog. */
class PortalManager(private val activity: MainActivity) {
    fun reload() {
        activity.lifecycleScope.launch {
            try {
                activity.loadPortal(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                activity.showErrorDialog(e)
            }
        }
    }
}
