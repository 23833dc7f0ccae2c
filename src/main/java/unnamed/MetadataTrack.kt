/*
 * A track that passes every field to Track unchanged and reports its type as metadata.
 */
package unnamed

import java.util.EnumSet

class MetadataTrack(
    index: Int, id: String?, flags: EnumSet<TrackFlag>?, name: String, description: String?,
    languages: List<String>, mimeType: String?, support: TrackSupport, selected: Boolean,
) : Track(index, id, flags, name, description, languages, mimeType, support, selected) {
    override val type get() = TrackType.METADATA
}
