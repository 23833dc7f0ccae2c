/*
 * Checks each view's type once, when the holder is built, so binding code works with typed fields.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView

/** The views of one row of the update list, as the adapter finds them. */
class UpdateItemHolder(
    name: View?,
    size: View?,
    timestamp: View?,
    install: View?,
    info: View?,
    ignore: View?,
    news: View?,
) {
    /**
     * Each cast throws if its view is null or of another type, so the failure comes at
     * construction rather than when a row is bound.
     */
    val nameText = name as TextView
    val sizeText = size as TextView
    val timestampText = timestamp as TextView
    val installButton = install as Button
    val infoButton = info as Button
    val ignoreButton = ignore as Button
    val newsText = news as TextView
}
