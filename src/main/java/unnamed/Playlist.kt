package unnamed

/** The list of items queued for the player. */
class Playlist
