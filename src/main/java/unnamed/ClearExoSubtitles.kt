/*
 * Clears any cues shown in the subtitle view inside the ExoPlayer root view, after logging a
 * player tag.
 */
package unnamed

import androidx.media3.ui.SubtitleView
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import timber.log.Timber

internal suspend fun clearExoSubtitles(player: ExoPlayer2): Unit? {
    Timber.e("[player:exo]")

    val subtitleView = player.rootView.findViewById<SubtitleView>(R.id.subtitle_view)
    // Yields null when the layout has no such view.
    return subtitleView?.setCues(null)
}
