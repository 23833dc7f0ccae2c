/*
 * Every field defaults to 0, so a JSON object missing keys still decodes.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class VideoInfo(
    val frameRate: Int = 0,
    val pictureWidth: Int = 0,
    val pictureHeight: Int = 0,
    val hPAR: Int = 0,
    val vPAR: Int = 0,
)
