/*
 * Adapts a media3 ExoPlayer to the BasePlayer contract. It builds a media source for the current
 * URL (DASH, SmoothStreaming, HLS, RTSP or progressive, merged with an external subtitle file when
 * one is set), prepares the player on the main thread, and turns player callbacks into PlayerEvent
 * states through setState. init() must run before start(), because it creates the OkHttp data
 * source factory that every media source is built from. Play state, volume, position and duration
 * are cached in fields by listener callbacks and a one-second polling coroutine, and several
 * getters read those caches rather than the player. Track and language choices are applied by
 * rewriting the DefaultTrackSelector parameters.
 */
package com.telvovia.stbemu.core.player.exo.impl

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistParserFactory
import androidx.media3.exoplayer.offline.FilteringManifestParser
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.ts.AdtsExtractor
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.SubtitleView
import java.io.IOException
import java.lang.ref.SoftReference
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.EnumSet
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import com.telvovia.stb.emu.free.R
import timber.log.Timber
import unnamed.AudioTrack
import unnamed.BasePlayer
import unnamed.FileMetadata
import unnamed.FrameRate
import unnamed.Languages
import unnamed.MediaPlayerHelper
import unnamed.MetadataTrack
import unnamed.PlayerOptions
import unnamed.PlayerEvent
import unnamed.SubtitleTrack
import unnamed.TrackSelectionCoroutine
import unnamed.TrackFlag
import unnamed.Track
import unnamed.TrackCollection
import unnamed.TrackSelectReason
import unnamed.TrackSupport
import unnamed.TrackType
import unnamed.VideoColorInfo
import unnamed.VideoTrack

