/*
 * Switches to the given coroutine context, then builds a TransactionBlock over the database with
 * the transaction and read-only flags, invokes it there, and returns its result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class TransactionRunner(
    private val context: CoroutineContext,
    private val db: SqlDatabase,
    private val inTransaction: Boolean,
    private val isReadOnly: Boolean,
    private val block: (Any?) -> Any?
) {
    suspend fun run(scope: CoroutineScope): Any? =
        withContext(context) {
            TransactionBlock(
                db = db,
                inTransaction = inTransaction,
                isReadOnly = isReadOnly,
                block = block
            ).invoke()
        }
}
