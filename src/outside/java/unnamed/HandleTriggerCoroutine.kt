/*
 * Passes a trigger URI straight to the receiver's handler.
 */
package unnamed

import android.net.Uri

suspend fun TriggerReceiver.handleTrigger(trigger: Uri) {
    handler.handle(trigger)
}
