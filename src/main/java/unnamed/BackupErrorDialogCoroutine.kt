/*
 * Shows an error alert saying a backup could not be created, with an OK button that only dismisses
 * it.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.CoroutineScope

internal class BackupErrorDialogCoroutine(
	private val activity: SaveRestoreSettingsActivity,
) {
	suspend fun run(scope: CoroutineScope) {
		AlertDialog.Builder(activity).apply {
			setTitle(R.string.msg_error)
			setMessage(R.string.backup_creating_error_message)
			// The dialog is created and shown as soon as run is called.
			setPositiveButton(R.string.btn_ok) { _, _ -> }.create().show()
		}
	}
}
