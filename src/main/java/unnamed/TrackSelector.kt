package unnamed

/** AndroidMediaPlayer's track selector; the engine keeps one and calls none of its members. */
class TrackSelector
