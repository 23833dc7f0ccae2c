/*
 * Turns Android storage broadcasts into true or false events on a shared flow that coroutines
 * collect.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableSharedFlow

/** Receives the storage broadcasts MainActivity registers it for: true when a storage was mounted, false when one went away. */
class UsbDeviceManagerImpl : BroadcastReceiver() {
    /**
     * replay is 0: with no collector, tryEmit succeeds and the event is lost. With collectors, up
     * to 16 unread events are buffered.
     */
    val deviceEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        when (intent.action) {
            Intent.ACTION_MEDIA_MOUNTED -> deviceEvents.tryEmit(true)
            Intent.ACTION_MEDIA_UNMOUNTED, Intent.ACTION_MEDIA_EJECT, Intent.ACTION_MEDIA_REMOVED,
            Intent.ACTION_MEDIA_BAD_REMOVAL -> deviceEvents.tryEmit(false)
        }
    }
}
