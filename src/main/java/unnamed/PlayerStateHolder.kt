package unnamed

/** Marker for the state an engine keeps about its picture. */
interface PlayerStateHolder
