/*
 * Unwraps DataStore states for the upstream collector: data states forward their value, failures
 * rethrow their stored exception, and not-ready or unknown states throw IllegalStateException.
 */
package unnamed

class DataStoreCollector(private val upstream: FlowCollector2) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        // Any other value ends in NoWhenBranchMatchedException, so no emission is silently
        // dropped.
        when (value) {
            is DataStoreData<*> -> this.upstream.emit(
                (value as DataStoreData<ProcessLifecyclePreferences>).value
            )

            is DataStoreNotReady, is DataStoreUnknownState -> {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }

            is DataStoreFailure<*> -> {
                throw (value as DataStoreFailure<ProcessLifecyclePreferences>).exception
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
