package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref.ObjectRef

internal class DataStoreUpdater(
    private val mutex: Mutex,
    private val initialized: Flag,
    private val holder: ObjectRef<Any>,
    private val dataStore: PreferenceGate
) {

    suspend fun updateData(transform: suspend (t: Any) -> Any): Any {
        mutex.withLock {
            check(!initialized.element) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }

            val currentData = holder.element
            val updatedData = transform(currentData)

            // Unchanged data skips the write entirely.
            if (updatedData == holder.element) {
                return holder.element
            }

            // Writes before updating the holder, so a failed write leaves the holder unchanged.
            dataStore.writeData(updatedData, false)
            holder.element = updatedData

            return holder.element
        }
    }
}
