/*
 * Callers either read the current player, which may be null, or call getPlayer, which suspends and
 * never returns null.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The engine registry: the current player, created by class from the engine saved per profile. */
interface MediaPlayerHelper {
    val context: Context
    fun currentPlayer(): SurfaceHolderHost?
    suspend fun getPlayer(): SurfaceHolderHost
    suspend fun createPlayer(playerClass: Class<out BasePlayer>): BasePlayer
    suspend fun update()
    fun showError(resId: Int)
    fun scope(): CoroutineScope
}
