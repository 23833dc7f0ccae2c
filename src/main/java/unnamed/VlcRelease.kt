/*
 * Releases the player's libVlc instance inside safeCall, skipping the call when libVlc is null.
 */
package unnamed

import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer

fun VlcRelease(self: VlcPlayer) {
    with(self) { libVlc?.safeCall { release() } }
}
