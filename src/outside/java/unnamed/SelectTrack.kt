/*
 * Selects an ExoPlayer track of a given type from a 1-based index counted across every group of
 * that type. It returns early when the selector has no mapped track info. Otherwise it fetches the
 * track groups on the main thread and walks them, summing group lengths, until the index falls
 * inside one group.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SelectTrack(
    private val player: ExoPlayer2,
    private val type: TrackType,
    private val trackIndex: Int
) {
    suspend fun run() {
        player.debug(type, trackIndex)
        player.debug("[player:exo]", "selectTrack(%s, %d)", type, trackIndex)

        val mappedType = player.mapTrackType(type)
        if (player.trackSelector.mappedTrackInfo == null) {
            player.debug("[player:exo]", "mapped track info not found")
            return
        }

        val tracks = withContext(Dispatchers.Main) {
            ExoPlayerPrepareContinuation(player).run()
        }

        // Indices start at 1, so offset is the global index of the current group's first track.
        var offset = 1
        for (track in tracks) {
            val group = track.group

            if (group.type != mappedType) continue

            val groupLength = track.length
            val groupEnd = offset + groupLength
            // Example: groups of length 2 and 3, trackIndex 4: the first group ends at 3, so
            // offset becomes 3 and the second group is checked.
            if (groupEnd <= trackIndex) {
                Log2.tree.d(groupLength.toString())
                offset = groupEnd
                continue
            }

            val metadata = synchronized(player.trackMetadata) {
                player.trackMetadata.findTracks(type)
            }.find { it.id == trackIndex }

            Log2.tree.d("$trackIndex $offset")
            // The index within the group is trackIndex - offset, here 4 - 3 = 1. The last argument
            // tells whether the metadata holds an entry with that id.
            player.selectTrack(group, trackIndex - offset, metadata != null)
            player.debug("[player:exo]", "selected track: %s", metadata)
            return
        }

        player.debug("[player:exo]", "required track not found")
    }
}
