/*
 * Starts the player held in the Ref, which must be a SurfaceHolderHost.
 */
package unnamed

internal suspend fun startPlayer(newPlayer: kotlin.jvm.internal.Ref.ObjectRef<*>) {
    val player = newPlayer.element as SurfaceHolderHost
    player.start()
}
