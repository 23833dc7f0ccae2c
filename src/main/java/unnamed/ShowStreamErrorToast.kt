/*
 * Reports a stream failure through the player's helper with the stream-error string.
 */
package unnamed

import com.telvovia.stb.emu.free.R

fun showStreamErrorToast(player: BasePlayer) {
    player.mediaPlayerHelper.showError(R.string.player_error_stream)
}
