package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

public suspend fun ExoPlayer2.startExoPlayback(playWhenReady: Boolean) {
    Log2.tag("[player:exo]")
    // A surface is attached only when one exists; playback is prepared either way.
    getSurfaceOrNull()?.let { surface ->
        exoPlayer.setVideoSurface(surface)
    }
    startPlayback(exoPlayer, playWhenReady, true)
}
