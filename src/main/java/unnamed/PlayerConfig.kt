package unnamed

/** The player's view of the settings: current profile (UDP proxy, multicast) and aspect ratio. */
interface PlayerConfig
