/*
 * Reloads the edited key by its id, keeping the current one if loading returns null.
 */
package unnamed

import com.telvovia.stbemu.keymap.NewKeymapActivity

suspend fun NewKeymapActivity.reloadEditedKey() {
    if (editedKey == null) {
        return
    }

    val loaded = NewKeymapActivity.loadKey(this, editedKeyId)
    if (loaded != null) {
        editedKey = loaded
    }
}
