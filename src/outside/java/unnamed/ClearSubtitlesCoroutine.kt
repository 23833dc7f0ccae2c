/*
 * Clears the player's subtitles, first calling N1 and, when bit 3 is set, a longer stop sequence.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

class ClearSubtitlesCoroutine(private val player: ExoPlayer2) {

    suspend fun run() {
        val exo = player.exoPlayer as tl1
        exo.N1()

        // Stop playback first when the player allows command 3.
        if (exo.y0.a.a.get(3)) {
            val stopping = player.exoPlayer as tl1
            stopping.N1()
            stopping.J1(null)
            val cues = rn2.p()
            val position = stopping.N0.s
            dt0(cues)
        }

        // Runs on both paths, whether or not bit 3 was set.
        player.clearSubtitles()
    }
}
