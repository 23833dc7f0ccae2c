/*
 * Acts on one update row's button. Kind 0 toggles the stored ignored flag and reloads the list
 * with the adapter's current filter. Any other kind opens the update's package URL in an
 * ACTION_VIEW intent.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

/** The buttons of an update row: 0 ignores or restores the update, 1 opens its package for install. */
class UpdateActionListener(
    private val adapter: UpdateListAdapter,
    private val update: AppUpdate,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            // The new value is the opposite of the flag as the row was loaded; the reload makes
            // the change visible.
            adapter.updatesRepository.setIgnored(update.id, !update.ignored)
            adapter.loadUpdates(adapter.ignoredOnly)
        } else {
            // Throws ActivityNotFoundException if nothing on the device handles the URL.
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adapter.appUpdateManager.packageUrl(update))))
        }
    }
}
