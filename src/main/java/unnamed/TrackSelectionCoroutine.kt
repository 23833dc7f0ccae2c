/*
 * Refreshes the track list on every tracks update, and applies the stored video, audio and
 * subtitle choices once, on the first update where stream settings exist.
 */
package unnamed

import androidx.media3.common.Tracks
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

internal suspend fun ExoPlayer2.TrackSelectionCoroutine(tracksInfo: Tracks) {
    updateTrackList(tracksInfo)
    val streamSettings = this.streamSettings
    // Because loadCompleted is set at the end, later calls only refresh the list.
    if (loadCompleted || streamSettings == null) return
    selectDefaultTrack(TrackType.VIDEO, streamSettings.videoIndex)
    // A negative audio index means no stored track, so it falls back to the first two preferred
    // languages.
    if (streamSettings.audioIndex >= 0) {
        selectDefaultTrack(TrackType.AUDIO, streamSettings.audioIndex)
    } else {
        selectAudioLanguage(StreamSettings.languageAt(0, streamSettings.audioLanguages), StreamSettings.languageAt(1, streamSettings.audioLanguages))
    }
    // Subtitles are chosen only when enabled, with the same language fallback for a negative
    // index.
    if (streamSettings.subtitlesEnabled) {
        if (streamSettings.subtitleIndex < 0) {
            selectSubtitlesLanguage(StreamSettings.languageAt(0, streamSettings.subtitleLanguages), StreamSettings.languageAt(1, streamSettings.subtitleLanguages))
        } else {
            selectDefaultTrack(TrackType.SUBTITLES, streamSettings.subtitleIndex)
        }
    }
    loadCompleted = true
}
