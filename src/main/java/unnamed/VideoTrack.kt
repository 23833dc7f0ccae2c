/*
 * A Track whose nine leading parameters pass unchanged to Track, followed by video-specific facts
 * that default to null or 0 when not given. orientation and projection are typed Any?, so users
 * must check their type before using them.
 */
package unnamed

import android.util.Size
import java.util.EnumSet

class VideoTrack(
    index: Int, id: String?, flags: EnumSet<TrackFlag>?, name: String, description: String?,
    languages: List<String>, mimeType: String?, support: TrackSupport, selected: Boolean,
    val codec: String? = null, val originalCodec: String? = null, val profile: Int = 0, val level: Int = 0,
    val bitrate: Int = 0, val peakBitrate: Int = 0, val size: Size? = null, val colorInfo: VideoColorInfo? = null,
    val frameRate: FrameRate? = null, val orientation: Any? = null, val projection: Any? = null, val aspectRatio: AspectRatio? = null,
) : Track(index, id, flags, name, description, languages, mimeType, support, selected) {
    /**
     * A getter with no backing field, so every VideoTrack reports VIDEO whatever it was
     * constructed with.
     */
    override val type get() = TrackType.VIDEO
}
