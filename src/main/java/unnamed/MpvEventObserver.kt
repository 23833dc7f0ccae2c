/*
 * Turns mpv's event callbacks into player state changes, keeping one flag between events to tell a
 * file that failed to open from one that played to its end.
 */
package unnamed

import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import `is`.xyz.mpv.MPVLib

/**
 * What mpv tells MpvPlayer: a loaded file brings its tracks, a playback (re)start is the play
 * start, the pause property is the paused state. A file that ends before it loaded could not be
 * played: that is an error, otherwise the end of the stream.
 */
class MpvEventObserver(private val player: MpvPlayer) : MPVLib.EventObserver {
    /**
     * Volatile, so a write made on one thread is seen by reads on another.
     */
    @Volatile private var fileLoaded = false

    override fun event(eventId: Int) {
        when (eventId) {
            MPVLib.mpvEventId.MPV_EVENT_START_FILE -> fileLoaded = false
            MPVLib.mpvEventId.MPV_EVENT_FILE_LOADED -> {
                fileLoaded = true
                player.updateTrackList()
            }
            MPVLib.mpvEventId.MPV_EVENT_PLAYBACK_RESTART -> player.setState(PlayerEvent.EVENT_PLAY_START)
            // Example: START_FILE followed by END_FILE with no FILE_LOADED in between leaves the
            // flag false, so the player gets EVENT_ERROR; with FILE_LOADED in between it gets
            // EVENT_EOF.
            MPVLib.mpvEventId.MPV_EVENT_END_FILE -> player.setState(if (fileLoaded) PlayerEvent.EVENT_EOF else PlayerEvent.EVENT_ERROR)
        }
    }

    override fun eventProperty(property: String, value: Boolean) {
        if (property == "pause") player.setState(if (value) PlayerEvent.EVENT_PAUSED else PlayerEvent.EVENT_PLAYING)
    }

    /**
     * Long and string property changes are ignored; only the boolean pause property is used.
     */
    override fun eventProperty(property: String, value: Long) {}

    override fun eventProperty(property: String, value: String) {}
}
