/*
 * Adds tracks of one type, built by VlcPlayer.makeTracks from a media player's track list, to a
 * track collection; the untyped invoke ignores its argument.
 */
package unnamed

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia

class VlcTrackMetadataCoroutine(
    private val vlcPlayer: VlcPlayer,
    private val mediaPlayer: MediaPlayer,
    private val metadata: TrackCollection,
    private val type: TrackType,
    private val mediaTracks: List<IMedia.Track>
) : suspend (Any?) -> Unit {

    suspend operator fun invoke() {
        // Only ids of zero or more are kept, so a track with id -1 is never added.
        VlcPlayer.makeTracks(
            this.vlcPlayer,
            this.mediaPlayer,
            this.type,
            this.mediaTracks
        )
            .filter { it.id >= 0 }
            .forEach(this.metadata::addTrack)
    }

    override suspend operator fun invoke(v: Any?): Unit = invoke()
}
