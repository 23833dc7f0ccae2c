/*
 * Passes MediaPlayer's seek-complete callback to AndroidMediaPlayer as EVENT_SEEK_COMPLETE; the
 * MediaPlayer argument is not read.
 */
package unnamed

import android.media.MediaPlayer

/** A finished seek of AndroidMediaPlayer, reported as the player's state. */
class SeekCompleteListener(private val player: AndroidMediaPlayer) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer) {
        player.setState(PlayerEvent.EVENT_SEEK_COMPLETE)
    }
}
