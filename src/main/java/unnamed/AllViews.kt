/*
 * Yields this view first, then, for a view group, all of its descendants.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

private fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) {
        yieldAll(this@allViews.descendants)
    }
}
