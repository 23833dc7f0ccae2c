/*
 * Takes the next version into the shared IntRef, writes the data, and when updateCache is set
 * caches it with its hash (0 for null) and that version.
 */
package unnamed

import kotlin.jvm.internal.Ref

private class UpdateVersionAndDataCoroutine(
	private val newVersion: Ref.IntRef,
	private val gate: PreferenceGate,
	private val newData: Any?,
	private val updateCache: Boolean,
) {
	suspend fun run(collector: DataWriter) {
		newVersion.element = gate.versionTracker().nextVersion()
		collector.write(newData)
		if (updateCache) {
			gate.cache.update(VersionedData(newData, newData?.hashCode() ?: 0, newVersion.element))
		}
	}
}
