/*
 * Reloads the preference gate, whatever collector or cause is passed.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class ReloadSuspendCoroutine(
	private val gate: PreferenceGate,
) {
	suspend fun run(collector: FlowCollector<*>, cause: Throwable) {
		gate.reload()
	}
}
