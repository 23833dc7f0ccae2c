package unnamed

import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.CoroutineScope

private class BackupErrorDialogCoroutine(
	private val activity: SaveRestoreSettingsActivity,
) {
	suspend fun run(scope: CoroutineScope) {
		// Shows a single-button error dialog; nothing is retried or returned to the caller.
		wb(activity).apply {
			c(R.string.msg_error)
			a(R.string.backup_creating_error_message)
			setPositiveButton(R.string.btn_ok, DialogClickListener(19)).create().show()
		}
	}
}
