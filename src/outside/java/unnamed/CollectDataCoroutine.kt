/*
 * Collects every data store value, running StateCollector on each before StateFlowCollector.
 */
package unnamed

import kotlinx.coroutines.flow.onEach

suspend inline fun StateHolder.collectData() {
    dataStore.data.onEach(StateCollector(this)).collect(StateFlowCollector(this))
}
