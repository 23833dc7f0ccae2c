package unnamed

/** Why the selected track of a type was chosen. */
enum class TrackSelectReason { NONE, DEFAULT, USER, API }
