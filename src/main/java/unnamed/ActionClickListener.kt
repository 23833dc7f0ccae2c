/*
 * Dispatches a view click to one of eleven actions chosen by kind, each acting on target: running
 * a menu action or a runnable, clearing an input, toggling password masking, opening keymap or
 * player settings screens, creating a profile, or activating a GUI controller. Each branch casts
 * target to the type its kind expects, so kind and target must match when the listener is built.
 */
package unnamed

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ListView
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.keymap.KeymapActivity
import com.telvovia.stbemu.keymap.NewKeymapActivity
import com.telvovia.stbemu.prefs.fragments.MpvPlayerSettingsFragment
import com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment
import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment
import timber.log.Timber

public class ActionClickListener(
    public val target: Any?,
    public val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.kind) {
            // Only this branch casts to a nullable type, so a null target is simply skipped.
            0 -> {
                val action = this.target as QuickMenuAction?
                action?.execute()
            }
            1 -> {
                val inputView = this.target as ClearableInputView
                // Nothing happens when the input is missing; refresh runs after clearing so the
                // view reflects the empty text.
                inputView.input?.let { input ->
                    input.getText()?.clear()
                    inputView.refresh()
                }
            }
            2 -> {
                val fragment: CreateProfileStep1Fragment = this.target as CreateProfileStep1Fragment
                fragment.proceed()
            }
            3 -> {
                val actionTarget: ActionTarget = this.target as ActionTarget
                actionTarget.onAction()
            }
            4 -> {
                val activity: KeymapActivity = this.target as KeymapActivity
                activity.startActivity(Intent(activity, NewKeymapActivity::class.java))
            }
            5 -> {
                val toggleView: PasswordToggleView = this.target as PasswordToggleView
                // The cursor position is read before the transformation method changes, and the
                // branch returns early when there is no password field.
                val selectionEnd: Int = toggleView.passwordField?.getSelectionEnd() ?: return
                val field = toggleView.passwordField
                if (field != null && field.transformationMethod is PasswordTransformationMethod) {
                    toggleView.passwordField!!.transformationMethod = null
                } else {
                    toggleView.passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // getSelectionEnd gives -1 when there is no selection, so the cursor is restored
                // only for a real position.
                if (selectionEnd >= 0) {
                    toggleView.passwordField!!.setSelection(selectionEnd)
                }
                toggleView.update()
            }
            6 -> {
                val action: Runnable = this.target as Runnable
                action.run()
            }
            7 -> {
                val fragment: PlayerSettingsFragment = this.target as PlayerSettingsFragment
                val intent: Intent = Intent(fragment.requireActivity(), AppSettings::class.java)
                val name: String = MpvPlayerSettingsFragment::class.java.getName()
                // These are the PreferenceActivity extra keys for opening straight into one
                // fragment without the header list; both titles use the same string resource.
                intent.putExtra(":android:show_fragment", name)
                intent.putExtra(":android:show_fragment_title", R.string.mpv_player_settings)
                intent.putExtra(":android:show_fragment_short_title", R.string.mpv_player_settings)
                intent.putExtra(":android:no_headers", true)
                fragment.startActivity(intent)
            }
            8 -> {
                // Order matters: the profile gets defaults before it is stored, the list is
                // rebuilt from the adapter's repository so it includes the new entry, and
                // switching happens last. Any exception is logged and ends the click, and the
                // steps already done stay done.
                val activity: AppSettings = (this.target as ProfilesFragment).requireActivity() as AppSettings
                try {
                    val profile = ProfileFactory.create(activity.getApplicationContext())
                    profile.applyDefaults()
                    activity.profileRepository.add(profile)
                    val listView: ListView = activity.findViewById(R.id.stb_profile_list)!!
                    val adapter: StbListAdapter = listView.getAdapter() as StbListAdapter
                    adapter.clear()
                    adapter.addAll(adapter.profileRepository.allProfiles())
                    adapter.notifyDataSetChanged()
                    ProfileSwitcher.switchTo(activity, profile.id)
                } catch (exception: Exception) {
                    Timber.e(exception)
                    return
                }
            }
            9 -> {
                val host: GuiHost = this.target as GuiHost
                host.getController().activate()
            }
            else -> {
                // Every kind outside 0 to 9, including negative values, lands here.
                val screen: GuiScreen = this.target as GuiScreen
                screen.guiManager.activate()
            }
        }
    }
}
