package unnamed

/** A script the page runs as it is. */
class ScriptCode(private val code: String) {
    override fun toString() = code
}
