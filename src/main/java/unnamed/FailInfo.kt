package unnamed

/** Why a stream failed, for listeners of BasePlayer.errorPublisher. */
class FailInfo(val event: PlayerEvent, val message: String?)