class ExoPlayer2(
    parentView: View,
    helper: MediaPlayerHelper,
    options: PlayerOptions,
    coroutineScope: CoroutineScope
) : BasePlayer(parentView, helper, options, coroutineScope), Player.Listener,
    VideoRendererEventListener, MediaSourceEventListener, AudioRendererEventListener,
    AudioCapabilitiesReceiver.Listener, AnalyticsListener {
    /**
     * Shared bandwidth estimator. It is handed to the player builder and attached as transfer
     * listener by buildDataSourceFactory(true), so media downloads made through that factory feed
     * its estimate.
     */
    private val bandwidthMeter: DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(helper.context).build()

    /**
     * Scratch objects reused by onTimelineChanged (this one and period below), so reading windows
     * and periods does not allocate on every timeline change.
     */
    private val window = Timeline.Window()

    private val period = Timeline.Period()

    /**
     * Used by mkTrackInfo to turn a Format into a readable track name.
     */
    private val trackNameProvider = DefaultTrackNameProvider(parentView.resources)

    private var stopRequested: Boolean = false
    /**
     * Parsed again on each start() from metadata(); it is an empty Uri when there is no metadata
     * or no url.
     */
    private var videoUri: Uri? = null
    /**
     * Latest coroutine launched by onTracksChanged. A newer track change cancels the older one,
     * and release() cancels it too.
     */
    private var trackUpdateJob: Job? = null
    /**
     * Cached copies of the player's play-when-ready flag and state, written by their callbacks and
     * combined by isPlaying().
     */
    private var playWhenReady = false
    private var playbackState = Player.STATE_IDLE
    /**
     * Last volume reported by onVolumeChanged; the muted getter compares it with 0.5.
     */
    internal var volume: Float = 1.0f
    internal var loadCompleted = false
    /**
     * Written by onEvents and, for the position, by the polling loop. durationMs may hold
     * C.TIME_UNSET, which getDuration turns into 0.
     */
    private var durationMs: Long = 0
    private var positionMs: Long = 0
    /**
     * Created in init(). Every data source factory wraps it, so building a media source before
     * init() throws UninitializedPropertyAccessException.
     */
    private lateinit var httpClientFactory: OkHttpDataSource.Factory
    /**
     * At most one polling loop at a time, because startPositionUpdates cancels this job before
     * launching a new one.
     */
    private var positionUpdateJob: Job? = null

    private val audioCapabilitiesReceiver: AudioCapabilitiesReceiver
    /**
     * When the referenced view has been collected, cues and clears are dropped without error.
     */
    private val subtitleView: SoftReference<SubtitleView>
    private val trackSelector: DefaultTrackSelector
    internal val exoPlayer: ExoPlayer

    init {
        // ExoPlayer2 doesn't handle CookieManager, we need to do it
        if (CookieHandler.getDefault() !== cookieManager) {
            // The manager is one process-wide default shared by every instance. Comparing by
            // identity keeps it from being installed again on each construction.
            CookieHandler.setDefault(cookieManager)
        }

        // Here and below the context is cast to Activity, so constructing with any other context
        // throws ClassCastException. Capability changes arrive at onAudioCapabilitiesChanged.
        audioCapabilitiesReceiver =
            AudioCapabilitiesReceiver(context as Activity, this, AudioAttributes.DEFAULT, null)
        audioCapabilitiesReceiver.register()

        // The !! makes construction fail with NullPointerException unless the activity's layout
        // contains subtitle_view.
        val view = (context as Activity).findViewById<SubtitleView>(R.id.subtitle_view)!!
        view.setUserDefaultStyle()
        view.setUserDefaultTextSize()
        subtitleView = SoftReference(view)

        val context = this.context
        // Tunneling is switched on here. selectTrack and selectLanguage later derive their
        // parameters from these through buildUpon, so the flag carries over to their selections.
        trackSelector = DefaultTrackSelector(context)
        @Suppress("DEPRECATION")
        val newTrackSelectorParameters =
            DefaultTrackSelector.Parameters.Builder().setTunnelingEnabled(true)
        trackSelector.setParameters(newTrackSelectorParameters.build())
        // With EXTENSION_RENDERER_MODE_PREFER, bundled extension renderers are tried before the
        // built-in ones.
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(DefaultLoadControl())
            .setBandwidthMeter(bandwidthMeter)
            .build()
        // The instance is registered both as Player.Listener and as AnalyticsListener. Same-named
        // callbacks that take an EventTime arrive through the analytics path, and those without it
        // through the player path.
        exoPlayer.addListener(this)
        exoPlayer.addAnalyticsListener(this)
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {}

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    /**
     * Any load error seen here, whatever wasCanceled says, becomes EVENT_HTTP_ERROR. The
     * MediaSourceEventListener overload below does the same.
     */
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        setState(PlayerEvent.EVENT_HTTP_ERROR)
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        setState(PlayerEvent.EVENT_HTTP_ERROR)
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
    }

    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters
    ) {
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {}

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {}

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {}

    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onAudioDisabled(counters: DecoderCounters) {}

    override fun onAudioEnabled(counters: DecoderCounters) {}

    override fun onAudioInputFormatChanged(
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
    }

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // Position and duration are cached only when the position jumps or the state changes.
        // Between those events, the polling loop keeps positionMs current.
        if (events.contains(Player.EVENT_POSITION_DISCONTINUITY) ||
            events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
        ) {
            positionMs = player.currentPosition
            durationMs = player.duration
        }
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onMetadata(metadata: Metadata) {
        // Each metadata entry is matched on its concrete type and logged. Entry types not listed
        // in the when are skipped.
        for (i in 0 until metadata.length()) {
            when (val entry = metadata.get(i)) {
                // Metadata
                is IcyInfo ->
                    log("[player:exo]", entry.rawMetadata)
                is EventMessage ->
                    log("[player:exo]", entry.schemeIdUri, entry.id, entry.value)
                // ID3
                is TextInformationFrame ->
                    log("[player:exo]", entry.id, entry.values)
                is UrlLinkFrame ->
                    log("[player:exo]", entry.id, entry.url)
                is PrivFrame ->
                    log("[player:exo]", entry.id, entry.owner)
                is GeobFrame ->
                    log("[player:exo]", entry.id, entry.mimeType, entry.filename, entry.description)
                is ApicFrame ->
                    log("[player:exo]", entry.id, entry.mimeType, entry.description)
                is CommentFrame ->
                    log("[player:exo]", entry.id, entry.language, entry.description)
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Polling runs only while play is requested. isPlaying() combines this flag with
        // playbackState.
        this.playWhenReady = playWhenReady
        if (playWhenReady) {
            startPositionUpdates()
        } else {
            stopPositionUpdates()
        }
        // A ready player that is paused or resumed reports it, as onPlaybackStateChanged does.
        if (playbackState == Player.STATE_READY) {
            setState(if (playWhenReady) PlayerEvent.EVENT_PLAYING else PlayerEvent.EVENT_PAUSED)
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Stored before the switch, so onPlayWhenReadyChanged and isPlaying() see the new state.
        this.playbackState = playbackState
        when (playbackState) {
            Player.STATE_IDLE -> {
                // Going idle stops polling and reports EVENT_NONE, so the last cached position
                // stays as it was.
                stopPositionUpdates()
                setState(PlayerEvent.EVENT_NONE)
            }

            Player.STATE_BUFFERING -> {
                setState(PlayerEvent.EVENT_BUFFERING)
            }

            Player.STATE_READY -> {
                // Polling starts even when paused. The branch reads exoPlayer.playWhenReady
                // directly, not the cached field. onRenderedFirstFrame can report EVENT_PLAY_START
                // a second time for the same start.
                startPositionUpdates()

                if (exoPlayer.playWhenReady) {
                    Timber.d("Player.STATE_READY")
                    setState(PlayerEvent.EVENT_PLAY_START)
                } else {
                    Timber.d("Player.STATE_READY")
                    setState(PlayerEvent.EVENT_PAUSED)
                }
            }

            Player.STATE_ENDED -> {
                Timber.d("Player.STATE_ENDED")

                // Clearing subtitles is launched and not awaited. EVENT_EOF is set before
                // EVENT_STOPPED, so observers see end of file first.
                scope.launch { clearSubtitles() }

                stopPositionUpdates()
                setState(PlayerEvent.EVENT_EOF)
                setState(PlayerEvent.EVENT_STOPPED)
            }
        }
    }

    override fun onPlayerError(exception: PlaybackException) {
        Timber.e(
            "Stream error: %s, error code name: %s, code: %s",
            exception.message,
            exception.errorCodeName,
            exception.errorCode
        )
        // Only BEHIND_LIVE_WINDOW and the 2000–2008 range return early. Every other code, listed
        // or not, ends in EVENT_ERROR.
        when (exception.errorCode) {
            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED,
            PlaybackException.ERROR_CODE_UNSPECIFIED,
            PlaybackException.ERROR_CODE_REMOTE_ERROR,
            PlaybackException.ERROR_CODE_TIMEOUT,
            PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> setState(
                PlayerEvent.EVENT_ERROR
            )

            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                // The player fell behind a live stream's window, so it is moved back to the live
                // default position and prepared again. No state is reported, so observers see
                // buffering resume instead of an error.
                exoPlayer.seekToDefaultPosition()
                exoPlayer.prepare()
                return
            }

            in 2000..2008 -> {
                // Codes 2000 through 2008 are reported as EVENT_HTTP_ERROR, not as EVENT_ERROR.
                setState(PlayerEvent.EVENT_HTTP_ERROR)
                return
            }

            in 3001..3004,
            in 4001..4005,
            in 6000..6008 -> setState(
                PlayerEvent.EVENT_ERROR
            )

            else -> setState(PlayerEvent.EVENT_ERROR)
        }
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val periodCount = timeline.periodCount
        val windowCount = timeline.windowCount
        Timber.d("[timeline changed] $reason; periodCount: $periodCount : windowCount $windowCount")
        // At most three periods and three windows are logged. With five periods, periods 0 to 2
        // are printed, followed by "...".
        val maxedCount = minOf(periodCount, 3)
        for (i in 0 until maxedCount) {
            timeline.getPeriod(i, period, false)
            Timber.d("Period $i: ${Util.usToMs(period.durationUs)}")
        }
        if (periodCount > maxedCount)
            Timber.d("...")

        val maxedWindowCount = minOf(windowCount, 3)
        for (i in 0 until maxedWindowCount) {
            timeline.getWindow(i, window)
            Timber.d("Window $i: ${Util.usToMs(window.durationUs)}")
        }
        if (windowCount > maxedWindowCount)
            Timber.d("...")

        Timber.d("[end timeline changed]")
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracksInfo: Tracks) {
        // Only the newest Tracks snapshot is processed: a job still running for an earlier change
        // is cancelled first.
        trackUpdateJob?.cancel()
        trackUpdateJob = scope.launch { TrackSelectionCoroutine(tracksInfo) }
    }

    override fun onUpstreamDiscarded(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onVideoDisabled(counters: DecoderCounters) {}

    override fun onVideoEnabled(counters: DecoderCounters) {}

    override fun onVideoInputFormatChanged(
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
    }

    override fun onVolumeChanged(volume: Float) {
        this.volume = volume
    }

    override fun onAudioDecoderInitialized(
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        retryCount: Int
    ) {
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame(output: Any, renderTimeMs: Long) {
        setState(PlayerEvent.EVENT_PLAY_START)
    }

    override fun onVideoDecoderInitialized(
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Any change of decoded video size makes the base class recompute the surface size.
        changeSurfaceSize()
    }

    override fun onCues(cueGroup: CueGroup) {
        // Cues must be set on the view from the main thread, so they are posted there. They are
        // lost if the SoftReference has been cleared.
        scope.launch(Dispatchers.Main) {
            subtitleView.get()?.setCues(cueGroup.cues)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    private suspend fun selectTrack(trackType: TrackType, index: Int) =
        withContext(Dispatchers.Main) {
            val exoTrackType = mapTrackType(trackType)
            // Only the first group of the mapped type is used, so the index counts tracks inside
            // that group. If no group matches, including for types that map to -1, nothing
            // changes.
            val group = exoPlayer.currentTracks.groups.firstOrNull { it.type == exoTrackType }
                ?: return@withContext
            selectTrack(group.mediaTrackGroup, index, true)
        }

    private fun selectTrack(trackGroup: TrackGroup, index: Int, enabled: Boolean) {
        Timber.d("selectTrack: %s", trackGroup.id)
        val builder = trackSelector.parameters.buildUpon()
        // The index is 1-based: index 2 with enabled selects track 1 of the group. Index 0, or
        // enabled false, stores an override with no tracks for that group.
        val override = if (index > 0 && enabled) {
            TrackSelectionOverride(trackGroup, listOf(index - 1))
        } else {
            TrackSelectionOverride(trackGroup, emptyList())
        }
        builder.setOverrideForType(override)
        trackSelector.setParameters(builder.build())
    }

    /**
     * Only the first video track is checked. Without video tracks nothing happens; a first track
     * marked NOT_SUPPORTED shows an error but does not stop playback.
     */
    private fun checkIfVideoSupported(tracks: TrackCollection) {
        val videoTrack = tracks.videoTracks.tracks.getOrNull(0)
        if (videoTrack?.support == TrackSupport.NOT_SUPPORTED) {
            Timber.d("Video is not supported")
            mediaPlayerHelper.showError(R.string.player_error_video_not_supported)
        }
    }

    /**
     * Converts the app's track type to the media3 constant. Types other than video, audio and
     * subtitles give -1.
     */
    private fun mapTrackType(trackType: TrackType): Int = when (trackType) {
        TrackType.VIDEO -> C.TRACK_TYPE_VIDEO
        TrackType.AUDIO -> C.TRACK_TYPE_AUDIO
        TrackType.SUBTITLES -> C.TRACK_TYPE_TEXT
        else -> -1
    }

    /**
     * Image, camera-motion, default, none and unknown groups, and any unlisted constant, are
     * logged and become UNKNOWN, which mkTrackInfo turns into null.
     */
    private fun mapTrackTypeFromExo(trackType: Int): TrackType = when (trackType) {
        C.TRACK_TYPE_NONE,
        C.TRACK_TYPE_UNKNOWN,
        C.TRACK_TYPE_DEFAULT,
        C.TRACK_TYPE_IMAGE,
        C.TRACK_TYPE_CAMERA_MOTION -> {
            Timber.i("unsupported track type: %d", trackType)
            TrackType.UNKNOWN
        }

        C.TRACK_TYPE_AUDIO -> TrackType.AUDIO
        C.TRACK_TYPE_VIDEO -> TrackType.VIDEO
        C.TRACK_TYPE_TEXT -> TrackType.SUBTITLES
        C.TRACK_TYPE_METADATA -> TrackType.METADATA
        else -> {
            Timber.i("unsupported track type: %d", trackType)
            TrackType.UNKNOWN
        }
    }

    private fun mkTrackInfo(
        group: Tracks.Group,
        trackGroup: TrackGroup,
        trackType: TrackType,
        index: Int,
        trackIndex: Int
    ): Track? {
        val format = trackGroup.getFormat(trackIndex)
        val label = format.label
        val languageCode = format.language
        val language = getLanguage(languageCode)
        val trackName = trackNameProvider.getTrackName(format)
        // A label is prefixed to the provider's name: label "Main" with provider name "Stereo"
        // gives "Main - Stereo". Without a label only the provider name is used.
        val name = if (!label.isNullOrEmpty()) "$label - $trackName" else trackName
        val support = getTrackSupport(group.getTrackSupport(trackIndex))
        val selected = group.isTrackSelected(trackIndex)
        val id = trackGroup.id
        val selectionFlags = format.selectionFlags
        // Each selection bit of the format sets the matching TrackFlag independently, so a track
        // can be DEFAULT_TRACK and FORCED at once.
        val flags = EnumSet.noneOf(TrackFlag::class.java)
        if (selectionFlags and C.SELECTION_FLAG_DEFAULT != 0) {
            flags.add(TrackFlag.DEFAULT_TRACK)
        }
        if (selectionFlags and C.SELECTION_FLAG_FORCED != 0) {
            flags.add(TrackFlag.FORCED)
        }
        if (selectionFlags and C.SELECTION_FLAG_AUTOSELECT != 0) {
            flags.add(TrackFlag.AUTO_SELECT)
        }
        Timber.d("Track %s: %s", id, name)
        // The languages list drops null entries, so a format without a language code gets an empty
        // list.
        return when (trackType) {
            TrackType.VIDEO -> VideoTrack(
                index, id, flags, name, null, listOfNotNull(language, languageCode),
                format.sampleMimeType, support, selected, format.codecs, null, 0, 0,
                format.bitrate, format.peakBitrate, Size(format.width, format.height),
                VideoColorInfo(format.colorInfo), FrameRate(format.frameRate), null, null
            )

            TrackType.AUDIO -> AudioTrack(
                index, id, flags, false, name, null, listOfNotNull(language, languageCode),
                format.sampleMimeType, support, selected, format.codecs, null, 0, 0,
                format.averageBitrate, format.peakBitrate, format.channelCount, format.sampleRate
            )

            TrackType.SUBTITLES -> SubtitleTrack(
                index, id, flags, name, null, listOfNotNull(language, languageCode),
                format.sampleMimeType, support, selected, null, null, 0, 0, 0, null
            )

            TrackType.METADATA -> MetadataTrack(
                index, id, flags, name, null, listOfNotNull(language, languageCode),
                format.sampleMimeType, support, selected
            )

            TrackType.UNKNOWN -> null
        }
    }

    /**
     * The main URL comes from getVideoUrl(); playbackItem only supplies the subtitle URL. An
     * unsupported content type makes buildMediaSource throw IllegalStateException, which is logged
     * here and turned into null.
     */
    private fun prepareMediaSource(playbackItem: FileMetadata): MediaSource? {
        return try {
            val factory = buildDataSourceFactory(true)
            val mediaSource = buildMediaSource(Uri.parse(getVideoUrl()), factory)
            val subtitleSource = buildSubtitleSource(playbackItem, factory)
            if (subtitleSource != null) {
                MergingMediaSource(mediaSource, subtitleSource)
            } else {
                mediaSource
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
            null
        }
    }

    private suspend fun preparePlayer(resetPosition: Boolean) = withContext(Dispatchers.Main) {
        // A null source ends preparation silently: the player keeps whatever media it had, and no
        // error state is set.
        val mediaSource = prepareMediaSource(FileMetadata(getVideoUrl(), streamSettings?.subtitles)) ?: return@withContext
        exoPlayer.setMediaSource(mediaSource, resetPosition)
        startPlayback(exoPlayer, true, resetPosition)
    }

    internal suspend fun selectDefaultTrack(trackType: TrackType, index: Int) {
        // Negative indices are ignored, so callers can pass -1 to mean "leave the current choice".
        if (index >= 0) {
            selectTrack(trackType, index)
        }
    }

    internal suspend fun startPlayback(
        player: ExoPlayer,
        autoPlay: Boolean,
        resetPosition: Boolean
    ) = withContext(Dispatchers.Main) {
        // Order matters here: seeking first makes prepare() start loading at the default position
        // instead of the previous one. playWhenReady is set last so playback begins only once
        // preparation is under way.
        if (resetPosition) {
            player.seekToDefaultPosition()
        }
        player.prepare()
        player.playWhenReady = autoPlay
    }

    internal suspend fun updateTrackList(tracks: Tracks) = withContext(Dispatchers.IO) {
        // The three lists are rebuilt from scratch on each call. Metadata and unknown groups map
        // to null and are skipped. The first video track is then checked.
        trackSets.videoTracks.clear()
        trackSets.audioTracks.clear()
        trackSets.subtitleTracks.clear()
        for (group in tracks.groups) {
            val trackType = mapTrackTypeFromExo(group.type)
            val state = when (trackType) {
                TrackType.VIDEO -> trackSets.videoTracks
                TrackType.AUDIO -> trackSets.audioTracks
                TrackType.SUBTITLES -> trackSets.subtitleTracks
                else -> null
            } ?: continue
            for (trackIndex in 0 until group.length) {
                // The track's position within its group is passed both as its index and as its
                // format index, so indices restart at 0 in each group.
                mkTrackInfo(group, group.mediaTrackGroup, trackType, trackIndex, trackIndex)
                    ?.let { trackSets.addTrack(it) }
            }
        }
        checkIfVideoSupported(trackSets)
    }

    fun buildSubtitleSource(
        playbackItem: FileMetadata,
        dataSourceFactory: DefaultDataSource.Factory
    ): SingleSampleMediaSource? {
        val subtitlesUrl = playbackItem.subtitlesUrl
        // A null or blank URL means no external subtitles, and prepareMediaSource then uses the
        // main source alone.
        if (subtitlesUrl == null || subtitlesUrl.isBlank()) {
            return null
        }
        val uri = Uri.parse(subtitlesUrl)
        val pathSegments = uri.pathSegments
        // Takes the extension of the last path segment. For "/subs/movie.vtt" the segments are
        // [subs, movie.vtt], which gives "vtt". Any extension not listed below falls back to SubRip.
        val extension = pathSegments
            .takeLast(1)
            .map { getFileExtension(it) }
            .firstOrNull { it.isNotEmpty() }
        val mimeType = when (extension) {
            "ass" -> "text/x-ssa"
            "srt" -> "application/x-subrip"
            "vtt" -> "text/vtt"
            "ttml" -> "application/ttml+xml"
            else -> "application/x-subrip"
        }
        // The Format only carries the MIME type. Language and selection flags are never set on it,
        // so the configuration gets the builder's defaults for both.
        val format = Format.Builder().setSampleMimeType(mimeType).build()
        val subtitle = MediaItem.SubtitleConfiguration.Builder(uri)
            .setMimeType(format.sampleMimeType ?: throw IllegalArgumentException("MIME type not set"))
            .setLanguage(format.language)
            .setSelectionFlags(format.selectionFlags)
            .build()
        // The duration is left as C.TIME_UNSET, so the subtitle source does not declare a length
        // of its own.
        val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory)
            .createMediaSource(subtitle, C.TIME_UNSET)
        Timber.d("External subtitles: %s", uri.toString())
        return subtitleSource
    }

    override fun attachSurface(surface: Surface) {
        // Surface changes are posted to the main thread, so they apply after this call returns.
        scope.launch(Dispatchers.Main) {
            exoPlayer.setVideoSurface(surface)
        }
    }

    suspend fun clearSubtitles() = withContext(Dispatchers.Main) {
        subtitleView.get()?.setCues(emptyList())
    }

    override fun getSourceList(): List<String> {
        return listOf("ffmpegJNI")
    }

    override fun detachSurface() {
        scope.launch(Dispatchers.Main) {
            exoPlayer.clearVideoSurface()
        }
    }

    override fun enableSubtitles(enabled: Boolean) {
        if (!enabled) {
            // Disabling only clears the visible cues; the text track stays selected. Enabling does
            // nothing here.
            scope.launch { clearSubtitles() }
        }
    }

    override fun getBufferPercentage(): Int = exoPlayer.bufferedPercentage

    /**
     * Cached value, refreshed once per second while polling and on discontinuities, so it can lag
     * the player by up to a second.
     */
    override fun getCurrentPosition(): Long = positionMs

    override fun getDisabledTrackId(): Int = -1

    /**
     * C.TIME_UNSET, as used for live or unknown lengths, is reported as 0.
     */
    override fun getDuration(): Long = if (durationMs == C.TIME_UNSET) 0L else durationMs

    private fun isMutedByVolume(): Boolean {
        // Volume below 0.5 counts as muted: 0.3 gives true, 0.5 gives false.
        return getVolume() < 0.5f
    }

    override fun getSpeed(): Int = 1

    override fun getSubtitlesEncoding(): String = "utf-8"

    override val supportsMute: Boolean get() {
        return true
    }

    override fun getVolume(): Float {
        return volume
    }

    override suspend fun init() {
        super.init()
        // Only the builder is created on the IO dispatcher. Following both plain and
        // cross-protocol HTTPS redirects lets streams move between hosts and schemes.
        val client = withContext(Dispatchers.IO) { OkHttpClient.Builder() }
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
        httpClientFactory = OkHttpDataSource.Factory(client).setUserAgent(userAgent)
    }

    override fun isPlaying(): Boolean {
        // True only when the player is ready and play is requested, so buffering or paused states
        // report false.
        return playbackState == Player.STATE_READY && playWhenReady
    }

    override fun loadExternalSubtitles(url: String) {
        super.loadExternalSubtitles(url)

        // Rebuilding keeps the current position, because preparePlayer(false) neither seeks to the
        // default nor resets the position.
        scope.launch { preparePlayer(false) }
    }

    fun buildDataSourceFactory(useBandwidthMeter: Boolean): DefaultDataSource.Factory {
        val context = this.context
        // httpClientFactory is one shared object, so each call replaces its transfer listener for
        // every factory built from it. The returned factory carries the same listener.
        val transferListener = if (useBandwidthMeter) bandwidthMeter else null
        httpClientFactory.setTransferListener(transferListener)
        return DefaultDataSource.Factory(context, httpClientFactory)
            .setTransferListener(transferListener)
    }

    override fun onAudioCapabilitiesChanged(audioCapabilities: AudioCapabilities) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
    }

    override fun onDestroy() {}

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {}

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {}

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
    }

    override fun onShuffleModeChanged(
        eventTime: AnalyticsListener.EventTime,
        shuffleModeEnabled: Boolean
    ) {
    }

    fun buildMediaSource(uri: Uri, dataSourceFactory: DefaultDataSource.Factory): BaseMediaSource {
        // The type is inferred from the URI alone. Any type without a branch hits error(), which
        // throws IllegalStateException for prepareMediaSource to catch.
        return when (val type = Util.inferContentType(uri)) {
            C.CONTENT_TYPE_DASH -> {
                // Chunks load through the given factory, but the manifest uses a factory without
                // the bandwidth meter, so manifest downloads do not feed the estimate. The
                // filtering parser with no stream keys leaves the manifest whole.
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(dataSourceFactory),
                    buildDataSourceFactory(false)
                )
                    .setManifestParser(FilteringManifestParser(DashManifestParser(), emptyList()))
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .setMimeType("application/dash+xml")
                            .build()
                    )
            }

            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(dataSourceFactory),
                buildDataSourceFactory(false)
            )
                .setManifestParser(FilteringManifestParser(SsManifestParser(), emptyList()))
                .createMediaSource(MediaItem.fromUri(uri))

            // The extractor factory accepts non-IDR keyframes as sync points and reads chunk
            // formats from the container.
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .setExtractorFactory(DefaultHlsExtractorFactory(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES, true))
                .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                .createMediaSource(
                    MediaItem.Builder()
                        .setUri(uri)
                        .setMimeType("application/x-mpegURL")
                        .build()
                )

            C.CONTENT_TYPE_RTSP -> {
                // RTSP ignores dataSourceFactory and uses its own transport; only the user agent
                // is shared.
                RtspMediaSource.Factory()
                    .setUserAgent(userAgent)
                    .createMediaSource(MediaItem.fromUri(uri))
            }

            C.CONTENT_TYPE_OTHER -> {
                // Progressive streams get constant-bitrate seeking for formats without an index,
                // access-unit detection and non-IDR keyframes for MPEG-TS, and ignored edit lists
                // for fragmented MP4.
                val extractorsFactory = DefaultExtractorsFactory()
                    .setConstantBitrateSeekingEnabled(true)
                    .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS or DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES)
                    .setAdtsExtractorFlags(AdtsExtractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING)
                    .setFragmentedMp4ExtractorFlags(FragmentedMp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS)
                ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
            }

            else -> error("Unsupported type: $type")
        }
    }

    override suspend fun pause() = withContext(Dispatchers.Main) {
        exoPlayer.pause()
    }

    /**
     * For every renderer of the given type, finds a handled track whose language equals the
     * primary locale, falling back to the secondary one, and stores it as a per-renderer selection
     * override.
     */
    fun selectLanguage(trackType: Int, primary: String, secondary: String) {
        val trackSelector = this.trackSelector
        log("[player:exo]", trackType, primary, secondary)
        // A key missing from Languages.locales falls back to the device locale, so an unknown
        // primary code targets the device language.
        val newPrimaryLanguage = Languages.locales[primary] ?: Locale.getDefault()
        val newSecondaryLanguage = Languages.locales[secondary] ?: Locale.getDefault()
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        if (mappedTrackInfo == null) {
            log("[player:exo]")
            return
        }
        // The track info is null before the player has mapped tracks, and then nothing is
        // selected.
        for (i in 0 until mappedTrackInfo.rendererCount) {
            // If is not correct type, continue forward.
            if (exoPlayer.getRendererType(i) != trackType) {
                continue
            }

            val trackGroups = mappedTrackInfo.getTrackGroups(i)

            var secondaryGroupIndex: Int = -1
            var requestedTrackIndex: Int = -1
            var secondaryTrackIndex: Int = -1
            var requestedGroupIndex: Int = -1

            for (j in 0 until trackGroups.length) {
                val trackGroup = trackGroups.get(j)

                for (k in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(k)

                    val lang = format.language
                    // Tracks without a language code can never match and are skipped.
                    if (lang.isNullOrEmpty())
                        continue

                    // Only 4 (handled) counts as supported here
                    val support = when (mappedTrackInfo.getTrackSupport(i, j, k)) {
                        C.FORMAT_UNSUPPORTED_TYPE, C.FORMAT_UNSUPPORTED_SUBTYPE, C.FORMAT_UNSUPPORTED_DRM -> TrackSupport.NOT_SUPPORTED
                        C.FORMAT_EXCEEDS_CAPABILITIES -> TrackSupport.FORMAT_EXCEEDS_CAPABILITIES
                        C.FORMAT_HANDLED -> TrackSupport.SUPPORTED
                        else -> TrackSupport.NOT_SUPPORTED
                    }
                    if (support != TrackSupport.SUPPORTED)
                        continue

                    // A Locale built from a bare language code equals the target only when the
                    // target also has no country or variant.
                    val resolved = Locale(lang)

                    // Later matches overwrite earlier ones, so the last handled track in the
                    // primary language wins.
                    if (resolved == newPrimaryLanguage) {
                        requestedGroupIndex = j
                        requestedTrackIndex = k
                    }

                    if (resolved == newSecondaryLanguage) {
                        secondaryGroupIndex = j
                        secondaryTrackIndex = k
                    }
                }
            }

            // Fall back to the secondary language when the primary one was not found
            if (requestedTrackIndex <= -1)
                requestedTrackIndex = secondaryTrackIndex

            if (requestedGroupIndex <= -1)
                requestedGroupIndex = secondaryGroupIndex

            // Primary "de" found at group 1, track 0 gives override (1, 0). With no German track
            // and a secondary match at (2, 3), group and track both fall back to (2, 3).
            val override: DefaultTrackSelector.SelectionOverride? = if (requestedTrackIndex > -1) {
                DefaultTrackSelector.SelectionOverride(requestedGroupIndex, requestedTrackIndex)
            } else {
                null
            }
            // Do not disable the renderer if this is the audio track selection.
            if (override == null && trackType == C.TRACK_TYPE_AUDIO)
                // This return leaves the whole method, so renderers of this type after the current
                // one are not visited.
                return

            // Update the parameters with the override.
            val parametersBuilder = trackSelector.parameters.buildUpon()
            @Suppress("DEPRECATION")
            parametersBuilder.setSelectionOverride(i, trackGroups, override)
            // For subtitles a null override is still stored for the renderer.
            trackSelector.setParameters(parametersBuilder.build())
        }
    }

    override suspend fun release() {
        // Release order: polling and the track job stop, surface callbacks go, base resources are
        // released, then the receiver and the player, and the surface is cleared last.
        stopPositionUpdates()
        trackUpdateJob?.cancel()
        Timber.d("[player] release")
        surfaceHolder?.removeCallback(surfaceCallback)
        releaseResources()
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is logged so the player release below still runs.
            audioCapabilitiesReceiver.unregister()
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
        exoPlayer.release()
        clearSurface()
    }

    override suspend fun resume() = withContext(Dispatchers.Main) {
        exoPlayer.play()
    }

    /**
     * The seek is posted to the main thread, and the cached position changes only when onEvents or
     * polling next runs.
     */
    override fun seekTo(position: Long) {
        scope.launch(Dispatchers.Main) {
            exoPlayer.seekTo(position)
        }
    }

    override fun selectAudioLanguage(primary: String, secondary: String) {
        selectLanguage(C.TRACK_TYPE_AUDIO, primary, secondary)
    }

    override fun selectSubtitlesLanguage(primary: String, secondary: String) {
        selectLanguage(C.TRACK_TYPE_TEXT, primary, secondary)
    }

    override fun selectTrackForType(
        trackType: TrackType,
        index: Int,
        reason: TrackSelectReason
    ): Track? {
        when (trackType) {
            TrackType.VIDEO -> {
                // The reason is written under the trackSets lock. Audio and subtitles below follow
                // the same pattern with their own track sets.
                synchronized(trackSets) {
                    trackSets.videoTracks.selectReason = reason
                }
                // The reason is stored under the trackSets lock before the selection is
                // launched. The switch happens asynchronously, so this method always returns null
                // rather than the chosen track. A negative index is ignored by selectDefaultTrack,
                // and 0 clears the selection for the type.
                scope.launch { selectDefaultTrack(trackType, index) }
            }
            TrackType.AUDIO -> {
                synchronized(trackSets) {
                    trackSets.audioTracks.selectReason = reason
                }
                scope.launch { selectDefaultTrack(trackType, index) }
            }
            TrackType.SUBTITLES -> {
                synchronized(trackSets) {
                    trackSets.subtitleTracks.selectReason = reason
                }
                scope.launch { selectDefaultTrack(trackType, index) }
            }
            else -> {}
        }
        return null
    }

    /**
     * The getter depends on the cached volume, not on a separate flag. The setter writes 0 or 1,
     * so unmuting restores full volume, not the level that was set before.
     */
    override var muted: Boolean
        get() = isMutedByVolume()
        set(mute) {
        // Timber.tag applies only to the next log call on this thread, here the setMuted line.
        Timber.tag("[player:exo]")
        Timber.i("setMuted(%s)", mute)
        scope.launch(Dispatchers.Main) {
            exoPlayer.volume = if (mute) 0f else 1f
        }
    }

    override fun setSpeed(speed: Int) {

    }

    override fun setSubtitlesEncoding(encoding: String) {

    }

    override fun setVolume(volume: Float) {
        // The cached volume field changes only when the player reports back through
        // onVolumeChanged.
        scope.launch(Dispatchers.Main) {
            exoPlayer.volume = volume
        }
    }

    override suspend fun start() {
        // Both flags are reset before preparation, and EVENT_PREPARING is reported before any
        // permission check.
        setState(PlayerEvent.EVENT_PREPARING)
        stopRequested = false
        loadCompleted = false
        // A missing url gives Uri.parse(""), whose scheme is null and so counts as a local path
        // below.
        videoUri = Uri.parse(metadata()?.url ?: "")
        prepareStart()

        val uri = videoUri!!
        val scheme = uri.scheme
        // Local paths (no scheme, or "file") need storage read permission. Without it the
        // permission is requested with request code 0, and start() returns without preparing;
        // state stays EVENT_PREPARING.
        if ((TextUtils.isEmpty(scheme) || scheme == "file") &&
            (context as Activity).checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            (context as Activity).requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                0
            )
            return
        }
        // Passing true starts the new media from its default position.
        preparePlayer(true)
    }

    fun startPositionUpdates() {
        // Cancelling first means repeated calls from onPlayWhenReadyChanged and STATE_READY never
        // stack loops.
        stopPositionUpdates()
        positionUpdateJob = scope.launch {
            while (isActive) {
                positionMs = exoPlayer.currentPosition
                delay(POSITION_UPDATE_INTERVAL)
            }
        }
    }

    override suspend fun stop() {
        super.stop()
        // The base class stops first, then the player is stopped on the main thread.
        withContext(Dispatchers.Main) {
            exoPlayer.stop()
        }
    }

    fun stopPositionUpdates() {
        positionUpdateJob?.cancel()
    }

    override fun supportsNativeVolume(): Boolean {
        return true
    }

    /**
     * Width and height read 0 while no video format is selected.
     */
    override fun videoHeight(): Int = exoPlayer.videoFormat?.height ?: 0

    override fun videoWidth(): Int = exoPlayer.videoFormat?.width ?: 0

    companion object {
        /**
         * ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that set them.
         */
        private val cookieManager = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        /**
         * Period of the position polling loop.
         */
        private val POSITION_UPDATE_INTERVAL = 1000.milliseconds

        private fun getLanguage(languageCode: String?): String? {
            // Null gives null. Otherwise the code goes through Locale, which lowercases it, so
            // "EN" becomes "en".
            if (languageCode == null) {
                return null
            }
            return try {
                Locale(languageCode).language
            } catch (e: NullPointerException) {
                null
            }
        }

        // 0..2 are the unsupported format levels, 3 exceeds capabilities
        private fun getTrackSupport(formatSupport: Int): TrackSupport = when (formatSupport) {
            // Any other level, including FORMAT_HANDLED, counts as SUPPORTED. selectLanguage
            // instead treats unknown levels as NOT_SUPPORTED.
            C.FORMAT_UNSUPPORTED_TYPE, C.FORMAT_UNSUPPORTED_SUBTYPE, C.FORMAT_UNSUPPORTED_DRM -> TrackSupport.NOT_SUPPORTED
            C.FORMAT_EXCEEDS_CAPABILITIES -> TrackSupport.FORMAT_EXCEEDS_CAPABILITIES
            else -> TrackSupport.SUPPORTED
        }

        private fun getFileExtension(pathSegment: String): String {
            // "movie.vtt" gives "vtt". A segment without a dot has index -1, so the whole segment
            // "movie" is returned. A trailing dot as in "movie." fails the test and returns ".".
            val dotIndex = pathSegment.lastIndexOf('.')
            return if (dotIndex + 1 < pathSegment.length) {
                pathSegment.substring(dotIndex + 1)
            } else {
                pathSegment.substring(dotIndex)
            }
        }
    }
}
