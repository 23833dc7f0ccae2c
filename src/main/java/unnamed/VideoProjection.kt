package unnamed

/** How a video track is projected (VLC's projection codes). */
enum class VideoProjection { RECTANGULAR, EQUI_RECTANGULAR, CUBE_MAP_LAYOUT_STANDARD, UNKNOWN }
