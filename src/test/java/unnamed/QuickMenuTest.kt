package unnamed

import com.sun.net.httpserver.HttpServer
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList
import com.telvovia.stb.emu.core.ui.impl.QuickMenuListButton
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The quick menu over the portal: one item per engine; choosing one saves it to the profile. */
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
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        assertTrue(idleMainUntil {
            (main.dataBinder.mainContent.webViewParent.getChildAt(0) as BrowserWebView?)?.let { shadowOf(it).lastLoadedUrl } == url
        })
        val database = AppComponentHolder.component.databaseProvider.get()
        val profile = database.playerStore.getCurrentProfile()!!
        database.playerDao.updateMediaPlayer("none", profile.id)

        val menu = Robolectric.buildActivity(ActivityQuickMenu::class.java).setup().get()
        val list = menu.findViewById<QuickMenuDynamicList>(R.id.list_players)!!
        val engines = DefaultMediaPlayerHelper.players
        assertTrue(idleMainUntil { list.layout.childCount == engines.size })
        val names = (0 until list.layout.childCount).map { (list.layout.getChildAt(it) as QuickMenuListButton).text.toString() }
        assertEquals(engines.values.map { it.name }, names)

        list.layout.getChildAt(engines.keys.indexOf("exo")).performClick()
        assertEquals("exo", database.playerStore.getCurrentProfile()!!.mediaPlayer)
        assertTrue(menu.isFinishing)
    }
}
