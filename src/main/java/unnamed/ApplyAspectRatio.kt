package unnamed

/**
 * Passes false as the second flag.
 */
internal suspend fun ApplyAspectRatio(player: BasePlayer, aspectRatio: SurfaceType) {
    player.applyAspectRatio(aspectRatio, false)
}
