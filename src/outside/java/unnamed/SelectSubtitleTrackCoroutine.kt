/*
 * Selects the ExoPlayer subtitle track given by disabledTrackId.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

internal suspend fun ExoPlayer2.selectSubtitleTrack() {
    selectTrack(TrackType.SUBTITLES, disabledTrackId)
}
