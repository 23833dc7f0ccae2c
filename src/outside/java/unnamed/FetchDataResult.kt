/*
 * Reads the current preferences once and returns them as a map, or an empty map when null.
 */
package unnamed

import kotlinx.coroutines.flow.first

suspend fun fetchDataResult(host: DataStoreTransactionHost): Any {
    val preferences = host.dataStoreHolder.dataStore.data.first()
    return preferences?.asMap() ?: mapOf<Any, Any>()
}
