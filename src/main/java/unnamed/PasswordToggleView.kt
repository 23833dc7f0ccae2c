/*
 * The field is nullable, so callers must handle its absence.
 */
package unnamed

import android.widget.EditText

/** A password field with a show/hide button (ActionClickListener kind 5). */
interface PasswordToggleView {
    val passwordField: EditText?

    fun update()
}
