/*
 * Checks the quick menu's engine list against the current profile. The test makes a profile
 * current and opens its portal, then builds the quick menu activity. It waits until four buttons
 * appear and checks their labels and which one is checked.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList
import com.telvovia.stb.emu.core.ui.impl.QuickMenuListButton
import com.telvovia.stb.emu.free.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The quick menu over the portal: one item per engine, the profile's checked (choosing one: PlayerEnginesTest). */
@RunWith(RobolectricTestRunner::class)
class QuickMenuTest {
    private val server = emptyPortal()

    @After
    fun stop() = server.stop(0)

    @Test
    fun theQuickMenuListsTheEnginesWithTheProfilesOneChecked() {
        val url = "http://127.0.0.1:${server.address.port}/"
        // A current profile must exist before the portal launches, and the menu reads its engine
        // from that profile.
        makeCurrentProfile(url)
        launchPortal(url)

        val menu = Robolectric.buildActivity(ActivityQuickMenu::class.java).setup().get()
        val list = menu.findViewById<QuickMenuDynamicList>(R.id.list_players)!!
        // The list is filled after setup, so the test idles until all four buttons exist instead
        // of reading them at once.
        assertTrue(idleMainUntil { list.layout.childCount == 4 })
        val items = (0 until 4).map { list.layout.getChildAt(it) as QuickMenuListButton }
        assertEquals(listOf("ExoPlayer", "VLC", "MPV", "Android MediaPlayer"), items.map { it.text.toString() })
        // The profile's engine is the checked one.
        assertEquals(listOf(true, false, false, false), items.map { it.isChecked })
    }
}
