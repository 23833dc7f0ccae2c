/*
 * Runs the activity's settings load when the stored state marks a load as pending, then clears the
 * flag and saves the state.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

public class LoadSettingsCoroutine(
	private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val store = activity.settingsStoreProvider().get()
		val pending = store.state.loadPending
		if (pending) {
			activity.loadSettings()
		}
		if (pending) {
			val state = store.state
			// The flag is cleared only after loadSettings returns, so if it throws, the load stays
			// pending.
			state.loadPending = false
			store.storage.save(state)
		}
	}
}
