/*
 * Seventeen events, from EVENT_NONE at position 0 to EVENT_VIDEO_SIZE_CHANGED at 16.
 */
package unnamed

/**
 * Player events in one fixed order: BasePlayer.state and setState switch on the position
 * (5 = error toast, 16 = main-thread handler), so new events go at the end. The positions follow
 * the state codes BasePlayer.state gives them and StbPlayerApi.GETTER_state reads: playing events
 * read as 2, PAUSED as 1, STOPPED as 3, the rest as 0.
 */
enum class PlayerEvent {
    EVENT_NONE,
    EVENT_CONNECTING,
    EVENT_PLAYING,
    EVENT_STOPPED,
    EVENT_PREPARING,
    /**
     * Position 5, so moving this constant would change which event shows the error toast.
     */
    EVENT_ERROR,
    EVENT_SEEK_COMPLETE,
    EVENT_GOT_INFO,
    EVENT_PLAY_START,
    EVENT_BUFFERING,
    EVENT_GOT_VIDEO_INFO,
    EVENT_PAUSED,
    EVENT_GOT_SUBTITLES_INFO,
    EVENT_EOF,
    EVENT_HTTP_ERROR,
    EVENT_POSITION_CHANGED,
    /**
     * Position 16, the one sent to the main-thread handler; new events go after it.
     */
    EVENT_VIDEO_SIZE_CHANGED,
}
