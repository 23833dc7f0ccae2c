/*
 * Passes a Surface to H1 of the ExoPlayer2 wrapper's player, cast to tl1; the untyped invoke
 * ignores its argument.
 */
package unnamed

import android.view.Surface
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

class ExoPlayerSurfaceCoroutine(private val exoPlayer2: ExoPlayer2, private val surface: Surface) : suspend (Any?) -> Unit {
    suspend operator fun invoke() {
        val exoPlayer = ExoPlayer2.getExoPlayer(this.exoPlayer2)
        (exoPlayer as tl1).H1(this.surface)
    }

    override suspend operator fun invoke(v: Any?): Unit = invoke()
}
