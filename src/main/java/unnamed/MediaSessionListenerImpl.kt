/*
 * Keeps one MediaSession for the current player; it is made on the first update and released by
 * clearSession.
 */
package unnamed

import android.content.Context
import android.media.session.MediaSession
import android.media.session.PlaybackState

class MediaSessionListenerImpl(private val context: Context, private val helper: MediaPlayerHelper) : MediaSessionListener {
    private var session: MediaSession? = null

    fun updateSession() {
        // With no current player nothing changes, and an existing session is left as it is.
        val player = helper.currentPlayer() ?: return
        val session = session ?: MediaSession(context, "StbEmu").also { session = it }
        val state = if (player.isPlaying()) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED
        // Playback speed is reported as 1, even while paused.
        session.setPlaybackState(
            PlaybackState.Builder().setActions(player.availableActions).setState(state, player.getCurrentPosition(), 1f).build()
        )
        session.isActive = true
    }

    fun clearSession() {
        session?.release()
        session = null
    }
}
