/*
 * Exposes a view's EditText, which may be null, plus a refresh hook.
 */
package unnamed

import android.widget.EditText

/** An input with a clear button (ActionClickListener kind 1). */
interface ClearableInputView {
    val input: EditText?

    fun refresh()
}
