/*
 * Triggers the holder's loader; the untyped invoke ignores its argument and delegates.
 */
package unnamed

class DataStoreLoadCoroutine(private val holder: DataStoreHolder) : suspend (Any?) -> Unit {
    suspend operator fun invoke() {
        holder.loader.load()
    }

    override suspend operator fun invoke(v: Any?): Unit = invoke()
}
