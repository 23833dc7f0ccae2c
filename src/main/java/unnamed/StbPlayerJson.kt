package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** stbPlayer.play's argument. [position] is in seconds. */
@Serializable
class PlayConfig(
    @JvmField val url: String = "",
    @JvmField val mode: Int = 0,
    @JvmField val options: JsonElement? = null,
    @JvmField val extras: JsonElement? = null,
    @JvmField val position: Long = 0,
    @JvmField val params: JsonElement? = null,
)

/** The video box the page asks for, in page pixels. */
@Serializable
class ViewportRect(@JvmField val x: Int = 0, @JvmField val y: Int = 0, @JvmField val width: Int = 0, @JvmField val height: Int = 0)

@Serializable
class ClipRect(@JvmField val x: Int = 0, @JvmField val y: Int = 0, @JvmField val width: Int = 0, @JvmField val height: Int = 0)

@Serializable
class Capabilities

@Serializable
class Statistics

@Serializable
class HlsInfo

@Serializable
class VideoInfo(
    val frameRate: Int = 0,
    val pictureWidth: Int = 0,
    val pictureHeight: Int = 0,
    val hPAR: Int = 0,
    val vPAR: Int = 0,
)

@Serializable
class SubtitleInfo {
    @JvmField var id: Int = 0
    @JvmField var lang: List<String> = emptyList()
    @JvmField var title: String = ""
    @JvmField var type: String = ""
}

/** Holder of the JSON element of the audio list (AudioTrackInfo is the track class elsewhere). */
object StbPlayerJson {
    @Serializable
    class AudioTrackInfo(val id: Int, val title: String, val lang: List<String>)
}

object MathUtils {
    @JvmStatic
    fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
}
