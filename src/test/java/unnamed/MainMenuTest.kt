package unnamed

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuItemCompat
import com.sun.net.httpserver.HttpServer
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.MainActivity
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main menu of the portal screen, chosen as the user does. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.close() }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/"

    @After
    fun stop() = server.stop(0)

    private fun openPortal(): MainActivity {
        makeCurrentProfile(url)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        awaitPortal(activity, null)
        return activity
    }

    /** Waits for a web view other than [old] to load the portal. */
    private fun awaitPortal(activity: MainActivity, old: BrowserWebView?): BrowserWebView {
        fun current() = activity.dataBinder.mainContent.webViewParent.getChildAt(0) as BrowserWebView?
        assertTrue(idleMainUntil { current()?.let { it !== old && shadowOf(it).lastLoadedUrl == url } == true })
        return current()!!
    }

    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun reloadLoadsThePortalAgainAndAnStbButtonReachesThePage() {
        val activity = openPortal()
        val first = awaitPortal(activity, null)
        shadowOf(activity).clickMenuItem(R.id.btn_reload_portal)
        val second = awaitPortal(activity, first)
        assertNotSame(first, second)

        // The button goes to the page on top, once the new view is on the stack.
        val manager = AppComponentHolder.component.webViewManagerProvider.get()
        assertTrue(idleMainUntil { manager.peekWebView() === second })
        shadowOf(activity).clickMenuItem(R.id.btn_stb_info)
        assertEquals(StbButton.BTN_INFO.toString(), shadowOf(second).lastEvaluatedJavascript)
    }

    @Test
    fun withAPasswordSetPreferencesOpenOnlyForTheRightOne() {
        val activity = openPortal()
        (activity.settingsRepository().settings).apply { passwordProtected = true; password = "1234" }

        for (typed in listOf("4321", "1234")) {
            shadowOf(activity).clickMenuItem(R.id.preferences)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            editText(dialog.window!!.decorView)!!.setText(typed)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val started = shadowOf(activity).nextStartedActivity
            if (typed == "1234") assertEquals(AppSettings::class.java.name, started.component!!.className) else assertNull(started)
        }
    }

    @Test
    fun changeProfileInTheMenuLoadsTheOtherProfilesPortal() {
        val activity = openPortal()
        val other = "${url}other/"
        val id = ProfileRepository(AppComponentHolder.component.databaseProvider.get()).add(testProfile("Other", other))
        val menu = MenuBuilder(activity)
        activity.menuInflater.inflate(R.menu.main_menu, menu)
        val item = menu.findItem(R.id.menu_select_profile)
        MenuItemCompat.getActionProvider(item)!!.onPrepareSubMenu(item.subMenu!!)
        val sub = item.subMenu as MenuBuilder
        sub.performItemAction((0 until sub.size()).map { sub.getItem(it) }.first { it.title == "Other" }, 0)

        assertTrue(idleMainUntil {
            (activity.dataBinder.mainContent.webViewParent.getChildAt(0) as BrowserWebView?)?.let { shadowOf(it).lastLoadedUrl } == other
        })
        assertEquals(id, AppComponentHolder.component.databaseProvider.get().playerStore.getCurrentProfile()!!.id)
    }
}
