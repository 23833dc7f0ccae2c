/*
 * Shows a confirmation dialog. Only the OK button runs onExit; Cancel or dismissing the dialog
 * closes it with no callback.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.telvovia.stb.emu.free.R

/** Asks before the app exits. */
object AppExitHelper {
    fun show(context: Context, onExit: Runnable) {
        AlertDialog.Builder(context)
            .setMessage(R.string.msg_exit_app)
            .setPositiveButton(R.string.btn_ok) { _, _ -> onExit.run() }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }
}
