/*
 * Runs MainActivity's startup steps in a fixed order. First it loads settings off the main thread.
 * Then it registers a broadcast receiver for storage media events and one for configuration
 * changes. After that it runs a config block, marks backup data as changed and runs a backup
 * block. Each withContext step suspends until it completes, so each later step starts only after
 * the earlier ones have finished.
 */
package unnamed

import android.app.backup.BackupManager
import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.registerReceivers() {
    withContext(Dispatchers.Default, LoadSettingsCoroutine(this))
    val filter = IntentFilter()
    filter.addAction("android.intent.action.MEDIA_MOUNTED")
    filter.addAction("android.intent.action.MEDIA_UNMOUNTED")
    filter.addAction("android.intent.action.MEDIA_CHECKING")
    filter.addAction("android.intent.action.MEDIA_SCANNER_STARTED")
    filter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED")
    filter.addAction("android.intent.action.MEDIA_SHARED")
    filter.addAction("android.intent.action.MEDIA_BUTTON")
    filter.addAction("android.intent.action.MEDIA_EJECT")
    filter.addAction("android.intent.action.MEDIA_REMOVED")
    filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL")
    filter.addAction("android.intent.action.MEDIA_UNMOUNTABLE")
    filter.addAction("android.intent.action.MEDIA_NOFS")
    // Media intents carry a file URI. An IntentFilter with no data scheme matches only intents
    // that have no data, so without this scheme none of these actions would be delivered.
    filter.addDataScheme("file")
    // The receiver comes from a lazily provided instance and is cast to BroadcastReceiver. This
    // fails at runtime if that instance is not a receiver.
    val receiver = usbDeviceManagerLazy.get() as BroadcastReceiver
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    val filter2 = IntentFilter()
    filter2.addAction("android.intent.action.CONFIGURATION_CHANGED")
    registerReceiver(configurationReceiver, filter2)
    withContext(Dispatchers.Default, ConfigBlock(this))
    // Tells the Android backup service that this app's backup data has changed, so that a backup
    // pass gets scheduled.
    BackupManager(this).dataChanged()
    withContext(Dispatchers.Default, BackupBlock(this, true))
}
