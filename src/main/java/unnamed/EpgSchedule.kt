package unnamed

import kotlinx.serialization.Serializable

/** A channel's programme guide; without a tuner it has no events. */
@Serializable
class EpgSchedule
