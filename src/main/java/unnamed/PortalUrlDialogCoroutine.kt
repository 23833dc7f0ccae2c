/*
 * Shows an error dialog with a message and an editable field holding the profile's portal URL. The
 * OK button hands the field to PortalUrlClickListener together with the onPositive callback, and
 * Cancel closes the dialog.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.telvovia.stb.emu.free.R
import kotlinx.coroutines.CoroutineScope

internal class PortalUrlDialogCoroutine(
    private val context: Context,
    private val profile: ProfileEntity,
    private val onPositive: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        // The padding is in raw pixels, not density-independent units.
        linearLayout.setPadding(20, 20, 20, 20)

        val title = TextView(context)
        title.setText(R.string.incorrect_portal_url_message)

        val edittext: TextView = EditText(context)
        edittext.setText("")
        // The field is cleared and then given the portal URL, so it always starts with exactly
        // that text.
        edittext.append(profile.portalUrl)

        linearLayout.addView(title)
        linearLayout.addView(edittext)

        // Cancel has a null listener, so it only dismisses the dialog and onPositive is not
        // called.
        AlertDialog.Builder(context)
            .also { it.setTitle(R.string.msg_error) }
            .setView(linearLayout)
            .setPositiveButton(R.string.btn_ok, PortalUrlClickListener(onPositive, edittext))
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
            .show()
    }
}
