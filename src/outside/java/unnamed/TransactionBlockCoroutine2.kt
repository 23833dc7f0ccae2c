/*
 * Passes the read-only flag and a TransactionBlockWrapper around the callback, database and both
 * flags to the database's r and returns its result; the untyped invoke ignores its argument.
 */
package unnamed

class TransactionBlockCoroutine2(
    private val block: ResultCallback,
    private val db: RoomDatabase,
    private val readOnly: Boolean,
    private val inTransaction: Boolean
) : suspend (Any?) -> Any? {
    suspend operator fun invoke(): Any? {
        return this.db.r(
            this.readOnly,
            TransactionBlockWrapper(
                null,
                this.block,
                this.db,
                this.inTransaction,
                this.readOnly
            )
        )
    }

    override suspend operator fun invoke(v: Any?): Any? = invoke()
}
