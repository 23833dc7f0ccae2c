/*
 * Subtitle track with optional codec, profile, level, bitrate and encoding details beyond the
 * common Track fields. These extras default to null or 0, and type is always SUBTITLES.
 */
package unnamed

import java.util.EnumSet

class SubtitleTrack(
    index: Int, id: String?, flags: EnumSet<TrackFlag>?, name: String, description: String?,
    languages: List<String>, mimeType: String?, support: TrackSupport, selected: Boolean,
    val codec: String? = null, val originalCodec: String? = null, val profile: Int = 0, val level: Int = 0,
    val bitrate: Int = 0, val encoding: String? = null,
) : Track(index, id, flags, name, description, languages, mimeType, support, selected) {
    override val type get() = TrackType.SUBTITLES
}
