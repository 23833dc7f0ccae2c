/*
 * Returns the player's track descriptions for the given type. It gives an empty array when the
 * player returns null or the type is not handled.
 */
package unnamed

import org.videolan.libvlc.MediaPlayer

private fun loadTrackDescriptions(type: TrackType, player: MediaPlayer): Array<MediaPlayer.TrackDescription> = when (type) {
    TrackType.VIDEO -> player.videoTracks ?: emptyArray()
    TrackType.AUDIO -> player.audioTracks ?: emptyArray()
    TrackType.SUBTITLES -> player.spuTracks ?: emptyArray()
    else -> emptyArray()
}
