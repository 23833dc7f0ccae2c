/*
 * The eight orientations sit at ordinals 0 to 7; UNKNOWN sits at 8, outside that range.
 */
package unnamed

/** Where a video track's first row and column are shown (VLC's orientation codes 0 to 7). */
enum class VideoOrientation {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, UNKNOWN
}
