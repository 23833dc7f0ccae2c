package unnamed

/** How well the device can play a track. */
enum class TrackSupport { SUPPORTED, NOT_SUPPORTED, FORMAT_EXCEEDS_CAPABILITIES }
