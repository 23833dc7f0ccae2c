/*
 * Holds a request's resolved URL and method; async defaults to true and isFile to false.
 */
package unnamed

/** A page request resolved against the page's base: its URL, method, whether async and whether a file. */
class ResolvedRequest {
    @JvmField var url: String? = null
    @JvmField var method: String? = null
    @JvmField var async: Boolean = true
    @JvmField var isFile: Boolean = false
}
