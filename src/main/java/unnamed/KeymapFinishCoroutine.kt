/*
 * Closes the keymap activity by calling its finish method.
 */
package unnamed

import com.telvovia.stbemu.keymap.NewKeymapActivity

internal suspend fun NewKeymapActivity.finishKeymap() {
    finish()
}
