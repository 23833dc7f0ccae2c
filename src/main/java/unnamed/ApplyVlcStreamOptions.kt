/*
 * Turns the player's stream settings into libVLC media options before playback. These options
 * cover audio and subtitle track choice, start position and an external subtitle file. Nothing is
 * added when the player has no stream settings.
 */
package unnamed

import android.text.TextUtils
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import org.videolan.libvlc.interfaces.IMedia

internal suspend fun applyVlcStreamOptions(player: VlcPlayer, media: IMedia) {
    val streamSettings = player.streamSettings ?: return
    val audioTrackId = streamSettings.audioIndex

    // A non-negative index picks a track directly. Otherwise the language list is joined with
    // commas, so ["eng","fra"] gives ":audio-language=eng,fra".
    if (audioTrackId >= 0) {
        media.addOption(":audio-track-id=$audioTrackId")
    } else {
        media.addOption(":audio-language=${TextUtils.join(",", streamSettings.audioLanguages)}")
    }

    val startTimeMs = streamSettings.position

    if (startTimeMs > 0) {
        // Milliseconds become seconds, so a position of 90000 gives ":start-time=90"; zero or
        // negative positions add no option.
        val startTime = startTimeMs / 1000
        media.addOption(":start-time=$startTime")
    }

    if (streamSettings.subtitlesEnabled) {
        val subTrackId = streamSettings.subtitleIndex

        if (subTrackId >= 0) {
            media.addOption(":sub-track-id=$subTrackId")
        } else {
            media.addOption(":sub-language=${TextUtils.join(",", streamSettings.subtitleLanguages)}")
        }

        val subFile = streamSettings.subtitles

        // A null or empty path adds no sub-file option.
        if (subFile != null && subFile.isNotEmpty()) {
            media.addOption(":sub-file=$subFile")
        }
    } else {
        // With subtitles off, no subtitle options are added and the player is told to disable
        // them.
        player.enableSubtitles(false)
    }
}
