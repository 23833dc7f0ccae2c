/*
 * Holds an optional Media3 ColorInfo for a video track.
 */
package unnamed

import androidx.media3.common.ColorInfo

class VideoColorInfo(val colorInfo: ColorInfo?)
