/*
 * Reads the settings once per call; the dialog compares the typed text with the password read at
 * that moment.
 */
package unnamed

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.telvovia.stb.emu.free.R

/** Guards the settings: with a password set, [checkPassword] runs its action only once the password is typed right. */
class PasswordUtils(private val settingsRepository: SettingsRepository) {
    fun checkPassword(context: Context, onSuccess: Runnable) {
        val settings = settingsRepository.settings
        // Without protection the action runs at once, on the caller's thread.
        if (!settings.passwordProtected) {
            onSuccess.run()
            return
        }
        val input = EditText(context)
        // Combining the text class with the password variation masks the typed characters.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Cancel just closes the dialog; a wrong entry shows a toast and does not ask again.
        AlertDialog.Builder(context)
            .setTitle(R.string.msg_enter_password)
            .setView(input)
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                if (input.text.toString() == settings.password) onSuccess.run()
                else Toast.makeText(context, R.string.msg_wrong_password, Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }
}
