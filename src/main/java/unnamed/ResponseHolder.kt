/*
 * Holds one mutable response text, empty until it is set.
 */
package unnamed

/** The text of a request's response. */
class ResponseHolder {
    @JvmField var text: String = ""
}
