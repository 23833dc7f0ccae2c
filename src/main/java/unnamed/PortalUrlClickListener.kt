/*
 * Dialog button listener that hands the text field's contents, read at click time, to the
 * callback.
 */
package unnamed

import android.content.DialogInterface
import android.widget.TextView

class PortalUrlClickListener(private val onPositive: (String) -> Unit, private val input: TextView) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = onPositive(input.text.toString())
}
