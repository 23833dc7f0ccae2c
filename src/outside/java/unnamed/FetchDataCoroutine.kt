/*
 * Suspends until the data store emits, then returns that first value.
 */
package unnamed

import kotlinx.coroutines.flow.first

private suspend inline fun DataFetcher.fetchData() = dataStore.data.first()
