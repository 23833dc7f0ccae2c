/*
 * Pauses the inner media player if one exists, then reports the paused state in any case.
 */
package unnamed

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer

internal suspend fun VlcPlayer.pauseVlcPlayer() {
    mediaPlayer?.let { player -> player.safeCall { pause() } }
    setState(PlayerEvent.EVENT_PAUSED)
}
