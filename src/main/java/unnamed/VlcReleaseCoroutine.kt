/*
 * Releases the VLC media player through safeCall if one exists, and does nothing when it is null.
 */
package unnamed

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer

private suspend fun VlcPlayer.VlcReleaseCoroutine() {
    mediaPlayer?.let { player ->
        player.safeCall { release() }
    }
}
