/*
 * An interface with no members; it declares no behaviour.
 */
package unnamed

interface PowerManager
