package unnamed

/** Selection flags a stream sets on a track. */
enum class TrackFlag { DEFAULT_TRACK, FORCED, AUTO_SELECT }
