/*
 * Shows a one-button alert; OK has no listener, so tapping it only dismisses.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.telvovia.stb.emu.free.R

fun showMessage(context: Context, title: String, message: String) {
    AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.btn_ok, null).show()
}
