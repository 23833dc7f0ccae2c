/*
 * Drives the portal screen's main menu in Robolectric the way a remote would. `openPortal` saves a
 * current profile and a remote-control preset that maps three keys, launches the screen and stores
 * `activity`. `choose` and `awaitPortal` read that field, so they only work after `openPortal`.
 * `press` sends a key to the web view and drains the main looper. `choose` searches every window
 * the window manager holds for a popup list and clicks the first item the predicate accepts. The
 * tests cover reload, the info button, the password gate on preferences and the two submenus.
 */
package unnamed

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The main menu of the portal screen, opened by the keys mapped to it and chosen from as the user does. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    /**
     * The server is started when the test instance is built, so its port can go into `url`; `stop`
     * shuts it down after each test.
     */
    private val server = emptyPortal()
    private val url = "http://127.0.0.1:${server.address.port}/"
    private val menuKey = KeyEvent.KEYCODE_BUTTON_1
    private val aspectRatioKey = KeyEvent.KEYCODE_BUTTON_2
    private val profileKey = KeyEvent.KEYCODE_BUTTON_3
    private lateinit var activity: MainActivity

    @After
    fun stop() = server.stop(0)

    /** Opens the portal with the three keys mapped to the menu, the aspect-ratio submenu and the profile submenu. */
    private fun openPortal(): BrowserWebView {
        makeCurrentProfile(url)
        AppComponentHolder.component.databaseProvider.get().openHelper.writableDatabase.apply {
            // Row id 1 is the preset that every key row below refers to through
            // `remote_control_id`. The rows are written before launch, so the screen finds the
            // mapping when it starts.
            execSQL("insert into remote_controls (id, name, descriptor) values (1, '-preset-', '{}')")
            for ((key, action) in listOf(menuKey to "APP_ACTION_MENU", aspectRatioKey to "APP_ACTION_SELECT_ASPECT_RATIO", profileKey to "APP_ACTION_SELECT_PROFILE"))
                // Each mapping is a short press (`is_long_press` 0) and not a default binding. The
                // key code is written into the SQL as its integer value.
                execSQL("insert into remote_control_keys (key, action, is_long_press, is_default, remote_control_id) values ($key, '$action', 0, 0, 1)")
        }
        val (screen, webView) = launchPortal(url)
        activity = screen.get()
        return webView
    }

    /** Presses [code] on [webView], as a remote does. */
    private fun press(webView: BrowserWebView, code: Int) {
        // A key-down with repeat 0 and `FLAG_FROM_SYSTEM` stands for a fresh press from the
        // device. Idling then runs whatever the key posted to the main thread.
        webView.onKeyDown(code, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, 0, -1, 0, KeyEvent.FLAG_FROM_SYSTEM))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects every `ListView` in the tree depth-first. A view that is neither a list nor a group
     * adds nothing.
     */
    private fun lists(view: View): List<ListView> = if (view is ListView) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList()

    /**
     * Returns the first `EditText` found depth-first, or null when the tree has none.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    /** Clicks the row of the first item [which] picks in the menu popups on screen. */
    private fun choose(which: (MenuItem) -> Boolean) {
        // Menu popups are windows of their own, outside the activity's view tree, so the views
        // registered with the shadow window manager are searched instead.
        val popups = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.flatMap(::lists)
        // Takes the first list, in window order, that holds an accepted item, and the first such
        // position in it. `firstNotNullOf` throws when no list matches. Every adapter item is cast
        // to `MenuItem`.
        val (list, position) = popups.firstNotNullOf { list -> (0 until list.adapter.count).firstOrNull { which(list.adapter.getItem(it) as MenuItem) }?.let { list to it } }
        // A null view is enough here, because `performItemClick` only passes it on to the list's
        // item-click listener.
        list.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for a web view other than [old] to load [portal]. */
    private fun awaitPortal(old: BrowserWebView, portal: String = url): BrowserWebView {
        // The web view is the first child of `webViewParent`; the cast yields null while the
        // parent is empty.
        fun current() = activity.dataBinder.mainContent.webViewParent.getChildAt(0) as BrowserWebView?
        assertTrue(idleMainUntil { current()?.let { it !== old && shadowOf(it).lastLoadedUrl == portal } == true })
        return current()!!
    }

    @Test
    fun theMenuKeyShowsTheMenuWhoseReloadLoadsThePortalAgainAndWhoseStbButtonReachesThePage() {
        val first = openPortal()
        press(first, menuKey)
        // The menu key opens the toolbar's overflow menu, and `choose` picks from its popup.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar)!!.isOverflowMenuShowing)
        choose { it.itemId == R.id.btn_reload_portal }
        val second = awaitPortal(first)

        // The button goes to the page on top, once the new view is on the stack.
        val manager = AppComponentHolder.component.webViewManagerProvider.get()
        assertTrue(idleMainUntil { manager.peekWebView() === second })
        press(second, menuKey)
        choose { it.itemId == R.id.btn_stb_info }
        // The app is expected to evaluate exactly the string form of `BTN_INFO`, with nothing
        // wrapped around it.
        assertEquals(StbButton.BTN_INFO.toString(), shadowOf(second).lastEvaluatedJavascript)
    }

    @Test
    fun withAPasswordSetPreferencesOpenOnlyForTheRightOne() {
        val webView = openPortal()
        (activity.settingsRepository().settings).apply { passwordProtected = true; password = "1234" }

        // The wrong password goes first, so the null check shows that a rejected entry starts
        // nothing before the right one opens `AppSettings`.
        for (typed in listOf("4321", "1234")) {
            press(webView, menuKey)
            choose { it.itemId == R.id.preferences }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            editText(dialog.window!!.decorView)!!.setText(typed)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // `nextStartedActivity` consumes the intent it returns, so each pass sees only what
            // its own click started.
            val started = shadowOf(activity).nextStartedActivity
            if (typed == "1234") assertEquals(AppSettings::class.java.name, started.component!!.className) else assertNull(started)
        }
    }

    @Test
    fun theSubmenuKeysOpenTheAspectRatiosAndTheProfilesToChooseFrom() {
        val first = openPortal()
        val other = "${url}other/"
        // The extra profile is added after launch; the profile submenu lists it by its name,
        // `Other`.
        val id = ProfileRepository(AppComponentHolder.component.databaseProvider.get()).add(testProfile("Other", other))
        val repository = activity.settingsRepository() as SettingsRepositoryImpl

        press(first, aspectRatioKey)
        // The aspect-ratio submenu titles its items with the `SurfaceType` names.
        choose { it.title == SurfaceType.SURFACE_FILL.name }
        // The setting reaches the store asynchronously, so it is polled rather than read once.
        assertTrue(idleMainUntil { repository.store.getSettings().aspectRatio == SurfaceType.SURFACE_FILL })

        press(first, profileKey)
        choose { it.title == "Other" }
        awaitPortal(first, other)
        // Picking a profile does more than load its portal: it also becomes the current profile in
        // the database.
        assertEquals(id, AppComponentHolder.component.databaseProvider.get().playerStore.getCurrentProfile()!!.id)
    }
}
