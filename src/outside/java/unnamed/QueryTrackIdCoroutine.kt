/*
 * Queries a VLC track id by type, substituting -1 when the query returns null.
 */
package unnamed

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer

internal suspend fun VlcPlayer.queryTrackId(type: TrackType): Any? {
    val result = safeCall(mediaPlayer, TrackQuery(type, 22)) as Int?
    return debugReturn(result ?: -1, type.toString())
}
