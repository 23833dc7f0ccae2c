/*
 * Drives playback through LibVLC behind the BasePlayer contract. start() releases any earlier
 * player and builds a LibVLC instance with options chosen from the device's CPU specs. It then
 * binds the video output to the surface view, plays the metadata URL and turns the player's events
 * into PlayerEvent states. When playback starts or the media fires an event, updateTrackList reads
 * the media's tracks, pairs each video, audio and subtitle track with the player's track
 * descriptions, and adds them to a track collection. The libVlc and mediaPlayer fields are shared
 * by the control methods, which reach the player through safeCall, and releaseResources tears both
 * down and clears them.
 */
package com.telvovia.stbemu.core.player.vlc.impl

import android.net.Uri
import android.util.Size
import android.view.Surface
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia
import org.videolan.libvlc.interfaces.IVLCVout
import org.videolan.libvlc.util.VLCUtil
import unnamed.AspectRatio
import unnamed.AudioTrack
import unnamed.BasePlayer
import unnamed.FrameRate
import unnamed.PlayerEvent
import unnamed.MediaPlayerHelper
import unnamed.PlayerOptions
import unnamed.SubtitleTrack
import unnamed.SurfaceSize
import unnamed.Track
import unnamed.TrackCollection
import unnamed.TrackSelectReason
import unnamed.TrackSupport
import unnamed.TrackType
import unnamed.VideoOrientation
import unnamed.VideoProjection
import unnamed.VideoTrack
import timber.log.Timber
import unnamed.applyVlcStreamOptions

/**
 * A surface view from the base class must be set before start(); without one, start() logs an
 * error and returns after creating the player.
 */
