package com.telvovia.stbemu.prefs.fragments

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.telvovia.stb.emu.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppUpdateManager
import unnamed.UpdateListAdapter
import unnamed.UpdateSettingsCoroutine
import unnamed.checkAndShowUpdates
import unnamed.updatePreference

/**
 * The update page: checks for updates when opened and when the check is clicked, shows the count
 * of new updates, and lists them in a dialog where each can be installed, read or ignored.
 */
class UpdateSettingsFragment : PreferenceFragmentCompat() {
    lateinit var appUpdateManager: AppUpdateManager
    private var updateListAdapter: UpdateListAdapter? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.update_preferences, rootKey)
        findPreference<Preference>(KEY_CHECK)!!.setOnPreferenceClickListener {
            lifecycleScope.launch(block = UpdateSettingsCoroutine(this))
            true
        }
        findPreference<Preference>(KEY_LIST)!!.setOnPreferenceClickListener {
            showUpdateList()
            true
        }
        findPreference<EditTextPreference>(AppUpdateManager.SERVER_ADDRESS_KEY)!!.summaryProvider =
            EditTextPreference.SimpleSummaryProvider.getInstance()
        lifecycleScope.launch(block = UpdateSettingsCoroutine(this))
    }

    suspend fun refreshUpdateInfo(preference: Preference) = checkAndShowUpdates(preference)

    /** Reloads the open update list with the stored updates. */
    fun onUpdateCheckFinished() {
        lifecycleScope.launch(Dispatchers.Main) {
            updateListAdapter?.let { it.loadUpdates(it.ignoredOnly) }
        }
    }

    private fun showUpdateList() {
        val adapter = UpdateListAdapter(requireActivity())
        updateListAdapter = adapter
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.app_update_list)
            .setAdapter(adapter, null)
            .setNeutralButton(R.string.app_update_show_all, null)
            .show()
        // The neutral button switches between the updates and all updates with the ignored ones.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { adapter.loadUpdates(!adapter.ignoredOnly) }
    }

    companion object {
        const val KEY_CHECK = "app_update_check"
        const val KEY_LIST = "app_update_list"

        suspend fun checkForUpdates(fragment: UpdateSettingsFragment) {
            fragment.updatePreference(fragment.findPreference(KEY_CHECK)!!)
        }
    }
}
