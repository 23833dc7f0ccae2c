/*
 * Turns Android key events into commands that are either run by the app or posted to the browser
 * view. handleKeyEvent first looks the key up in keyConfig, under the event device's name and then
 * under the preset name. It runs application actions such as menus, settings, aspect ratio, exit
 * and audio or subtitle stepping itself, and posts every other configured command to the web view.
 * Keys with no configured command fall back, on non-up actions, to the static keyMap and then to
 * the character from the device's key character map. The lateinit managers must be assigned before
 * the first mapped key arrives.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent

import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity

import java.lang.ref.SoftReference
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class KeyActionHandler(webView: BrowserWebView) : InputHandler {

    /**
     * Per-device tables, indexed by device name, then key action, then key code, as read in
     * handleKeyEvent.
     */
    val keyConfig = DeviceKeyMap()
    /**
     * Held softly so this handler does not keep the view alive; once the reference is cleared,
     * commands are silently dropped.
     */
    val webViewRef = SoftReference(webView)
    /**
     * Taken once from the view; the menu actions later cast it to MainActivity, so it must be one.
     */
    val context: Context = webView.context

    /**
     * These are assigned after construction; handleKeyEvent reads mediaPlayerHelper, passwordUtils
     * and webViewManager, which throw if still unset.
     */
    lateinit var settingsRepository: SettingsRepository
    lateinit var mediaPlayerHelper: MediaPlayerHelper
    lateinit var subtitleHelper: SubtitleHelper
    lateinit var webViewManager: WebViewSetup
    lateinit var passwordUtils: PasswordUtils
    lateinit var remoteControlRepository: KeymapRepository

    /** Takes the managers it uses and reads the key maps (ApplyComponentSettings). */
    suspend fun prepare() = coroutineScope { ApplyComponentSettings(this@KeyActionHandler).run(this) }

    /** Reads the key maps of the database again. */
    suspend fun applyRemoteKeymap(type: KeyActionType) = syncRemoteKeymap()

    /**
     * mode is the key action (ACTION_DOWN, ACTION_UP and so on). Every path returns true, so the
     * caller always treats the event as consumed, even when nothing is sent.
     */
    fun handleKeyEvent(keyCode: Int, keyEvent: KeyEvent, mode: Int): Boolean {
        // A zero keyCode argument is replaced from the event: its keyCode if positive, else its
        // scan code; e.g. argument 0, event keyCode 0, scanCode 158 gives code 158.
        var code = keyCode
        if (code == 0)
            code = if (keyEvent.keyCode > 0) keyEvent.keyCode else keyEvent.scanCode

        // Menu is handled before any lookup: down is swallowed and up opens the main menu, so one
        // press opens it once.
        if (mode != KeyEvent.ACTION_DOWN) {
            if (mode == KeyEvent.ACTION_UP && code == KeyEvent.KEYCODE_MENU) {
                (context as MainActivity).showMainMenu()
                return true
            }
        } else if (code == KeyEvent.KEYCODE_MENU) {
            return true
        }

        val dev: InputDevice? = keyEvent.device
        var command: KeyCommand? = null

        // Look the key up in the device's own map first, then in the preset map
        for (deviceName in arrayOf(dev?.name, KeymapRepository.PRESET)) {
            // dev is null for events without an input device; then only the preset map is tried.
            if (deviceName == null) continue
            // A missing device, action or key at any level yields null and moves the lookup on to
            // the next map.
            command = keyConfig.devices[deviceName]?.actionsByMode?.get(mode)?.get(code)
            if (null != command)
                break
        }

        // Lets a configured map silence a key: it is consumed with no effect.
        if (ApplicationAction.IGNORE_KEY_ACTION == command) {
            return true
        }

        // Find app action
        if (command != null) {
            // Fetched for every mapped command; the audio and subtitle branches below require it
            // to be non-null.
            val player = mediaPlayerHelper.currentPlayer()
            if (command is ApplicationAction)
                when (command) {
                    ApplicationAction.APP_ACTION_MENU -> {
                        (context as MainActivity).showMainMenu()
                        return true
                    }

                    ApplicationAction.APP_ACTION_SELECT_PROFILE -> {
                        // Opens the profile submenu by performing its item's action on the main
                        // menu, the same way the aspect ratio branch does.
                        val listener = (context as MainActivity).mainMenuListener
                        listener.menu.performIdentifierAction(
                            listener.findSubMenu(R.id.menu_select_profile).item.itemId, 0
                        )
                        return true
                    }

                    ApplicationAction.APP_ACTION_OPEN_SETTINGS -> {
                        passwordUtils.checkPassword(context, ActivityAction(context, 4))

                        return true
                    }

                    ApplicationAction.APP_ACTION_OPEN_KEYBOARD -> {
                        (webViewManager as WebViewManager).postDelayedTopWebView()
                        return true
                    }

                    ApplicationAction.APP_ACTION_SELECT_ASPECT_RATIO -> {
                        val listener = (context as MainActivity).mainMenuListener
                        val item = listener.findSubMenu(R.id.btn_stb_aspect_ratio)
                        listener.menu.performIdentifierAction(item.item.itemId, 0)
                        return true
                    }

                    ApplicationAction.APP_ACTION_APP_EXIT -> {
                        AppExitHelper.show(context, ActivityAction(context, 2))
                        return true
                    }

                    // Offsets are relative: -1 steps to the previous audio language and +1 to the
                    // next; the subtitle branches work the same way.
                    ApplicationAction.APP_ACTION_PREV_AUDIO_LANG -> {
                        player!!.setAudioLangOffset(-1)
                        return true
                    }

                    ApplicationAction.APP_ACTION_NEXT_AUDIO_LANG -> {
                        player!!.setAudioLangOffset(1)
                        return true
                    }

                    ApplicationAction.APP_ACTION_PREV_SUBTITLE -> {
                        player!!.setSubtitleOffset(-1)
                        return true
                    }

                    ApplicationAction.APP_ACTION_NEXT_SUBTITLE -> {
                        player!!.setSubtitleOffset(1)
                        return true
                    }

                    else -> {}
                }
        }

        // Any other configured command, including every StbButton and any ApplicationAction
        // without a branch above, is posted to the web view unchanged.
        if (command != null) {
            sendToWebView(command)
            return true
        }

        keyEvent.deviceId
        keyEvent.keyCode
        keyEvent.metaState
        keyEvent.action
        keyEvent.number
        keyEvent.scanCode

        // Unmapped key-up events are not forwarded
        if (mode == KeyEvent.ACTION_UP) {
            return true
        }

        // Reached only by non-up actions with no configured command; the static table takes
        // precedence over character mapping.
        if (keyMap.indexOfKey(code) >= 0) {
            command = keyMap[code]
        } else {
            // get returns 0 for keys without a character and a negative value for dead keys
            // (combining-accent bit), and the > 0 test drops both; e.g. KEYCODE_A with Shift gives
            // 65, passed as all four character arguments along with the modifier flags.
            val cChar = KeyCharacterMap.load(keyEvent.deviceId)[keyEvent.keyCode, keyEvent.metaState]
            if (cChar > 0) {
                command = CharKeyCommand(
                    cChar, cChar, cChar, cChar, keyEvent.isAltPressed,
                    keyEvent.isCtrlPressed, keyEvent.isShiftPressed
                )
            }
        }

        if (null != command) {
            val webView = webViewRef.get()
            // A failed post is only logged, and the key still counts as consumed.
            try {
                webView?.postCode(command)
            } catch (e: Exception) {
                Timber.d(e.toString())
            }
        }
        return true
    }

    /**
     * Posts without catching errors, and does nothing once the soft reference has been cleared.
     */
    fun sendToWebView(command: KeyCommand) {
        val webView = webViewRef.get()
        webView?.postCode(command)
    }

    companion object {
        @JvmField
        val keyMap = SparseArray<KeyCommand>()

        init {
            // TV remote mapping
            keyMap.put(KeyEvent.KEYCODE_CHANNEL_UP, StbButton.BTN_CHANNEL_PLUS)
            keyMap.put(KeyEvent.KEYCODE_CHANNEL_DOWN, StbButton.BTN_CHANNEL_MINUS)
            // Page key
            keyMap.put(KeyEvent.KEYCODE_PAGE_UP, StbButton.BTN_PG_UP)
            keyMap.put(KeyEvent.KEYCODE_PAGE_DOWN, StbButton.BTN_PG_DOWN)

            // Home acts as Back, while Escape and Back both act as Exit.
            keyMap.put(KeyEvent.KEYCODE_HOME, StbButton.BTN_BACK)
            keyMap.put(KeyEvent.KEYCODE_ESCAPE, StbButton.BTN_EXIT)
            keyMap.put(KeyEvent.KEYCODE_BACK, StbButton.BTN_EXIT)
            // Never used for down or up actions of Menu, because those return before any lookup.
            keyMap.put(KeyEvent.KEYCODE_MENU, ApplicationAction.APP_ACTION_MENU)

            keyMap.put(KeyEvent.KEYCODE_VOLUME_UP, StbButton.BTN_VOLUME_UP)
            keyMap.put(KeyEvent.KEYCODE_VOLUME_DOWN, StbButton.BTN_VOLUME_DOWN)

            // Three keys share play/pause, and Space lets a keyboard toggle playback.
            keyMap.put(KeyEvent.KEYCODE_MEDIA_PLAY, StbButton.BTN_VIDEO_PLAY_PAUSE)
            keyMap.put(KeyEvent.KEYCODE_SPACE, StbButton.BTN_VIDEO_PLAY_PAUSE)
            keyMap.put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, StbButton.BTN_VIDEO_PLAY_PAUSE)
            keyMap.put(KeyEvent.KEYCODE_MEDIA_STOP, StbButton.BTN_VIDEO_STOP)
            keyMap.put(KeyEvent.KEYCODE_MEDIA_REWIND, StbButton.BTN_VIDEO_REWIND)
            keyMap.put(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, StbButton.BTN_VIDEO_FORWARD)
            keyMap.put(KeyEvent.KEYCODE_MEDIA_NEXT, StbButton.BTN_VIDEO_NEXT)
            keyMap.put(KeyEvent.KEYCODE_MEDIA_PREVIOUS, StbButton.BTN_VIDEO_PREVIOUS)

            keyMap.put(KeyEvent.KEYCODE_DPAD_UP, StbButton.BTN_UP)
            keyMap.put(KeyEvent.KEYCODE_DPAD_DOWN, StbButton.BTN_DOWN)
            keyMap.put(KeyEvent.KEYCODE_DPAD_LEFT, StbButton.BTN_LEFT)
            keyMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, StbButton.BTN_RIGHT)

            keyMap.put(KeyEvent.KEYCODE_DPAD_CENTER, StbButton.BTN_OK)
            keyMap.put(KeyEvent.KEYCODE_ENTER, StbButton.BTN_OK)

            keyMap.put(KeyEvent.KEYCODE_PROG_RED, StbButton.BTN_RED)
            // F1 to F4 give keyboards the red, green, yellow and blue buttons.
            keyMap.put(KeyEvent.KEYCODE_F1, StbButton.BTN_RED)

            keyMap.put(KeyEvent.KEYCODE_PROG_GREEN, StbButton.BTN_GREEN)
            keyMap.put(KeyEvent.KEYCODE_F2, StbButton.BTN_GREEN)

            keyMap.put(KeyEvent.KEYCODE_PROG_YELLOW, StbButton.BTN_YELLOW)
            keyMap.put(KeyEvent.KEYCODE_F3, StbButton.BTN_YELLOW)

            keyMap.put(KeyEvent.KEYCODE_PROG_BLUE, StbButton.BTN_BLUE)
            keyMap.put(KeyEvent.KEYCODE_F4, StbButton.BTN_BLUE)

            keyMap.put(KeyEvent.KEYCODE_MUTE, StbButton.BTN_MUTE)

            // F6 and F7 repeat rewind and forward, F8 repeats the guide key, and F10 and F11 have
            // no entry.
            keyMap.put(KeyEvent.KEYCODE_F5, StbButton.BTN_REFRESH)
            keyMap.put(KeyEvent.KEYCODE_F6, StbButton.BTN_VIDEO_REWIND)
            keyMap.put(KeyEvent.KEYCODE_F7, StbButton.BTN_VIDEO_FORWARD)
            keyMap.put(KeyEvent.KEYCODE_F8, StbButton.BTN_EPG)
            keyMap.put(KeyEvent.KEYCODE_F9, StbButton.BTN_TV)
            keyMap.put(KeyEvent.KEYCODE_F12, StbButton.BTN_APP)

            // Either Ctrl key acts as Info.
            keyMap.put(KeyEvent.KEYCODE_CTRL_RIGHT, StbButton.BTN_INFO)
            keyMap.put(KeyEvent.KEYCODE_CTRL_LEFT, StbButton.BTN_INFO)
            keyMap.put(KeyEvent.KEYCODE_INFO, StbButton.BTN_INFO)
            keyMap.put(KeyEvent.KEYCODE_GUIDE, StbButton.BTN_EPG)
            // Commands from this table are posted to the web view, not run through the
            // application-action branches of handleKeyEvent.
            keyMap.put(KeyEvent.KEYCODE_SETTINGS, ApplicationAction.APP_ACTION_OPEN_SETTINGS)
        }

    }
}
