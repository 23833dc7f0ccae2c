/*
 * Holds one type's tracks as the engine reports them. replaceAll and clear also forget a chosen
 * track, while selectReason is left for the caller to keep.
 */
package unnamed

/**
 * The tracks of one type. [items] is read directly by TrackCollection; a track given to [select]
 * wins over the engine's own selected flag until the list is cleared.
 */
class TrackList<T : Track>(val capacity: Int) {
    /**
     * Copy-on-write, so readers can iterate while the list is replaced without
     * ConcurrentModificationException.
     */
    @JvmField val items = java.util.concurrent.CopyOnWriteArrayList<T>()
    private var chosen: T? = null
    /**
     * Neither clear nor replaceAll resets this.
     */
    var selectReason: TrackSelectReason = TrackSelectReason.NONE

    val tracks: List<T> get() = items

    fun add(track: T) { items.add(track) }

    fun clear() {
        items.clear()
        chosen = null
    }

    fun replaceAll(tracks: List<T>) {
        items.clear()
        items.addAll(tracks)
        chosen = null
    }

    fun select(track: T) { chosen = track }

    /**
     * For example, with A unflagged, B flagged and nothing chosen, this gives B; after select(A)
     * it gives A; after replaceAll it gives B again if B is still flagged.
     */
    fun selected(): T? = chosen ?: items.firstOrNull { it.selected }

    /**
     * One track per line, each indented two spaces and ending in a newline.
     */
    override fun toString() = items.joinToString("") { "  $it\n" }
}
