/*
 * Pairs a display label resource with a stable stored key.
 */
package unnamed

/** An entry shown by the label resource [nameId] and stored under [name]. */
interface NamedItem {
    val nameId: Int
    val name: String
}
