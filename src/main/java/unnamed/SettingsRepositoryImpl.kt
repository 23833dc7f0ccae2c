/*
 * Starts the load from the constructor on an IO coroutine, so the object is usable at once but
 * settings is valid only after awaitReady returns. The CompletableDeferred carries either
 * completion or the load's exception to every waiter.
 */
package unnamed

import com.telvovia.stbemu.core.db.room.AppDatabase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads settings row 1 in the background when built, first storing a default row if there is none.
 */
class SettingsRepositoryImpl(database: AppDatabase, override val config: AppConfig) : SettingsRepository {
    val store: SettingsDao = database.playerStore
    private val loaded = CompletableDeferred<Unit>()

    /**
     * Because it is lateinit, reading it before the load finishes throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var settings: SettingsEntity

    init {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                store.create(SettingsEntity(versionCode = config.versionCode))
                settings = store.getSettings()
                loaded.complete(Unit)
            } catch (t: Throwable) {
                // Failing the deferred makes awaitReady rethrow instead of suspending forever.
                loaded.completeExceptionally(t)
            }
        }
    }

    /**
     * Once the deferred has completed, later calls return at once.
     */
    override suspend fun awaitReady() = loaded.await()
}
