/*
 * Acts as a phone remote against the app's UDP remote control. The test writes a loopback
 * discovery address and turns the feature on in the settings. It then probes that address until a
 * JSON device description comes back. Keys are sent encrypted to the next port up. awaitScript
 * collects every script the web view evaluates, so a test can check both what arrived and what
 * never did.
 */
package unnamed

import android.view.KeyEvent
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The test is the phone: it probes the discovery address (127.0.0.1 and a free port) and sends encrypted keys. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlTest {
    private val server = emptyPortal()
    /**
     * Probes and commands go to this address only.
     */
    private val loopback = InetAddress.getByName("127.0.0.1")
    /** A free port whose next port (where commands go) is free too. */
    private val port = generateSequence { DatagramSocket(0, loopback).use { it.localPort } }
        .first { runCatching { DatagramSocket(it + 1, loopback).close() }.isSuccess }
    /**
     * With a 500 ms timeout, receive() throws SocketTimeoutException instead of blocking, so the
     * probe loop can send again and idle the app.
     */
    private val phone = DatagramSocket().apply { soTimeout = 500 }
    private val scripts = mutableListOf<String>()
    private lateinit var webView: BrowserWebView
    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        phone.close()
        server.stop(0)
    }

    /**
     * Opens the portal, turns the remote control on in the settings (name "Living room", password
     * "secret"), comes back to the portal and probes until the app answers.
     */
    private fun openPortalAndProbe(): String {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the address is stored before the portal starts and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("remote_control_discovery_address", "127.0.0.1:$port").commit()
        val url = "http://127.0.0.1:${server.address.port}/"
        makeCurrentProfile(url)
        launchPortal(url).let { screen = it.first; webView = it.second }
        // The portal is paused and stopped while the settings are open, then restarted, like a
        // user coming back.
        val settings = openSettingsFrom(screen.pause().stop().get())
        val page = settings.page<CommonSettingsFragment>()
        page.findPreference<SwitchPreference>("rc_enabled")!!.performClick()
        page.findPreference<EditTextPreference>("rc_device_name")!!.text = "Living room"
        page.findPreference<EditTextPreference>("rc_password")!!.text = "secret"
        settings.finish()
        screen.restart().resume()
        val reply = DatagramPacket(ByteArray(1024), 1024)
        assertTrue(idleMainUntil {
            // A probe is sent on every attempt, since an earlier one may have arrived before the
            // app was listening.
            phone.send(DatagramPacket("probe".toByteArray(), 5, loopback, port))
            try { phone.receive(reply); true } catch (e: SocketTimeoutException) { false }
        })
        return String(reply.data, 0, reply.length)
    }

    /** Sends [keyCode] as the phone does: one block of its own, then the command, encrypted with [password]. */
    private fun sendKey(password: String, keyCode: Int) {
        // Sixteen zero bytes come before the JSON command, and the whole buffer is encrypted with
        // a key derived from the password.
        val data = SocketReceiver.aesEncrypt(SocketReceiver.key(password), ByteArray(16) + """{"keyCode":$keyCode}""".toByteArray())
        // Commands go to port + 1, the second free port found above.
        phone.send(DatagramPacket(data, data.size, loopback, port + 1))
    }

    /** Idles until the page was sent [script]; every script sent on the way is kept. */
    private fun awaitScript(script: String) = assertTrue(idleMainUntil {
        // Only the last evaluated script can be read, so each poll appends it when it is a
        // different string object from the last one kept.
        shadowOf(webView).lastEvaluatedJavascript?.let { if (scripts.lastOrNull() !== it) scripts += it }
        scripts.contains(script)
    })

    @Test
    fun aProbeGetsTheDeviceInfoAndAnEncryptedKeyReachesThePage() {
        val info = MulticastManager.json.decodeFromString(DeviceInfo.serializer(), openPortalAndProbe())
        assertEquals("Living room" to "STB emulator", info.name to info.label)
        sendKey("secret", KeyEvent.KEYCODE_DPAD_UP)
        // The up key reaches the page as STB code 38.
        awaitScript("stbKeyDown(38, 0, 38, 0, false, false, false)")
    }

    @Test
    fun aKeyWithAWrongPasswordIsDropped() {
        openPortalAndProbe()
        // The key with the wrong password is sent first; waiting for the down key's script (40)
        // gives it time to arrive, and no script for 38 may appear.
        sendKey("wrong", KeyEvent.KEYCODE_DPAD_UP)
        sendKey("secret", KeyEvent.KEYCODE_DPAD_DOWN)
        awaitScript("stbKeyDown(40, 0, 40, 0, false, false, false)")
        assertFalse(scripts.any { it.startsWith("stbKeyDown(38") })
    }
}
