package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Ensures [block] is run within a [TransactionElement] coroutine scope,
 * throwing an exception if the current context does not contain a [TransactionElement].
 */
internal suspend fun CoroutineScope.transactionBlock(block: suspend () -> Any?): Any? {
    // Check the scope's context for a TransactionElement.
    return if (coroutineContext[TransactionElement.Key] != null) {
        block()
    } else {
        // Callers outside a transaction fail fast rather than running block without a
        // TransactionElement.
        throw IllegalStateException(
            "Expected a TransactionElement in the CoroutineContext but none was found."
        )
    }
}
