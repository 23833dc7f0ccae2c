/*
 * It has a single value: reload the custom key mappings.
 */
package unnamed

/** What a key-map update asks of the key handler. */
enum class KeyActionType {
    ReloadCustomKeyMappingMsg,
}
