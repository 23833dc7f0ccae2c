package unnamed

import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The portal-URL dialog's OK: the typed URL is saved to the profile and its portal loaded again. */
class ProfileAction(private val profile: ProfileEntity, private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                activity.profileRepositoryLazy.get().playerDao.updatePortalUrl(url, profile.id)
            }
            activity.portalManager.reload()
        }
    }
}
