package unnamed

/** Options an engine is built with. */
class PlayerOptions(val mediaSessionEnabled: Boolean)
