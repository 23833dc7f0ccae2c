package unnamed

/** Mirrors the current player into the system media session. */
interface MediaSessionListener
