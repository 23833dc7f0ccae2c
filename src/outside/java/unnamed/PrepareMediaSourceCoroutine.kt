/*
 * Builds a media source from the current stream settings and loads it into player, or sets an
 * error state when none can be built.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

internal fun ExoPlayer2.PrepareMediaSourceCoroutine(
    player: ExoPlayer,
    reset: Boolean,
    playWhenReady: Boolean,
) {
    // Throws if streamSettings is null.
    val mediaSource = prepareMediaSource(streamSettings!!)
    if (mediaSource != null) {
        player.setMediaSource(
            mediaSource,
            reset,
        )
        player.prepare()
        player.playWhenReady = playWhenReady
    } else {
        Log.e("media source not found")
        setState(PlayerEvent.EVENT_ERROR)
    }
}
