/*
 * One listener per button of a profile row, bound to that row's profile. Code 0 opens the editor
 * with the profile's id. Any other code, not just 1, deletes the profile.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.telvovia.stbemu.activities.EditProfileActivity

/** A profile row's buttons: code 0 opens the profile's settings, 1 removes the profile. */
class StbClickListener(private val adapter: StbListAdapter, private val item: ProfileEntity, private val code: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (code == 0) {
            adapter.activity.startActivity(
                Intent(adapter.activity, EditProfileActivity::class.java).putExtra(EditProfileActivity.EXTRA_PROFILE_ID, item.id)
            )
        } else {
            // The stored profile is deleted first; only then does the row leave the adapter's
            // list.
            adapter.profileRepository.delete(item)
            adapter.remove(item)
        }
    }
}
