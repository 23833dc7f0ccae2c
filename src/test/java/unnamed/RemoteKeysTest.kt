/*
 * Checks how remote key events on the portal's web view become scripts sent to the page. There are
 * three sources for the binding: the built-in mapping, key-map rows written straight into the
 * database, and a binding saved through the key-map screens. openPortal stores the rows before the
 * portal launches. key() builds events flagged as system events, as a remote delivers them. sent()
 * reads the last script the page was sent, right after each key call.
 */
package unnamed

import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.keymap.KeymapActivity
import com.telvovia.stbemu.keymap.NewKeymapActivity
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Remote keys pressed on the portal's web view reach the page as the STB key codes the key maps give. */
@RunWith(RobolectricTestRunner::class)
class RemoteKeysTest {
    private val server = emptyPortal()
    private lateinit var webView: BrowserWebView

    @After
    fun stop() = server.stop(0)

    /** Stores the key-map rows, then opens the portal. */
    private fun openPortal(vararg keys: String): MainActivity {
        val url = "http://127.0.0.1:${server.address.port}/"
        makeCurrentProfile(url)
        // Rows are written with raw SQL before launch, under remote control id 1, the preset row
        // inserted first.
        AppComponentHolder.component.databaseProvider.get().openHelper.writableDatabase.apply {
            execSQL("insert into remote_controls (id, name, descriptor) values (1, '-preset-', '{}')")
            // Each argument fills the first three columns, e.g. "29, 'BTN_RED', 0" becomes values
            // (29, 'BTN_RED', 0, 0, 1): not long press, not default, remote control 1.
            keys.forEach { execSQL("insert into remote_control_keys (key, action, is_long_press, is_default, remote_control_id) values ($it, 0, 1)") }
        }
        val (screen, loaded) = launchPortal(url)
        webView = loaded
        return screen.get()
    }

    /** A key event as a remote sends it (flagged as coming from the system). */
    private fun key(action: Int, code: Int, repeat: Int = 0) = KeyEvent(0, 0, action, code, repeat, 0, -1, 0, KeyEvent.FLAG_FROM_SYSTEM)

    /** The script the page was last sent; keys are handled on the main thread, so at once. */
    private fun sent() = shadowOf(webView).lastEvaluatedJavascript

    @Test
    fun aRemoteKeyReachesThePageAsItsStbKeyCode() {
        openPortal()
        webView.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        assertEquals("stbKeyDown(38, 0, 38, 0, false, false, false)", sent())
        // Buttons with a modifier: the red key is F1 on a keyboard, Alt+112 on the STB.
        webView.onKeyDown(KeyEvent.KEYCODE_F1, key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1))
        // Here the STB code is 112 and the first flag is true.
        assertEquals("stbKeyDown(112, 0, 112, 0, true, false, false)", sent())
    }

    @Test
    fun aStoredKeyMapSendsTheButtonItBindsAndItsLongPressAnother() {
        val a = KeyEvent.KEYCODE_BUTTON_A
        // Button A gets a plain binding (is_long_press 0) and a long-press binding (is_long_press
        // 1).
        openPortal("$a, 'BTN_RED', 0", "$a, 'BTN_BLUE', 1")
        // With a long-press binding, key down does nothing, key up sends the plain binding.
        val before = sent()
        webView.onKeyDown(a, key(KeyEvent.ACTION_DOWN, a))
        assertEquals(before, sent())
        webView.onKeyUp(a, key(KeyEvent.ACTION_UP, a))
        assertEquals(StbButton.BTN_RED.toString(), sent())
        // A repeat count of 1 marks the event as held, and the long-press binding is sent.
        webView.onKeyLongPress(a, key(KeyEvent.ACTION_DOWN, a, 1))
        assertEquals(StbButton.BTN_BLUE.toString(), sent())
    }

    @Test
    fun aKeyCapturedInNewKeymapActivityIsSavedAndThenUsed() {
        val (a, b) = KeyEvent.KEYCODE_BUTTON_A to KeyEvent.KEYCODE_BUTTON_B
        openPortal("$a, 'BTN_GREEN', 0")
        val keyDao = AppComponentHolder.component.databaseProvider.get().remoteControlKeyDao
        // The one stored row is opened for editing by its id.
        val row = keyDao.getAll().single()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewKeymapActivity::class.java).putExtra(NewKeymapActivity.EXTRA_KEY_ID, row.id)
        val editor = Robolectric.buildActivity(NewKeymapActivity::class.java, intent).setup().get()

        editor.onKeyDown(b, KeyEvent(KeyEvent.ACTION_DOWN, b))
        // The editor saves the captured key and finishes, which may happen after the key call
        // returns, so the test idles until it is finishing.
        assertTrue(idleMainUntil { editor.isFinishing })
        // The row now holds key B instead of A, and the action stays BTN_GREEN.
        assertEquals(b, keyDao.getAll().single().keyCode)

        webView.onKeyDown(b, key(KeyEvent.ACTION_DOWN, b))
        assertEquals(StbButton.BTN_GREEN.toString(), sent())
    }

    /**
     * No key-map rows are inserted here, so the binding comes only from what the user adds through
     * the screens.
     */
    @Test
    fun onAFreshInstallAKeyAddedFromTheSettingsReachesThePageAsItsAction() {
        val url = "http://127.0.0.1:${server.address.port}/"
        makeCurrentProfile(url)
        webView = launchPortal(url).second
        val settings = openSettings()
        settings.page<CommonSettingsFragment>().findPreference<Preference>("keymap")!!.performClick()
        val keymap = Robolectric.buildActivity(KeymapActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        keymap.findViewById<Button>(R.id.btn_add_key)!!.performClick()
        val editor = Robolectric.buildActivity(NewKeymapActivity::class.java, shadowOf(keymap).nextStartedActivity).setup().get()
        // The new key editor first shows a dialog of actions; the row whose item is BTN_RED is
        // clicked by position.
        val actions = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        actions.performItemClick(null, (0 until actions.adapter.count).first { actions.adapter.getItem(it) == "BTN_RED" }, 0)

        val a = KeyEvent.KEYCODE_BUTTON_A
        editor.onKeyDown(a, KeyEvent(KeyEvent.ACTION_DOWN, a))
        assertTrue(idleMainUntil { editor.isFinishing })
        webView.onKeyDown(a, key(KeyEvent.ACTION_DOWN, a))
        assertEquals(StbButton.BTN_RED.toString(), sent())
    }
}
