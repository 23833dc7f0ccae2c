package unnamed

/**
 * Passes false as the second flag; a null ratio is forwarded unchanged.
 */
internal suspend fun ApplyAspectRatio(player: BasePlayer, aspectRatio: SurfaceType?) {
    player.applyAspectRatio(aspectRatio, false)
}
