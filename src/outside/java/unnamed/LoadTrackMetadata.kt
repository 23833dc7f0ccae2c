/*
 * Builds VLC track lists on the IO dispatcher, then refreshes the player's audio and subtitle
 * tracks from the collection. Finally it merges the collection into the player's shared track
 * metadata.
 */
package unnamed

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadTrackMetadata(
    private val player: VlcPlayer,
    private val metadata: TrackCollection
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            VlcTrackListContinuation(player, metadata).run()
        }
        player.refreshTracks(metadata, TrackType.AUDIO)
        player.refreshTracks(metadata, TrackType.SUBTITLES)
        val trackMetadata = player.trackMetadata
        // SelectTrack also locks player.trackMetadata while reading it, so the merge and that read
        // do not overlap.
        synchronized(trackMetadata) {
            player.trackMetadata.mergeFrom(metadata)
        }
    }
}
