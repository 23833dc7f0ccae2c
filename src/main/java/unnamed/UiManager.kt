/*
 * An interface without members, so implementers need provide nothing.
 */
package unnamed

interface UiManager
