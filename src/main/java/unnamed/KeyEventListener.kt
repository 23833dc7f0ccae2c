/*
 * Bridges key callbacks to a suspending reader through a one-slot channel.
 */
package unnamed

import android.view.KeyEvent
import kotlinx.coroutines.channels.Channel

/** Hands the key events a screen receives to the code waiting for the next one. */
class KeyEventListener {
    /**
     * Conflated, so a key nobody has read yet is replaced by the next one.
     */
    private val keys = Channel<KeyEvent>(Channel.CONFLATED)

    fun onKey(event: KeyEvent) {
        keys.trySend(event)
    }

    suspend fun awaitKey(): KeyEvent = keys.receive()
}
