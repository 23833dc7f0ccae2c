package unnamed

/** Kinds of track an engine reports; the order is fixed, engines switch over all five. */
enum class TrackType { VIDEO, AUDIO, SUBTITLES, METADATA, UNKNOWN }
