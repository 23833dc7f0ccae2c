/*
 * Runs one edit on a DataStore host, guarding with the host's shared editing flag and returning
 * what collecting the host's flow source through the wrapped transform yields.
 */
package unnamed

class DataStoreEditCoroutine(private val host: DataStoreTransactionHost, private val transform: ResultCallback) : suspend (Any?) -> Any? {

    suspend operator fun invoke(): DataStorePreferences {
        check(this.host.editing.get() != true) {
            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                    "This causes deadlocks, and is generally indicative of a code smell.\n" +
                    "Instead, either pass around the initial `MutablePreferences` instance, or don't do " +
                    "everything in a single callback. "
        }

        this.host.editing.set(true)

        try {
            return this.host.flowSource.collect(
                TransformWrapper(TransformCollector(null, this.transform), null)
            )
        } finally {
            // Cleared in finally so a failing transform still lets later edits pass the check.
            this.host.editing.set(false)
        }
    }

    /**
     * The argument is ignored.
     */
    override suspend operator fun invoke(v: Any?): Any? = invoke()
}
