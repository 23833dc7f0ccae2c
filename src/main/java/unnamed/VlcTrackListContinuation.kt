package unnamed

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import timber.log.Timber

/**
 * Extension function for updateTrackList
 */
internal suspend fun VlcPlayer.updateTrackList(
    result: TrackCollection
) {
    // No player or no media means nothing is added.
    val mp2 = mediaPlayer ?: return
    try {
        val m2 = mp2.media ?: return
        val trackCount = m2.trackCount

        // Indices with no track return null and are skipped.
        val trackList = (0 until trackCount).mapNotNull(m2::getTrack)
        // Released only after every track has been fetched.
        m2.release() // Release the media object

        addAllTracks(mp2, result, TrackType.VIDEO, trackList)
        addAllTracks(mp2, result, TrackType.AUDIO, trackList)
        addAllTracks(mp2, result, TrackType.SUBTITLES, trackList)
    } catch (e: IllegalStateException) {
        Timber.d("Cannot update track list: %s", e.message)
    }
}
