/*
 * Lists all stored profiles in an ArrayAdapter. It is filled once when it is built and shows each
 * profile as a name button plus a remove button. getView reuses recycled rows through a holder
 * kept in the view tag, so each row is inflated and looked up only once. Click listeners are
 * rebound on every call, so a recycled row always acts on its current profile.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.AppSettings

class StbListAdapter(
    val activity: AppSettings,
    val settingsRepository: SettingsRepository,
    val profileRepository: ProfileRepository,
) : ArrayAdapter<ProfileEntity>(activity, R.layout.stb_list_item) {

    val layoutResId: Int = R.layout.stb_list_item

    init {
        // Replaces any existing contents with a snapshot of all profiles. Later changes to the
        // repository appear only if the adapter is refilled.
        clear()
        addAll(profileRepository.allProfiles())
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: StbItemHolder
        if (view == null) {
            view = activity.layoutInflater.inflate(layoutResId, parent, false)
            val button = view.findViewById<Button>(R.id.stb_name)!!
            val removeButton = view.findViewById<ImageButton>(R.id.stb_rem_btn)!!
            holder = StbItemHolder()
            holder.button = button
            holder.removeButton = removeButton
            view.setTag(holder)
        } else {
            // A recycled view must be one this adapter inflated, because the tag is cast to the
            // holder without a check.
            holder = view.tag as StbItemHolder
        }
        val button = holder.button
        val item = getItem(position)
        if (item != null) {
            val name = item.name
            button.text = name
            // Both buttons share one listener type; the third argument, 0 for the name button and
            // 1 for the remove button, tells the two actions apart.
            button.setOnClickListener(StbClickListener(this, item, 0))
            holder.removeButton.setOnClickListener(StbClickListener(this, item, 1))
        }
        return view
    }
}
