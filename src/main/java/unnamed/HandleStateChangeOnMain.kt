/*
 * Delegates to the player's updateVideoSize, so a size change refits the video.
 */
package unnamed

/** A video size change: fullscreen video is fitted again. */
fun handleStateChangeOnMain(player: BasePlayer) {
    player.updateVideoSize()
}
