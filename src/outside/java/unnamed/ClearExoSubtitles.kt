package unnamed

import androidx.media3.ui.SubtitleView
import com.telvovia.stbemu.R
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

internal suspend fun clearExoSubtitles(player: ExoPlayer2): Unit? {
    logger.e("[player:exo]")

    val surfaceView = player.parentView.findViewById<SubtitleView>(R.id.subtitle_view)
    // Returns null when the parent has no subtitle view; otherwise clears cues.
    return surfaceView?.setCues(null)
}
