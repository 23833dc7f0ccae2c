/*
 * A single-method fallback supplier, so a lambda can implement it.
 */
package unnamed

/** The value a call gives when it times out. */
fun interface DefaultValue<T> {
    fun provide(): T
}
