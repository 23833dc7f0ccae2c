/*
 * Ordinals run from the lowest resolution to the highest: SD, then HD, then FULL_HD.
 */
package unnamed

/** The video modes a profile can have (its video_resolution code) and their labels. */
enum class VideoModeOption(val code: String, val label: String) {
    SD("576p", "720x576"),
    HD("720p", "1280x720"),
    FULL_HD("1080p", "1920x1080"),
}