class VlcPlayer(
    parentView: View,
    helper: MediaPlayerHelper,
    options: PlayerOptions,
    coroutineScope: CoroutineScope
) : BasePlayer(parentView, helper, options, coroutineScope) {
    companion object {

        @JvmStatic
        fun logEvent(event: MediaPlayer.Event) {
        }

        // Maps a track type to the matching IMedia.Track.Type value
        private fun getVlcTrackType(type: TrackType): Int = when (type) {
            TrackType.VIDEO -> IMedia.Track.Type.Video
            TrackType.AUDIO -> IMedia.Track.Type.Audio
            TrackType.SUBTITLES -> IMedia.Track.Type.Text
            else -> IMedia.Track.Type.Unknown
        }

        /**
         * Maps the numeric projection reported for a video track; any value other than 0, 1 or 256
         * becomes UNKNOWN.
         */
        private fun getProjection(projection: Int): VideoProjection = when (projection) {
            0 -> VideoProjection.RECTANGULAR
            1 -> VideoProjection.EQUI_RECTANGULAR
            256 -> VideoProjection.CUBE_MAP_LAYOUT_STANDARD
            else -> VideoProjection.UNKNOWN
        }

        /**
         * Codes 0 through 7 map in order to the eight orientations; anything else, including
         * negative values, becomes UNKNOWN.
         */
        private fun getOrientation(orientation: Int): VideoOrientation = when (orientation) {
            0 -> VideoOrientation.TOP_LEFT
            1 -> VideoOrientation.TOP_RIGHT
            2 -> VideoOrientation.BOTTOM_LEFT
            3 -> VideoOrientation.BOTTOM_RIGHT
            4 -> VideoOrientation.LEFT_TOP
            5 -> VideoOrientation.LEFT_BOTTOM
            6 -> VideoOrientation.RIGHT_TOP
            7 -> VideoOrientation.RIGHT_BOTTOM
            else -> VideoOrientation.UNKNOWN
        }

        /**
         * The track is keyed by the player's description id, so it is marked active when that id
         * equals the player's current video track. Aspect keeps the sample-aspect numerator and
         * denominator and is flagged valid only when both are non-zero. Frame rate is num/den,
         * e.g. 30000/1001 gives about 29.97, and it is -1.0 when the denominator is zero or
         * negative.
         */
        private fun createVideoTrack(
            description: MediaPlayer.TrackDescription,
            track: IMedia.VideoTrack,
            activeIndex: Int
        ) = VideoTrack(
            description.id, null, null, description.name, track.description,
            listOfNotNull(track.language, track.language), null, TrackSupport.SUPPORTED,
            activeIndex == description.id, track.codec, track.originalCodec, track.profile, track.level,
            track.bitrate, 0, Size(track.width, track.height),
            aspectRatio = AspectRatio(track.sarNum, track.sarDen, 0.0, false, track.sarNum != 0 && track.sarDen != 0),
            frameRate = FrameRate(if (track.frameRateDen > 0) track.frameRateNum.toDouble() / track.frameRateDen else -1.0),
            orientation = getOrientation(track.orientation), projection = getProjection(track.projection)
        )

        /**
         * Uses the same id and active rule as video tracks and adds the channel count and sample
         * rate from the media track.
         */
        private fun createAudioTrack(
            description: MediaPlayer.TrackDescription,
            track: IMedia.AudioTrack,
            activeIndex: Int
        ) = AudioTrack(
            description.id, null, null, false, description.name, track.description,
            listOfNotNull(track.language, track.language), null, TrackSupport.SUPPORTED,
            activeIndex == description.id, track.codec, track.originalCodec, track.profile, track.level,
            track.bitrate, 0, track.channels, track.rate
        )

        /**
         * Uses the same id and active rule and carries the subtitle encoding from the media track.
         */
        private fun createSubtitleTrack(
            description: MediaPlayer.TrackDescription,
            track: IMedia.SubtitleTrack,
            activeIndex: Int
        ) = SubtitleTrack(
            description.id, null, null, description.name, track.description,
            listOfNotNull(track.language, track.language), null, TrackSupport.SUPPORTED,
            activeIndex == description.id, track.codec, track.originalCodec, track.profile, track.level,
            track.bitrate, track.encoding
        )
    }

    /**
     * Created anew in each start() and released after the player in releaseResources; it is null
     * before start and after release.
     */
    var libVlc: LibVLC? = null

    /**
     * Control methods reach this through safeCall, so while it is null they return null or their
     * fallback value.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Passed to LibVLC as the network caching value, in milliseconds.
     */
    val networkCachingMs = 5000

    init {
        // Keep LibVLC from loading its native libraries on its own
        try {
            LibVLC::class.java.getDeclaredField("sLoaded").apply {
                isAccessible = true
                set(null, true)
            }
        } catch (e: Exception) {
            // A failed reflection is only logged, and construction continues.
            Timber.e(e)
        }
    }

    override fun getSubtitlesEncoding(): String = "utf-8"

    /**
     * Reports a full buffer at all times; no buffering progress is read from the player.
     */
    override fun getBufferPercentage(): Int = 100

    /**
     * Does work only when metadata holds a URL. Any previous player and LibVLC are released first,
     * so the old instances are gone before new ones are built.
     */
    override suspend fun start() {
        releaseResources()
        setState(PlayerEvent.EVENT_PREPARING)
        clearSurface()

        metadata()?.url?.let {
            val url = Uri.parse(it)
            val context = context.applicationContext
            val options = mutableListOf<String>().apply {
                add("--audio-time-stretch")
                var mCodecOption = -1
                // The skip-loop-filter level comes from the CPU. ARMv6 without ARMv7, or MIPS,
                // gives 4. More than two cores at 1200 MHz or more, or at 1200 BogoMIPS, gives 1.
                // Anything else gives 3, and null specs leave it at -1. E.g. a 4-core 1.8 GHz
                // ARMv7 device gets 1.
                VLCUtil.getMachineSpecs()?.run {
                    if (hasArmV6 && !hasArmV7 || hasMips) { //Phone specs are low
                        mCodecOption = 4
                    } else if (frequency >= 1200 && processors > 2) { //More than two cores at 1.2 GHz or higher
                        mCodecOption = 1
                    } else if (bogoMIPS >= 1200 && processors > 2) {
                        mCodecOption = 1
                        Timber.tag("[player:vlc]")
                    } else
                    mCodecOption = 3
                }
                add("--avcodec-skiploopfilter=$mCodecOption")
                // Flags and their values go in as separate list entries, so each value must
                // directly follow its flag.
                add("--avcodec-skip-frame")
                add("0")
                add("--avcodec-skip-idct")
                add("0")
                add("--subsdec-encoding=")
                add("--stats")
                add("--network-caching=$networkCachingMs")
                add("--android-display-chroma=RV32")
                // Fewer than two processors selects the ugly resampler; otherwise, including when
                // the specs are null, soxr is used.
                add("--audio-resampler=${if (VLCUtil.getMachineSpecs()?.let { specs -> specs.processors < 2 } == true) "ugly" else "soxr"}")
                add("--vout=gles2,none")
                add("--no-ts-trust-pcr")
            }

            libVlc = LibVLC(context, options).apply {
                // The same user agent string fills both arguments.
                setUserAgent(userAgent, userAgent)
            }
            val vlcPlayer = MediaPlayer(libVlc).apply {
                updateVideoSurfaces()
            }
            // Stored before the listener and video output are set up, so releaseResources can
            // still find and release the player if start returns early.
            mediaPlayer = vlcPlayer

            // The player's events become the engine's state.
            vlcPlayer.setEventListener { event ->
                logEvent(event)
                // Only these five event types change state; Playing also refreshes the track list,
                // because the player's track descriptions are read from it.
                when (event.type) {
                    MediaPlayer.Event.Playing -> {
                        setState(PlayerEvent.EVENT_PLAY_START)
                        updateTrackList()
                    }
                    MediaPlayer.Event.Paused -> setState(PlayerEvent.EVENT_PAUSED)
                    MediaPlayer.Event.Stopped -> setState(PlayerEvent.EVENT_STOPPED)
                    MediaPlayer.Event.EndReached -> setState(PlayerEvent.EVENT_EOF)
                    MediaPlayer.Event.EncounteredError -> setState(PlayerEvent.EVENT_ERROR)
                }
            }

            val vout = vlcPlayer.vlcVout
            // Without a surface view, start returns here and leaves the player created but with no
            // media and not playing.
            if (getSurfaceView() != null) {
                vout.setVideoView(getSurfaceView())
            } else {
                Timber.e("Surface view not set")
                return
            }

            // The empty object compiles only because every method of the callback interface has a
            // default body.
            vout.addCallback(object : IVLCVout.Callback {})
            vout.attachViews()
            val media = Media(libVlc, url).apply {
                // Hardware decoding is both enabled and forced, and the media starts with the
                // video-paused option.
                setHWDecoderEnabled(true, true)
                addOption(":video-paused")
            }

            // Suspends until the stream options are added, so every option is in place before the
            // media is handed to the player.
            applyStreamSettings(media)

            // Media events bring the track list up to date.
            media.setEventListener { updateTrackList() }
            // The player takes its own reference on assignment, which is why the local reference
            // is released right after.
            vlcPlayer.media = media
            media.release()
            vlcPlayer.play()
        } ?: metadata()
    }

    /**
     * Runs the call on the IO dispatcher; without a player it does nothing.
     */
    override suspend fun resume() {
        withContext(Dispatchers.IO) {
            mediaPlayer.safeCall { play() }
        }
    }

    override suspend fun pause() {
        withContext(Dispatchers.IO) {
            mediaPlayer.safeCall { pause() }
        }
    }

    /**
     * The base stop runs first, then the player stops off the main thread; STOPPED is set even
     * when no player exists.
     */
    override suspend fun stop() {
        super.stop()
        withContext(Dispatchers.IO) {
            mediaPlayer.safeCall { stop() }
        }
        setState(PlayerEvent.EVENT_STOPPED)
    }

    /**
     * The position is absolute, in milliseconds, and the call is ignored when no player exists.
     */
    override fun seekTo(posMs: Long) {
        mediaPlayer.safeCall {
            setTime(posMs)
        }
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer.safeCall { isPlaying } ?: false
    }

    override fun getDuration(): Long {
        // Length and time come from the player in milliseconds; both fall back to 0 when there is
        // no player or the call throws IllegalStateException.
        return mediaPlayer.safeCall { length } ?: 0L
    }

    override fun getCurrentPosition(): Long {
        return mediaPlayer.safeCall { time } ?: 0L
    }

    /**
     * Volume and speed are not forwarded to the player, and their getters return 0.
     */
    override fun setVolume(percent: Float) {
        Timber.w("setVolume(%s) not implemented", percent)
    }

    override fun getVolume() = 0f

    override fun setSpeed(value: Int) {
        Timber.w("setSpeed(%d) not implemented", value)
    }

    override fun getSpeed(): Int {
        return 0
    }

    override fun setSubtitlesEncoding(value: String) {
        Timber.w("setSubtitlesEncoding('%s') not implemented", value)
    }

    /**
     * Only disabling acts, through subtitle track id -1; enabling leaves the current selection
     * unchanged.
     */
    override fun enableSubtitles(enable: Boolean) {
        if (!enable)
            mediaPlayer.safeCall { setSpuTrack(-1) }
    }

    override fun loadExternalSubtitles(url: String) {
        super.loadExternalSubtitles(url)
        // The URL is added as a subtitle slave with selection requested.
        mediaPlayer?.safeCall { addSlave(IMedia.Slave.Type.Subtitle, url, true) }
    }

    /**
     * The index is the player's track id, the same id used when tracks are built, so a successful
     * set finds the matching Track.
     */
    override fun selectTrackForType(trackType: TrackType, index: Int, reason: TrackSelectReason): Track? {
        val result = mediaPlayer.safeCall {
            when (trackType) {
                TrackType.VIDEO -> setVideoTrack(index)
                TrackType.AUDIO -> setAudioTrack(index)
                TrackType.SUBTITLES -> setSpuTrack(index)
                else -> false
            }
        } ?: false
        // A track is returned only when the player accepted the selection; the lookup runs under
        // the track lists' lock.
        return if (result) synchronized(trackSets) { trackSets.findTrack(trackType, index) } else null
    }

    /**
     * -1 is the id that enableSubtitles passes to setSpuTrack to turn subtitles off.
     */
    override fun getDisabledTrackId() = -1

    override fun attachSurface(surface: Surface) {
        // The surface is set on the video output with no surface texture.
        mediaPlayer?.vlcVout?.setVideoSurface(surface, null)
    }

    override fun detachSurface() {
        // Views are detached only while they are attached.
        mediaPlayer?.vlcVout?.takeIf { it.areViewsAttached() }?.detachViews()
    }

    /**
     * The URL check runs on the main thread and is case-insensitive, so "X.M3U8" also caps
     * adaptive streams at 720. Without a URL, only the lambda exits, and the shared stream options
     * are still applied.
     */
    private suspend fun applyStreamSettings(media: IMedia) {
        withContext(Dispatchers.Main) {
            val url = metadata()?.url?.lowercase() ?: return@withContext
            if (url.endsWith(".m3u8")) {
                media.addOption(":adaptive-maxheight=720")
            }
        }
        applyVlcStreamOptions(this, media)
    }

    override fun supportsNativeVolume() = false

    /**
     * The set is created up front, and tracks are added to it after this method returns, one type
     * at a time, inside the launched coroutine.
     */
    fun updateTrackList() {
        val tracks = createTrackSet()
        scope.launch {
            val player = mediaPlayer ?: return@launch
            val media = player.media ?: return@launch
            // The media's tracks are copied into a list before the media handle taken from the
            // player is released.
            val mediaTracks = (0 until media.trackCount).mapNotNull { media.getTrack(it) }
            media.release()
            for (type in listOf(TrackType.VIDEO, TrackType.AUDIO, TrackType.SUBTITLES)) {
                addAllTracks(player, tracks, type, mediaTracks)
            }
        }
    }

    /**
     * Track building runs on IO, and the collection is locked only for the add itself.
     */
    internal suspend fun addAllTracks(
        player: MediaPlayer,
        tracks: TrackCollection,
        type: TrackType,
        mediaTracks: List<IMedia.Track>
    ) {
        withContext(Dispatchers.IO) {
            val typeTracks = makeTracks(player, type, mediaTracks)
            synchronized(tracks) {
                tracks.addTracks(type, typeTracks)
            }
        }
    }

    // Returns the value unchanged; the arguments only describe it
    private fun <T> debugReturn(value: T, vararg args: Any?): T = value

    /**
     * Returns the player's current track id for the type; it is -1 when the type is not video,
     * audio or subtitles, or when there is no player.
     */
    private suspend fun getActiveTrackIndex(type: TrackType): Int = withContext(Dispatchers.IO) {
        val index = mediaPlayer.safeCall {
            when (type) {
                TrackType.VIDEO -> videoTrack
                TrackType.AUDIO -> audioTrack
                TrackType.SUBTITLES -> spuTrack
                else -> -1
            }
        } ?: -1
        debugReturn(index, type)
    }

    /**
     * Returns an empty array when the player gives null or the type is not one of the three.
     */
    private suspend fun tracks(player: MediaPlayer, type: TrackType): Array<MediaPlayer.TrackDescription> =
        withContext(Dispatchers.IO) {
            when (type) {
                TrackType.VIDEO -> player.videoTracks
                TrackType.AUDIO -> player.audioTracks
                TrackType.SUBTITLES -> player.spuTracks
                else -> null
            } ?: emptyArray()
        }

    // Pairs the media's tracks of the given type with the player's track descriptions;
    // the first description is skipped
    private suspend fun makeTracks(player: MediaPlayer, type: TrackType, mediaTracks: List<IMedia.Track>): List<Track> {
        // The nth media track of the type is paired with description n+1. E.g. with descriptions
        // [d0, d1, d2], the first audio track gets d1 and the second gets d2; a third track has no
        // description and is dropped.
        val vlcType = getVlcTrackType(type)
        val activeIndex = getActiveTrackIndex(type)
        val descriptions = tracks(player, type)
        return mediaTracks
            .filter { it.type == vlcType }
            .withIndex()
            .mapNotNull { (index, track) ->
                val description = descriptions.getOrNull(index + 1) ?: return@mapNotNull null
                when (track) {
                    is IMedia.VideoTrack -> createVideoTrack(description, track, activeIndex)
                    is IMedia.AudioTrack -> createAudioTrack(description, track, activeIndex)
                    is IMedia.SubtitleTrack -> createSubtitleTrack(description, track, activeIndex)
                    else -> null
                }
            }
    }

    /**
     * Names of the native libraries this engine uses.
     */
    override fun getSourceList() = listOf("c++_shared", "vlc", "vlcjni")

    fun updateVideoSettings() {
    }

    /**
     * Only IllegalStateException is caught and logged, and any other exception propagates; a null
     * receiver returns null without running the block.
     */
    fun <R> MediaPlayer?.safeCall(block: MediaPlayer.() -> R): R? {
        return try {
            return this?.block()
        } catch (e: IllegalStateException) {
            Timber.e(e, "Cannot get VLC player instance")
            return null
        }
    }

    /**
     * Follows the same contract as the MediaPlayer variant.
     */
    fun <R> LibVLC?.safeCall(block: LibVLC.() -> R): R? {
        return try {
            return this?.block()
        } catch (e: IllegalStateException) {
            Timber.e(e, "Cannot get LibVLC instance")
            return null
        }
    }

    fun onCreate() {
    }

    fun onStart() {
    }

    override fun onDestroy() {
    }

    /**
     * Initializes the base first, then drops any leftover player and LibVLC.
     */
    override suspend fun init() {
        super.init()
        releaseResources()
    }

    override suspend fun release() {
        releaseResources()
        mediaPlayer.safeCall { release() }
    }

    /**
     * Order matters: views are detached on the main thread, and the player is released before the
     * LibVLC it was created from. Both fields are then cleared so later safeCalls see null.
     */
    override suspend fun releaseResources() {
        withContext(Dispatchers.Main) {
            mediaPlayer.safeCall {
                updateVideoSurfaces()
                vlcVout.detachViews()
            }
        }
        withContext(Dispatchers.IO) {
            mediaPlayer.safeCall {
                release()
            }
        }
        mediaPlayer = null
        withContext(Dispatchers.IO) {
            libVlc.safeCall {
                release()
            }
        }
        libVlc = null
        clearSurface()
    }

    /**
     * The base computes the new size first; the player's surface update is then posted to the main
     * handler, where it runs later.
     */
    override fun changeSurfaceSize(): SurfaceSize {
        return super.changeSurfaceSize().apply {
            mainHandler.post {
                mediaPlayer?.safeCall {
                    updateVideoSurfaces()
                }
            }
        }
    }
}
