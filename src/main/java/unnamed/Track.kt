/*
 * Base of the engine's track types. Subclasses fix type, TrackList and the player contract handle
 * tracks through this class, and every field is set at construction.
 */
package unnamed

import java.util.EnumSet

/**
 * One track of a stream. [index] is the engine's id for it (the pid the page sees); [selected]
 * is what the engine reported when the list was built.
 */
abstract class Track(
    @JvmField val index: Int,
    val id: String?,
    val flags: EnumSet<TrackFlag>?,
    val name: String,
    val description: String?,
    val languages: List<String>,
    val mimeType: String?,
    val support: TrackSupport,
    val selected: Boolean,
) {
    /**
     * Same value as index, under the name the page uses.
     */
    val pid: Int get() = index
    abstract val type: TrackType
    /**
     * For example, index 2, name "English", languages [en] and selected gives "2: English [en] *".
     */
    override fun toString() = "$index: $name $languages${if (selected) " *" else ""}"
}
