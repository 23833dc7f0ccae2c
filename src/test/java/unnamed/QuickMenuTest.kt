package unnamed

import com.sun.net.httpserver.HttpServer
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList
import com.telvovia.stb.emu.core.ui.impl.QuickMenuListButton
import com.telvovia.stb.emu.free.R
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The quick menu over the portal: one item per engine; choosing one saves it to the profile and the player follows. */
@RunWith(RobolectricTestRunner::class)
class QuickMenuTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.close() }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theQuickMenuListsTheEnginesAndChoosingOneSavesItToTheProfile() {
        val url = "http://127.0.0.1:${server.address.port}/"
        makeCurrentProfile(url)
        val main = launchPortal(url).first.get()
        val database = AppComponentHolder.component.databaseProvider.get()

        val menu = Robolectric.buildActivity(ActivityQuickMenu::class.java).setup().get()
        val list = menu.findViewById<QuickMenuDynamicList>(R.id.list_players)!!
        assertTrue(idleMainUntil { list.layout.childCount == 4 })
        val items = (0 until 4).map { list.layout.getChildAt(it) as QuickMenuListButton }
        assertEquals(listOf("ExoPlayer", "VLC", "MPV", "Android MediaPlayer"), items.map { it.text.toString() })
        // The profile's engine is the checked one.
        assertEquals(listOf(true, false, false, false), items.map { it.isChecked })

        items[3].performClick()
        assertEquals("android", database.playerStore.getCurrentProfile()!!.mediaPlayer)
        assertTrue(menu.isFinishing)
        val helper = AppComponentHolder.component.mediaPlayerHelperProvider.get()
        assertTrue(idleMainUntil { helper.currentPlayer() is AndroidMediaPlayer })
    }
}
