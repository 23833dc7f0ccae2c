/*
 * Holds an attribution source URI and an input event, and on run hands both to A on handler.a.
 */
package unnamed

import android.net.Uri
import android.view.InputEvent

class AttributionClickCoroutine(
    private val handler: gd3,
    private val attributionSource: Uri,
    private val inputEvent: InputEvent
) {

    suspend fun run() {
        val manager = handler.a
        manager.A(attributionSource, inputEvent)
    }
}
