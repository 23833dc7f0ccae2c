/*
 * toString builds the stbKeyDown call text from the seven values in constructor order; the
 * booleans print as true or false.
 */
package unnamed

/** A printable key with no STB button: the page gets a keydown with its character code and modifiers. */
class CharKeyCommand(
    private val keyCode: Int,
    private val charCode: Int,
    private val which: Int,
    private val key: Int,
    private val alt: Boolean,
    private val ctrl: Boolean,
    private val shift: Boolean,
) : KeyCommand {
    override fun toString() = "stbKeyDown($keyCode, $charCode, $which, $key, $alt, $ctrl, $shift)"
}
