/*
 * Stores bindings per slot and key code. setAction creates a slot's map on first use and replaces
 * an existing binding, and hasAction is false for an unknown slot.
 */
package unnamed

/** One remote's bindings: by slot (0 key down, 1 key up, 2 long press, as BrowserWebView passes them), then by key code. */
class DeviceKeyActions {
    val actionsByMode = HashMap<Int, HashMap<Int, KeyCommand>>()

    fun hasAction(mode: Int, keyCode: Int) = actionsByMode[mode]?.containsKey(keyCode) == true

    fun setAction(mode: Int, keyCode: Int, action: KeyCommand) {
        actionsByMode.getOrPut(mode) { HashMap() }[keyCode] = action
    }
}
