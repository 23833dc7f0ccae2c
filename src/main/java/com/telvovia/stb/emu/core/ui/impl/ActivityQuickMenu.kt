/*
 * Builds a two-section menu from the database. At creation it reads the current profile, turns
 * every stored profile into an item and fills the engine list from MenuBuilder, each list under a
 * button that toggles it. Work started from the items runs in the menu's lifecycle scope. The
 * engine reload is the exception: it goes to the player's scope, because the menu finishes at
 * once. onCreate must set currentProfile before selectedPlayer or reloadPlayer is used.
 */
package com.telvovia.stb.emu.core.ui.impl

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.ApplyProfileCoroutine
import unnamed.DefaultMediaPlayerHelper
import unnamed.FinishMenuActivity
import unnamed.MediaPlayerHelper
import unnamed.MenuBuilder
import unnamed.PlayerFactoryEntry
import unnamed.ProfileEntity
import unnamed.ProfileRepository
import unnamed.QuickMenuItem
import unnamed.WebViewManager
import unnamed.applyQuickMenuItem
import unnamed.buildQuickMenu
import unnamed.closeAfterDelay

/**
 * The quick menu over the portal: the player engines and the profiles, each a section button
 * opening its list; choosing an engine saves it to the current profile and reloads the player,
 * choosing a profile switches to it. The menu closes itself after its delay.
 */
class ActivityQuickMenu : AppCompatActivity() {
    lateinit var webViewManager: WebViewManager

    /** The current profile. */
    lateinit var currentProfile: ProfileEntity

    /** The engine the current profile plays with (the first one when it names none known). */
    val selectedPlayer: Map.Entry<String, PlayerFactoryEntry>
        get() = DefaultMediaPlayerHelper.players.entries.firstOrNull { it.key == currentProfile.mediaPlayer }
            ?: DefaultMediaPlayerHelper.players.entries.first()

    /**
     * Looked up from the app component on each call rather than kept in a field; reloadPlayer only
     * needs its scope.
     */
    fun playerHelper(): MediaPlayerHelper = AppComponentHolder.appComponent.mediaPlayerHelperProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_menu)
        val database = AppComponentHolder.appComponent.databaseProvider.get()
        // The menu needs a current profile: the !! throws when the store has none. It is read
        // first because the profile items' checked flags and selectedPlayer both depend on it.
        currentProfile = database.playerStore.getCurrentProfile()!!
        // Each stored profile becomes an item showing its name and portal URL, checked only when
        // its id equals the current profile's id; a click launches ApplyProfileCoroutine in this
        // activity's scope.
        val profiles = ProfileRepository(database).allProfiles().map { profile ->
            QuickMenuItem(profile.name, profile.portalUrl, profile.id == currentProfile.id) {
                lifecycleScope.launch { ApplyProfileCoroutine(this@ActivityQuickMenu, profile) }
            }
        }
        // The layout must hold all four ids, since each !! throws otherwise.
        val playersButton = findViewById<QuickMenuButton>(R.id.btn_players)!!
        val playersList = findViewById<QuickMenuDynamicList>(R.id.list_players)!!
        val profilesButton = findViewById<QuickMenuButton>(R.id.btn_profiles)!!
        val profilesList = findViewById<QuickMenuDynamicList>(R.id.list_profiles)!!
        // The two buttons toggle their lists independently, so both lists can be open at once.
        playersButton.setOnClickListener { togglePanel(playersList) }
        profilesButton.setOnClickListener { togglePanel(profilesList) }
        // The lists are filled one after the other, and focus goes to the players button only
        // after both are built.
        lifecycleScope.launch {
            buildQuickMenu(MenuBuilder(this@ActivityQuickMenu).buildQuickMenuItems(), playersList, playersButton)
            buildQuickMenu(profiles, profilesList, profilesButton)
            playersButton.requestFocus()
        }
        // The close timer runs in its own coroutine, so it counts alongside the building; both end
        // when the activity is destroyed.
        lifecycleScope.launch { closeAfterDelay() }
    }

    /** Shows a hidden list, hides a shown one. */
    private fun togglePanel(panel: View) {
        // Any state other than visible, including invisible, becomes visible.
        panel.visibility = if (panel.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    /** Saves the chosen engine to the profile; the player follows it and the menu closes. */
    fun reloadPlayer() {
        // Writes currentProfile.mediaPlayer as it stands, so the chosen engine's key must be set
        // on currentProfile before this call.
        AppComponentHolder.appComponent.databaseProvider.get().playerDao.updateMediaPlayer(currentProfile.mediaPlayer, currentProfile.id)
        // Resolved now, so the launched work gets a fixed entry; a key with no match gives the
        // first engine.
        val entry = selectedPlayer
        // The menu's own scope ends with it, so the player is switched in the player's scope.
        playerHelper().scope().launch { applyQuickMenuItem(entry) }
        finish()
    }

    /**
     * Delegates closing to FinishMenuActivity.
     */
    fun finishMenu() = FinishMenuActivity(this).run()
}
