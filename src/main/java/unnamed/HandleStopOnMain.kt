/*
 * Delegates to refreshSurfaceFormat, passing the stopped player.
 */
package unnamed

/** After a stop, the last frame is cleared from the surface. */
fun handleStopOnMain(player: BasePlayer) {
    refreshSurfaceFormat(player)
}
