/*
 * Converts each name with toString, then loads them for the player.
 */
package unnamed

import android.content.Context

suspend fun loadNamedLibraries(names: List<*>, player: BasePlayer, context: Context) {
    player.loadLibraries(names.map { it.toString() }, context)
}
