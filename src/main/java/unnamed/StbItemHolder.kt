/*
 * Both fields must be assigned before use, because lateinit reads throw otherwise.
 */
package unnamed

import android.widget.Button
import android.widget.ImageButton

/** The two buttons of a profile row, kept in the row's tag. */
class StbItemHolder {
    lateinit var button: Button
    lateinit var removeButton: ImageButton
}
