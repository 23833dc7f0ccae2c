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
