package unnamed

import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import kotlinx.coroutines.coroutineScope

internal suspend fun MpvPlayer.aspectRatioCoroutine() = coroutineScope {
    // Reset pan-scan and keepaspect before each switch so settings from the previous mode never
    // carry over; only FILL and FIT_HORIZONTAL change them again.
    setPanScan("0.0")

    setPlayerProperty("keepaspect", true)

    when (aspectRatio) {
        SurfaceType.SURFACE_1_1 -> setPlayerAspectRatio("1:1")
        SurfaceType.SURFACE_2_1 -> setPlayerAspectRatio("2:1")
        SurfaceType.SURFACE_3_2 -> setPlayerAspectRatio("3:2")
        SurfaceType.SURFACE_4_3 -> setPlayerAspectRatio("4:3")
        SurfaceType.SURFACE_5_4 -> setPlayerAspectRatio("5:4")
        SurfaceType.SURFACE_11_8 -> setPlayerAspectRatio("11:8")
        SurfaceType.SURFACE_14_9 -> setPlayerAspectRatio("14:9")
        SurfaceType.SURFACE_14_10 -> setPlayerAspectRatio("14:10")
        SurfaceType.SURFACE_16_9 -> setPlayerAspectRatio("16:9")
        SurfaceType.SURFACE_16_10 -> setPlayerAspectRatio("16:10")
        SurfaceType.SURFACE_21_9 -> setPlayerAspectRatio("21:9")
        SurfaceType.SURFACE_235_100 -> setPlayerAspectRatio("2.35:1")
        SurfaceType.SURFACE_239_100 -> setPlayerAspectRatio("2.39:1")
        SurfaceType.SURFACE_276_100 -> setPlayerAspectRatio("2.76:1")
        SurfaceType.SURFACE_2414_1000 -> setPlayerAspectRatio("2.414:1")
        SurfaceType.SURFACE_FILL -> {
            setPlayerAspectRatio(-1)
            // With keepaspect off, mpv stretches the video to the whole surface.
            setPlayerProperty("keepaspect", false)
        }

        SurfaceType.SURFACE_FIT_HORIZONTAL -> {
            setPlayerAspectRatio(-1)
            // Pan-scan 1.0 makes mpv zoom and crop until the surface is filled.
            setPanScan("1.0")
        }

        SurfaceType.SURFACE_AUTO,
        SurfaceType.SURFACE_FIT_VERTICAL -> setPlayerAspectRatio(-1)
    }
}
