package unnamed

/** Marks a holder of the current player. */
interface PlayerProvider
