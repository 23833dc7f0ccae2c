/*
 * Coroutine body that moves key handling onto the Default dispatcher and runs KeyDownCoroutine
 * there with the given key callback, listener and context as its context element.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KeyListenerCoroutine(
    private val onKeyDown: (KeyEvent) -> Unit,
    private val listener: KeyEventListener,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Default, KeyDownCoroutine(onKeyDown, listener, context))
    }
}
