package unnamed

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.preference.PreferenceManager
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.feature.remote.control.impl.RemoteControlListener
import java.net.InetSocketAddress

/** The phone remote: answers discovery probes with the device info and presses the keys phones send (discoverDevice). */
class DeviceDiscovery(private val activity: MainActivity, val settingsStore: SettingsDao) {
    /** The setting remote_control_discovery_address (host:port), 224.0.0.255:6000 unless set. */
    val discoveryAddress: InetSocketAddress
        get() = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("remote_control_discovery_address", "224.0.0.255:6000")!!
            .let { InetSocketAddress(it.substringBeforeLast(':'), it.substringAfterLast(':').toInt()) }

    /** A phone's key, pressed and released on the top web view as a remote's key (flagged as coming from the system). */
    fun pressRemoteKey(message: RemoteControlListener.Message) {
        // Key down and key up are separate UI-thread runnables, posted in that order; when called
        // off the UI thread, both are queued.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.runOnUiThread {
            // Each runnable looks up the top web view when it runs; if there is none, that event
            // is dropped.
            val webView = (activity.webViewSetup() as WebViewManager).peekWebView() as BrowserWebView? ?: return@runOnUiThread
            // The event has zero times and meta state, the virtual-keyboard device id and
            // FLAG_FROM_SYSTEM. The web view is both the dispatch receiver and the target.
            KeyEvent(0, 0, action, message.keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_FROM_SYSTEM)
                .dispatch(webView, webView.keyDispatcherState, webView)
        }
    }
}
