/*
 * Fills result with the video, audio and subtitle tracks of the player's current media, and does
 * nothing when there is no player or media.
 */
package unnamed

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import timber.log.Timber

/**
 * Extension function for updateTrackList
 */
internal suspend fun VlcPlayer.updateTrackList(
    result: TrackCollection
) {
    val player = mediaPlayer ?: return
    try {
        val media = player.media ?: return
        val trackCount = media.trackCount

        // Indices with no track are dropped, and the media is released right after because only
        // this list is needed.
        val trackList = (0 until trackCount).mapNotNull(media::getTrack)
        media.release() // Release the media object

        addAllTracks(player, result, TrackType.VIDEO, trackList)
        addAllTracks(player, result, TrackType.AUDIO, trackList)
        addAllTracks(player, result, TrackType.SUBTITLES, trackList)
    } catch (e: IllegalStateException) {
        Timber.d("Cannot update track list: %s", e.message)
    }
}
