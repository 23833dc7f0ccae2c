/*
 * A coroutine body that suspends until the listener yields a key, then passes that event to the
 * callback once and ends.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope

/** Waits for the next key pressed and hands it to [onKeyDown]. */
internal class KeyDownCoroutine(
    private val onKeyDown: (KeyEvent) -> Unit,
    private val listener: KeyEventListener,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onKeyDown(listener.awaitKey())
    }
}
