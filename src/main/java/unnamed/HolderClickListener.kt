/*
 * Switches the news text between visible and gone; an INVISIBLE text counts as hidden and becomes
 * visible.
 */
package unnamed

import android.view.View

/** The info button of an update row: shows or hides the update's news. */
class HolderClickListener(
    private val kind: Int,
    private val holder: UpdateItemHolder,
    private val adapter: UpdateListAdapter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.newsText.visibility = if (holder.newsText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
