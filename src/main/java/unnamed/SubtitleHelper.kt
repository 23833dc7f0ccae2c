package unnamed

/** The subtitle manager the key handler is handed; the key actions step subtitles through the player. */
class SubtitleHelper
