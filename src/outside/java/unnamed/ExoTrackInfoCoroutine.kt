/*
 * Rebuilds the player's track list from the given track groups and stores it as the player's track
 * metadata. It returns false and changes nothing while the track selector has no mapped track
 * info. Otherwise it makes an entry for each track of each group, refreshes the audio and subtitle
 * entries, checks video support, and then swaps the new list in.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

suspend fun ExoPlayer2.loadTrackInfo(tracksInfo: s36): Boolean {
    val tracks = createTrackList()

    val mappedTrackInfo = trackSelector.currentMappedTrackInfo

    if (mappedTrackInfo == null) {
        val message = "[player:exo]"
        nz5.a.e(message)

        return false
    }

    for (trackGroup in tracksInfo.groups) {
        val group = trackGroup.mediaTrackGroup
        val trackType = mapTrackTypeFromExo(trackGroup.mediaTrackGroup.type)
        for (trackIndex in 0 until group.length) {
            // Number of the track among the tracks of the same type, starting at 1
            val trackNum = when (trackType) {
                // For example, with two audio tracks already added, the next audio track gets
                // number 3.
                TrackType.VIDEO -> tracks.video.count() + 1
                TrackType.AUDIO -> tracks.audio.count() + 1
                TrackType.SUBTITLES -> tracks.subtitles.count() + 1
                TrackType.METADATA -> tracks.metadata.count() + 1
                else -> 1
            }

            // A null result skips the track, so the count for its type does not grow and the next
            // track of that type reuses the number.
            mkTrackInfo(
                trackGroup,
                group,
                trackType,
                trackNum,
                trackIndex,
            )?.let {
                tracks.add(it)
            }
        }
    }

    updateTrackInfo(tracks, TrackType.AUDIO)
    updateTrackInfo(tracks, TrackType.SUBTITLES)

    checkIfVideoSupported(tracks)

    val metadata = trackMetadata
    // The new list is swapped in while the metadata object's lock is held.
    synchronized(metadata) {
        metadata.getAndSet(tracks)
    }

    return true
}
