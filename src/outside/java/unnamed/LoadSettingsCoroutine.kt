package unnamed

import com.telvovia.stbemu.activities.MainActivity

public class LoadSettingsCoroutine(
	private val activity: MainActivity,
) {
	private suspend fun run() {
		val value = activity.settingsStoreProvider().get() as SettingsStore
		val pending = (value as SettingsStoreImpl).state.loadPending
		if (pending) {
			activity.loadSettings()
		}
		// The flag is cleared and saved after loading, so a throwing load leaves it set.
		if (pending) {
			val store = value as SettingsStoreImpl
			val state = store.state
			state.loadPending = false
			store.storage.save(state)
		}
	}
}
