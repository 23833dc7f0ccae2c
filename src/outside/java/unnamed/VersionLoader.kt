/*
 * Loads stored data and its version into caller-owned Ref holders. On a SerializationException it
 * writes newData.element back with true and stores the returned version instead.
 */
package unnamed

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

internal class VersionLoader(
    private val newData: ObjectRef<Any?>,
    private val preferenceGate: PreferenceGate,
    private val version: IntRef
) {
    suspend fun run() {
        try {
            newData.element = preferenceGate.readData()
            version.element = preferenceGate.versionSource().currentVersion()
        } catch (e: SerializationException) {
            // If readData itself threw, newData still holds its earlier value.
            version.element = preferenceGate.writeData(newData.element, true)
        }
    }
}
