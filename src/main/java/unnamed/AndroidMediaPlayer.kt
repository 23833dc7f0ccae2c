/*
 * Runs media playback through android.media.MediaPlayer behind the BasePlayer interface. start()
 * reads the stream URL from metadata() and calls prepare(), which resets the old player and builds
 * a new MediaPlayer on the main thread with this engine's listener fields attached. start() then
 * sets the data source and calls prepareAsync, so preparation finishes in the background. Queries
 * such as position, duration, tracks and playing state read the player only while prepared is
 * true, and otherwise return fixed defaults like 0, false or an empty list. stop() and prepare()
 * both clear prepared, and speed, volume and buffering return constant values.
 */
package unnamed

import android.media.MediaPlayer
import android.view.Surface
import android.view.View
import java.io.IOException
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AndroidMediaPlayer(
    parentView: View,
    helper: MediaPlayerHelper,
    options: PlayerOptions,
    coroutineScope: CoroutineScope,
) : BasePlayer(parentView, helper, options, coroutineScope) {
    /**
     * Null until prepare() runs and again after release(); each prepare() replaces it with a new
     * instance.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * These objects are made once per engine, and all but trackSelector are attached to every
     * MediaPlayer that prepare() creates.
     */
    val playbackListener: PlaybackListener = PlaybackListener(coroutineScope, this)
    val errorListener: ErrorListener = ErrorListener(this)
    val infoListener: InfoListener = InfoListener(this)
    val seekCompleteListener: SeekCompleteListener = SeekCompleteListener(this)
    val trackSelector: TrackSelector = TrackSelector()
    val bufferingListener: BufferingListener = BufferingListener(coroutineScope, this)
    val prepareListener: PrepareListener = PrepareListener(coroutineScope, this)
    /**
     * Read from the player on each call. Here pid is the index among audio tracks only, not among
     * all tracks.
     */
    val audioTracks: List<AudioTrack> get() = run {
        var mediaPlayer = this.mediaPlayer
        if (mediaPlayer != null) {
            // An unprepared player counts as absent, so trackInfo is read only after preparation.
            if (!isPrepared()) {
                mediaPlayer = null
            }
        }
        if (mediaPlayer == null) {
            emptyList()
        } else {
            try {
                // The index comes after filtering. For tracks [video, audio, text, audio], the two
                // audio tracks get indices 0 and 1.
                mediaPlayer.trackInfo.filter {
                    it.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO
                }.mapIndexed { index: Int, trackInfo: MediaPlayer.TrackInfo ->
                    AudioTrack(
                        index = index, id = null, flags = null,
                        disabled = false,
                        name = trackInfo.describeTrack(), description = null,
                        languages = listOf(trackInfo.language), mimeType = null,
                        support = TrackSupport.SUPPORTED,
                        selected = false,
                    )
                }.toList()
            } catch (e: Exception) {
                // Any failure while reading track info gives an empty list instead of throwing to
                // the caller.
                Timber.e(e, "Cannot get track list")
                emptyList()
            }
        }
    }
    /**
     * Cleared at the start of prepare() and at the end of stop(), and read through isPrepared().
     */
    var prepared: Boolean = false

    /** Set by the error listener, cleared when a stream completes. */
    var hasError: Boolean = false

    override fun attachSurface(surface: Surface) {
        val mediaPlayer = this.mediaPlayer
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface)
            } catch (illegalArgumentException: IllegalArgumentException) {
                // The player is no longer able to take a surface
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    override fun detachSurface() {
    }

    override fun getAudioPID(): AudioTrack {
            var mediaPlayer = this.mediaPlayer
            if (mediaPlayer != null) {
                if (!isPrepared()) {
                    mediaPlayer = null
                }
                if (mediaPlayer != null) {
                    try {
                        val trackInfo: Array<MediaPlayer.TrackInfo?> = mediaPlayer.trackInfo
                        // getSelectedTrack indexes the full trackInfo array, not audio tracks
                        // only. For [video, audio] with audio selected, this gives 1 while
                        // audioTracks lists the same track at 0.
                        val selectedTrack: Int = mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO)
                        // A negative value means no audio track is selected, and an out-of-range
                        // value also skips to the placeholder below.
                        if (selectedTrack >= 0 && selectedTrack < trackInfo.size) {
                            val selectedTrackInfo: MediaPlayer.TrackInfo? = trackInfo[selectedTrack]
                            if (selectedTrackInfo != null) {
                                return AudioTrack(
                                    index = selectedTrack, id = null, flags = null,
                                    disabled = false,
                                    name = selectedTrackInfo.describeTrack(), description = null,
                                    languages = listOf(selectedTrackInfo.language), mimeType = null,
                                    support = TrackSupport.SUPPORTED,
                                    selected = false,
                                )
                            }
                            Timber.d("Track is NULL")
                        }
                        // Fallback name built from the raw index; for example, -1 when nothing is
                        // selected gives "Track -1".
                        return AudioTrack(
                            index = selectedTrack, id = null, flags = null,
                            disabled = false,
                            name = "Track $selectedTrack", description = null,
                            languages = listOf("", ""), mimeType = null,
                            support = TrackSupport.SUPPORTED,
                            selected = false,
                        )
                    } catch (exception: Exception) {
                        Timber.d(
                            "Cannot get audio PID: %s",
                            exception.message
                        )
                        return AudioTrack(
                            index = 0, id = null, flags = null,
                            disabled = false,
                            name = "Track", description = null,
                            languages = listOf("", ""), mimeType = null,
                            support = TrackSupport.SUPPORTED,
                            selected = false,
                        )
                    }
                }
            }
            // Returned when there is no player or it is not prepared yet.
            return AudioTrack(
                index = 0, id = null, flags = null,
                disabled = false,
                name = "Track", description = null,
                languages = listOf("", ""), mimeType = null,
                support = TrackSupport.SUPPORTED,
                selected = false,
            )
        }

    override fun getAudioPIDs(): List<AudioTrack> = audioTracks

    override fun getSourceList(): List<Any?> = emptyList<Any?>()

    override fun getBufferPercentage(): Int {
            return 100
        }
    override fun getCurrentPosition(): Long {
            var mediaPlayer = this.mediaPlayer
            if (mediaPlayer != null) {
                if (!isPrepared()) {
                    mediaPlayer = null
                }
                if (mediaPlayer != null) {
                    val currentPosition = mediaPlayer.currentPosition.toLong()
                    val duration = mediaPlayer.duration.toLong()
                    // A positive duration lower than the position is taken as a bad reading. With
                    // duration 5000 and position 6000, the method returns 0. A duration of 0 or
                    // less skips this check.
                    if (1 <= duration && duration < currentPosition) {
                        Timber.d(
                            "Got incorrect position: %d, should be less than %d",
                            currentPosition,
                            duration
                        )
                        Timber.d("    -> fixed to %d", 0L)
                        return 0L
                    }
                    return currentPosition
                }
            }
            return 0L
        }

    override fun getDuration(): Long {
            var mediaPlayer = this.mediaPlayer
            if (mediaPlayer != null) {
                if (!isPrepared()) {
                    mediaPlayer = null
                }
                if (mediaPlayer != null) {
                    return mediaPlayer.duration.toLong()
                }
            }
            return 0L
        }
    override fun isPlaying(): Boolean {
            // The player can throw IllegalStateException in a bad state, so that case reports
            // false.
            return try {
                var mediaPlayer = this.mediaPlayer
                if (mediaPlayer != null) {
                    if (!isPrepared()) {
                        mediaPlayer = null
                    }
                }
                mediaPlayer?.isPlaying ?: false
            } catch (illegalStateException: IllegalStateException) {
                Timber.e(
                    illegalStateException,
                    "Cannot check if the player is playing anything"
                )
                false
            }
        }

    override fun getSpeed(): Int {
            return 1
        }
    override fun getSubtitlesEncoding(): String {
            return "utf-8"
        }
    override fun getVolume(): Float {
            return 0f
        }

    fun isPrepared(): Boolean {
        return prepared
    }

    override fun onDestroy() {
    }

    suspend fun prepare() {
        // Cleared first, so queries made while the player is rebuilt treat it as unprepared.
        this.prepared = false
        // The old player is reset off the main thread before a new one is assigned.
        withContext(Dispatchers.Default) { resetPlayer() }
        withContext(Dispatchers.Main) {
            // A new player for each stream, with this engine's listeners.
            mediaPlayer = MediaPlayer().apply {
                setOnPreparedListener(prepareListener)
                setOnCompletionListener(playbackListener)
                setOnErrorListener(errorListener)
                setOnInfoListener(infoListener)
                setOnSeekCompleteListener(seekCompleteListener)
                setOnBufferingUpdateListener(bufferingListener)
            }
        }
    }

    override suspend fun pause() {
        // The paused state is set before the player is paused, and pausing is skipped when the
        // player is unprepared.
        setState(PlayerEvent.EVENT_PAUSED)
        withContext(Dispatchers.Main) { if (isPrepared()) mediaPlayer?.pause() }
    }

    override suspend fun release() {
        val mediaPlayer = this.mediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.release()
        }
        // Dropping the reference makes later queries take their no-player defaults.
        this.mediaPlayer = null
    }

    override suspend fun resume() {
        // Without a URL there is nothing to resume, so the state goes to stopped instead.
        if (getVideoUrl().isEmpty()) {
            setState(PlayerEvent.EVENT_STOPPED)
            return
        }
        withContext(Dispatchers.Main) { startMediaPlayer() }
    }

    override fun seekTo(position: Long) {
        // Runs on the main thread and does nothing unless the player is prepared; the position is
        // converted to Int milliseconds.
        scope.launch(
            Dispatchers.Main
        ) { if (isPrepared()) mediaPlayer?.seekTo(position.toInt()) }
    }

    override fun setSpeed(speed: Int) {
    }

    override fun setSubtitlesEncoding(encoding: String) {
    }

    override fun setVolume(volume: Float) {
    }

    override suspend fun start() {
        // With no metadata, start returns without changing state.
        val meta = metadata() ?: return
        val path = meta.url
        if (path.isEmpty()) {
            setState(PlayerEvent.EVENT_STOPPED)
            return
        }
        try {
            // If prepare() fails, start returns without setting a data source; only
            // IllegalStateException is logged.
            prepare()
        } catch (ioException: IOException) {
            return
        } catch (illegalStateException: IllegalStateException) {
            Timber.e(illegalStateException)
            return
        }
        try {
            val mediaPlayer = this.mediaPlayer ?: return
            mediaPlayer.setDataSource(path)
            // prepareStart is launched on the main thread and runs alongside the steps below. The
            // state becomes preparing before prepareAsync is called, and the listeners report the
            // rest.
            scope.launch(Dispatchers.Main) { prepareStart() }
            setState(PlayerEvent.EVENT_PREPARING)
            mediaPlayer.prepareAsync()
        } catch (ioException: IOException) {
            Timber.e(ioException)
            // A data source that cannot be opened moves the state to error, while
            // IllegalStateException is only logged.
            setState(PlayerEvent.EVENT_ERROR)
        } catch (illegalStateException: IllegalStateException) {
            Timber.e(illegalStateException)
        }
    }

    override suspend fun stop() {
        super.stop()
        mediaPlayer?.let {
            // Stops only an active player, releasing the held multicast lock first; the reset
            // below runs whenever a player exists.
            if (isPrepared() && isPlaying()) {
                val lock = MulticastLockHolder.lock
                if (lock != null && lock.isHeld) {
                    lock.release()
                }
                withContext(Dispatchers.Default) { it.stop() }
            }
            withContext(Dispatchers.Default) { it.resetSafely() }
        }
        prepared = false
    }

    override fun supportsNativeVolume(): Boolean {
        return false
    }
}
