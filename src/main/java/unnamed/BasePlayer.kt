/*
 * Base class for video players: it sizes and positions a SurfaceView inside a root view, rewrites
 * stream URLs before playback and keeps the player state, track lists and status events that
 * subclasses fill in. init() must run first; it finds the surface, hooks the surface callback and
 * applies the saved aspect ratio. play() resets the tracks, turns the URL into its final form
 * through setURL() and then calls start() or stop(). Layout state lives in the shared VideoState:
 * updateVideoSize(), the surface callback and applyAspectRatio() write to it, and
 * changeSurfaceSize() and updateParentView() turn it into layout params. State changes reach
 * listeners through statusPublisher.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import java.lang.ref.SoftReference
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

public abstract class BasePlayer(public val rootView: View, public val mediaPlayerHelper: MediaPlayerHelper, public val options: PlayerOptions, protected val scope: CoroutineScope) : SurfaceHolderHost {

    /**
     * Current event; only setState() writes it, and both availableActions and state are derived
     * from it.
     */
    private var mState: PlayerEvent = PlayerEvent.EVENT_NONE

    /**
     * Set before loading starts so that repeated calls skip the load; reset when loading fails so
     * a later call can try again.
     */
    private var dependenciesLoaded = false

    override var playerState: PlayerStateHolder = VideoState()

    /**
     * A soft reference, so getSurfaceView() can return null once the view is reclaimed, and every
     * caller goes through it with a null check.
     */
    private var surfaceViewRef = SoftReference<SurfaceView>(null)

    // 3586: pause, play/pause, play from media id and from search; 3588 has play instead of pause
    override val availableActions: Long
        get() = when (mState) {
            PlayerEvent.EVENT_PLAYING -> 3586L
            else -> 3588L
        }

    override val statusPublisher: EventPublisher<PlayerStatusEvent> = EventPublisher()
    override val errorPublisher: EventPublisher<FailInfo> = EventPublisher()

    /**
     * Shared track lists; all readers and play() lock on this object before touching them.
     */
    protected val trackSets = TrackCollection()

    override var streamSettings: StreamSettings? = null
    override var fileMetadata: FileMetadata? = null
    override var isOnFront: Boolean = false

    // Numeric player state derived from the position of the current event
    override val state: Int
        get() = when (mState.ordinal) {
            // Maps PlayerEvent by ordinal, so reordering that enum changes what this returns;
            // ordinals not listed give 1.
            5 -> 7
            7 -> 6
            2 -> 3
            4, 1 -> 1
            0 -> 0
            3 -> 2
            6, 9 -> 3
            8, 10 -> 6
            11, 12 -> 8
            else -> 1
        }

    override fun getDisabledTrackId(): Int = -1
    override fun getVideoPID(): VideoTrack? {
        synchronized(trackSets) {
            return trackSets.videoTracks.selected()
        }
    }

    public open fun getVideoPIDs(): List<VideoTrack> {
        synchronized(trackSets) {
            return trackSets.videoTracks.tracks
        }
    }

    override fun getAudioPID(): AudioTrack? {
        synchronized(trackSets) {
            return trackSets.audioTracks.selected()
        }
    }


    override fun getAudioPIDs(): List<AudioTrack> {
        synchronized(trackSets) {
            return trackSets.audioTracks.tracks
        }
    }

    override fun getSubtitlePID(): SubtitleTrack? {
        synchronized(trackSets) {
            return trackSets.subtitleTracks.selected()
        }
    }

    override fun getSubtitlePIDs(): List<SubtitleTrack> {
        synchronized(trackSets) {
            return trackSets.subtitleTracks.tracks
        }
    }

    override var aspectRatio: SurfaceType
        get() = (playerState as VideoState).aspectRatio
        set(value) {
            // The change is applied in a launched coroutine, so the getter can still return the
            // old value until that coroutine has run.
            scope.launch {
                applyAspectRatio(value, true)
            }
        }

    override fun getVideoUrl(): String {
        return metadata()?.url ?: ""
    }

    override fun videoWidth(): Int = (playerState as VideoState).videoWidth
    override fun videoHeight(): Int = (playerState as VideoState).videoHeight
    override fun isFullScreen(): Boolean {
        return (playerState as VideoState).fullScreen
    }

    override fun setFullScreen(fullScreen: Boolean) {
        (playerState as VideoState).fullScreen = fullScreen
    }

    override var muted: Boolean
        get() {
            val tree = Timber.Forest
            tree.tag("[player:base]")
            tree.w("isMuted(). Not implemented!")
            return false
        }
        set(value) {
            val tree = Timber.Forest
            tree.tag("[player:base]")
            tree.w("setMuted(%s). Not implemented!", value)
        }

    override val supportsMute: Boolean
        get() = false

    override fun setViewport(width: Int, height: Int, x: Int, y: Int) {
        setFullScreen(false)
        updateVideoSize(width, height, x, y)
        // Remembered so that setPipMode(false) can restore this window later.
        viewport = Viewport(x, y, width, height)
    }

    override fun setAsCurrent() {
        // The cast requires the helper to be a DefaultMediaPlayerHelper.
        val helper = mediaPlayerHelper as DefaultMediaPlayerHelper
        helper.currentPlayer = this
        // Finds the registry key whose entry has this player's runtime class; if no entry matches,
        // the key falls back to "exo" while currentPlayer stays this instance.
        val key = DefaultMediaPlayerHelper.players.entries.mapNotNull { (k, v) -> if (v.playerClass == this::class.java) k else null }.firstOrNull()
        if (key != null) {
            helper.currentPlayerKey = key
        } else {
            Timber.e("Key '%s' not found. Use Exo", this)
            helper.currentPlayerKey = "exo"
        }
    }

    /**
     * Last window set through setViewport(); all zeros until the first call.
     */
    private var viewport = Viewport(0, 0, 0, 0)

    override suspend fun play(metadata: FileMetadata, settings: StreamSettings) {
        // Old tracks and selection reasons are cleared before the early returns below, so even a
        // skipped call leaves empty track lists.
        synchronized(trackSets) {
            trackSets.videoTracks.clear()
            trackSets.audioTracks.clear()
            trackSets.subtitleTracks.clear()
            trackSets.videoTracks.selectReason = TrackSelectReason.NONE
            trackSets.audioTracks.selectReason = TrackSelectReason.NONE
            trackSets.subtitleTracks.selectReason = TrackSelectReason.NONE
        }
        // Stored before the URL check, so an empty URL still replaces the stream settings.
        streamSettings = settings
        var url = metadata.url
        if (url.isEmpty()) {
            Timber.w("URL is empty")
            return
        }
        // Restarting the stream that is already playing is skipped.
        if (url == getVideoUrl() && isPlaying()) {
            return
        }
        fileMetadata = metadata
        setState(PlayerEvent.EVENT_NONE)
        if ("http://" == url) {
            url = getVideoUrl()
        }
        // With the UDP proxy enabled, udp and rtp URLs are rewritten to go through the profile's
        // proxy URL instead of joining the multicast group directly.
        val useUdpProxy = (config as PlayerConfigImpl).profile?.udpxyEnabled ?: false
        // setURL() returns false only for an empty URL; in that case the player is stopped instead
        // of started.
        val urlSet = setURL(url, useUdpProxy, (config as PlayerConfigImpl).profile?.udpxyUrl)
        try {
            if (!urlSet) {
                stop()
            } else {
                start()
            }
        } catch (e: Exception) {
            // A failing start() or stop() is logged and not passed on to the caller.
            Timber.e(e)
        }
    }

    public open suspend fun play() {
        val metadata = fileMetadata
        if (metadata != null) {
            // Replays the last metadata with default StreamSettings, so any earlier subtitle URL
            // is dropped.
            play(metadata, StreamSettings())
        }
    }

    override suspend fun stop() {
        clearMediaSession()
        // EVENT_STOPPED is published here directly, and setState() below publishes it again if the
        // state was not already EVENT_STOPPED.
        statusPublisher.onNext(PlayerStatusEvent(PlayerEvent.EVENT_STOPPED))
        withContext(Dispatchers.Main) { handleStopOnMain(this@BasePlayer) }
        setState(PlayerEvent.EVENT_STOPPED)
    }

    override fun setWindowPosition(x: Int, y: Int) {
        // New MATCH_PARENT params replace the existing ones, so the size that changeSurfaceSize()
        // set on the surface is discarded until it runs again.
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lp.leftMargin = x
        lp.topMargin = y
        getSurfaceView()?.layoutParams = lp
    }

    override fun enableSubtitles(enable: Boolean) {
    }


    override fun updatePosition() {
        // force = true reapplies the current PiP layout even when the mode has not changed.
        setPipMode(pipModeEnabled, true)
    }

    private var pipModeEnabled = false

    public val context: Context
        get() = rootView.context


    public open val surfaceOrNull: Surface?
        get() = surfaceHolder?.surface

    public open val surfaceHolder: SurfaceHolder?
        get() = getSurfaceView()?.holder

    public val mainHandler: Handler = Handler(Looper.getMainLooper())

    public val userAgent: String = "Lavf53.32.100"

    public val surfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        }

        override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
            (playerState as VideoState).surfaceWidth = width
            (playerState as VideoState).surfaceHeight = height
            changeSurfaceSize()
            // The stored surface size is updated and the layout recomputed before the subclass
            // hook runs.
            onSurfaceChanged(surfaceHolder, format, width, height)
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        }
    }

    public open fun getSurfaceView(): SurfaceView? {
        return surfaceViewRef.get()
    }

    public abstract fun getSourceList(): List<*>

    /**
     * A new collection starts with one "Disabled" entry for audio and one for subtitles, so the
     * user can always switch those tracks off.
     */
    public fun createTrackSet(): TrackCollection {
        return TrackCollection().apply {
            addTrack(createTrack(TrackType.AUDIO, false))
            addTrack(createTrack(TrackType.SUBTITLES, false))
        }
    }

    public fun createTrack(trackType: TrackType, isAuto: Boolean): Track {
        // Every placeholder track uses the disabled track id, which is -1 unless a subclass
        // overrides getDisabledTrackId().
        val pid = getDisabledTrackId()
        return when (trackType) {
            TrackType.VIDEO -> VideoTrack(pid, null, null, "Disabled", null, listOf("", ""), null, TrackSupport.SUPPORTED, isAuto)
            TrackType.AUDIO -> AudioTrack(pid, null, null, true, "Disabled", null, listOf("", ""), null, TrackSupport.SUPPORTED, isAuto)
            TrackType.SUBTITLES -> SubtitleTrack(pid, null, null, "Disabled", null, listOf("", ""), null, TrackSupport.SUPPORTED, isAuto)
            TrackType.METADATA -> MetadataTrack(pid, null, null, "Disabled", null, listOf("", ""), null, TrackSupport.SUPPORTED, isAuto)
            else -> UnknownTrack(trackType)
        }
    }

    public open fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /** Run by an engine's start() before the stream is opened: the surface, if any, gets the picture. */
    public open fun prepareStart() {
        surfaceOrNull?.let { attachSurface(it) }
    }

    /** Run by an engine's release() before the engine itself is released. */
    public open suspend fun releaseResources() {
        detachSurface()
    }

    public open fun selectAudioLanguage(primary: String, secondary: String) {
        log(primary)
    }

    public open fun selectSubtitlesLanguage(primary: String, secondary: String) {
        log(primary)
    }

    override fun selectTrackForType(trackType: TrackType, trackId: Int, selectReason: TrackSelectReason): Track? {
        return null
    }

    public open fun getPipMode(): Boolean = pipModeEnabled

    /**
     * If nothing is selected for the given type, a new "Disabled" track marked auto is selected,
     * so selected() then returns a track; other types are left alone.
     */
    public fun ensureTrack(tcs: TrackCollection, trackType: TrackType) {
        val videoTracks = tcs.videoTracks
        val audioTracks = tcs.audioTracks
        val subTracks = tcs.subtitleTracks
        val metadataTracks = tcs.metadataTracks
        val selectedTrack = when (trackType) {
            TrackType.VIDEO -> videoTracks.selected()
            TrackType.AUDIO -> audioTracks.selected()
            TrackType.SUBTITLES -> subTracks.selected()
            TrackType.METADATA -> metadataTracks.selected()
            else -> null
        }

        if (selectedTrack == null) {
            when (val autoTrack = createTrack(trackType, true)) {
                is VideoTrack -> videoTracks.select(autoTrack)
                is AudioTrack -> audioTracks.select(autoTrack)
                is SubtitleTrack -> subTracks.select(autoTrack)
                is MetadataTrack -> metadataTracks.select(autoTrack)
            }
        }
    }

    public override suspend fun init() {
        // The root view must contain R.id.video_surface, because requireViewById throws otherwise.
        val surface = ViewCompat.requireViewById<SurfaceView>(rootView, R.id.video_surface)
        val holder = surface.holder
        holder.setFormat(PixelFormat.RGBX_8888)
        holder.addCallback(surfaceCallback)
        surfaceViewRef = SoftReference(surface)
        fileMetadata = FileMetadata()
        (playerState as VideoState).surfaceWidth = rootView.width
        (playerState as VideoState).surfaceHeight = rootView.height
        // save = false applies the saved ratio without writing it back to the config.
        applyAspectRatio((config as PlayerConfigImpl).currentSettings().aspectRatio, false)
    }

    public override fun loadExternalSubtitles(subtitlesUrl: String) {
        val settings = streamSettings
        // If no stream settings exist yet, nothing is stored and the URL is lost.
        streamSettings = settings?.copy(subtitles = subtitlesUrl)
    }

    public open fun onResume() {
        // EVENT_PLAYING is published right away, without waiting for the launched resume to
        // finish.
        scope.launch { resumePlayback(this@BasePlayer) }
        statusPublisher.onNext(PlayerStatusEvent(PlayerEvent.EVENT_PLAYING))
    }

    override fun setSubtitlesLanguage(subtitleLang: String?, currentLang: String?) {
    }

    override fun setAudioLanguage(audioLang: String?, currentLang: String?) {
    }

    override fun setSubtitleOffset(offset: Int) {
        val selectedSubtitle = getSubtitlePID() ?: return
        getSubtitlePIDs().let { subtitlePIDList ->
            subtitlePIDList.indices.any { index ->
                if (subtitlePIDList[index].pid == selectedSubtitle.pid) {
                    val newIndex = index + offset
                    // Moves through the list and wraps at both ends: with 4 tracks, index 0 and
                    // offset -1 gives index 3, and index 3 and offset +1 gives 7, which becomes 0.
                    // Offsets below -1 also land on the last entry.
                    val targetIndex = if (newIndex < 0) subtitlePIDList.size - 1 else newIndex
                    val validIndex = if (targetIndex < subtitlePIDList.size) targetIndex else 0
                    val subtitlePid = subtitlePIDList[validIndex]
                    // In the base class selectTrackForType() returns null, so nothing changes
                    // unless a subclass selects the track.
                    selectTrackForType(TrackType.SUBTITLES, subtitlePid.pid, TrackSelectReason.USER)
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun setAudioLangOffset(offset: Int) {
        // Same wrap-around walk as setSubtitleOffset(), here over the audio tracks.
        val selectedAudioTrack = getAudioPID() ?: return
        getAudioPIDs().let { audioPIDList ->
            audioPIDList.indices.any { index ->
                if (audioPIDList[index].pid == selectedAudioTrack.pid) {
                    val newIndex = index + offset
                    val targetIndex = if (newIndex < 0) audioPIDList.size - 1 else newIndex
                    val validIndex = if (targetIndex < audioPIDList.size) targetIndex else 0
                    val audioPid = audioPIDList[validIndex]
                    selectTrackForType(TrackType.AUDIO, audioPid.pid, TrackSelectReason.USER)
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun setEnableChromaKey(enableChromaKey: Boolean) {
    }

    override fun setPipMode(pipMode: Boolean) {
        setPipMode(pipMode, false)
    }

    override fun getSurfaceBackground(): Drawable? {
        return getSurfaceView()?.background
    }

    override fun updateVideoSize(width: Int, height: Int, x: Int, y: Int) {
        // A zero width or height is rejected before any state changes.
        if (width * height == 0) {
            Timber.w("Incorrect video size($width, $height)")
            return
        }

        // The window coordinates are scaled against the parent of web view id 1; without that view
        // or its parent nothing is resized.
        val webView = webViewManager.findWebViewById(1) as BrowserWebView? ?: return

        val lp = webView.layoutParams as FrameLayout.LayoutParams
        val parent = webView.parentView
        if (parent == null) {
            Timber.e("WebView parent not set")
            return
        }

        with(playerState as VideoState) {
            val currentWidth = videoWidth
            val currentHeight = videoHeight
            // Stored video dimensions are kept landscape: 720x1280 is swapped to 1280x720. Missing
            // values are then filled in from the requested size.
            if (currentWidth < currentHeight) {
                videoWidth = currentHeight
                videoHeight = currentWidth
            }

            if (videoHeight <= 0) videoHeight = height
            if (videoWidth <= 0) videoWidth = width
        }

        val parentWidth = parent.width
        val parentHeight = parent.height
        val destWidth: Int
        val destHeight: Int
        var marginTop = 0
        var marginLeft = 0
        if ((playerState as VideoState).fullScreen) {
            destWidth = parent.width
            destHeight = parent.height
        } else {
            // Coordinates are in a 1920x1080 space and are scaled uniformly by the smaller axis
            // factor. With a 1280x720 parent the scale is 0.667, so a 960x540 window at (480, 270)
            // becomes 640x360 at (320, 180), added to the web view's own margins.
            val scale = (parentHeight.toDouble() / MAX_SCREEN_HEIGHT).coerceAtMost(parentWidth.toDouble() / MAX_SCREEN_WIDTH)
            marginTop = lp.topMargin + (y * scale).toInt()
            marginLeft = lp.leftMargin + (x * scale).toInt()
            destWidth = (width * scale).toInt()
            destHeight = (height * scale).toInt()
        }

        with(playerState as VideoState) {
            topMargin = marginTop
            leftMargin = marginLeft
            surfaceWidth = destWidth
            surfaceHeight = destHeight
        }

        changeSurfaceSize()

        // The parent layout is changed on the main thread, after the surface size has been
        // recomputed.
        mainHandler.post { updateParentView() }
    }

    public open fun setPipMode(pipMode: Boolean, force: Boolean) {
        // The flag is recorded even in full screen, where nothing is resized; leaving PiP puts
        // back the window remembered by setViewport().
        if (force || pipMode != pipModeEnabled) {
            pipModeEnabled = pipMode
            if (isFullScreen()) return
            if (pipMode) {
                updateVideoSize(rootView.width, rootView.height, 0, 0)
            } else {
                viewport.let {
                    setViewport(it.width, it.height, it.x, it.y)
                }
            }
        }
    }

    override fun updateVideoSize() {
        if (isFullScreen()) {
            // Full screen ignores the size passed in and uses the parent's size, so this only
            // brings the layout up to date.
            updateVideoSize((playerState as VideoState).videoWidth, (playerState as VideoState).videoHeight, 0, 0)
        }
    }

    override fun updateParentView() {
        getSurfaceView()?.let {
            // The cast requires the surface's parent to be a FrameLayout; it receives the margins
            // and size stored in VideoState.
            val videoSurfaceParent = it.parent as FrameLayout
            val lp = videoSurfaceParent.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = (playerState as VideoState).topMargin
            lp.leftMargin = (playerState as VideoState).leftMargin
            lp.width = (playerState as VideoState).surfaceWidth
            lp.height = (playerState as VideoState).surfaceHeight
            videoSurfaceParent.layoutParams = lp
        }
    }

    public open suspend fun onAspectRatioChanged() {
    }

    /**
     * Order matters: the state is updated first, then the ratio is saved on IO if asked, the
     * surface is resized on Main, and last the subclass hook runs.
     */
    public suspend fun applyAspectRatio(aspectRatio: SurfaceType, save: Boolean) {
        (playerState as VideoState).aspectRatio = aspectRatio
        if (save) {
            val configImpl = config as PlayerConfigImpl
            withContext(Dispatchers.IO) { configImpl.saveAspectRatio(aspectRatio) }
        }
        withContext(Dispatchers.Main) { changeSurfaceSize() }
        onAspectRatioChanged()
    }

    public open suspend fun loadNativeLibraries(context: Context) {

        if (dependenciesLoaded) return
        dependenciesLoaded = true
        try {
            val libsList = getSourceList()
            withContext(Dispatchers.IO) { loadNamedLibraries(libsList, this@BasePlayer, context) }
        } catch (e: Exception) {
            Timber.e("Cannot load native libraries: ${e.message}")
            dependenciesLoaded = false
        }
    }

    public fun setState(newState: PlayerEvent) {
        // Events are published only on a real change, so setting the same state twice sends a
        // single event.
        if (this.mState != newState) {
            this.mState = newState
            statusPublisher.onNext(PlayerStatusEvent(newState))
            // Two ordinals also start main-thread work: 5 shows the stream error toast and 16 runs
            // the main-thread state handler.
            when (this.mState.ordinal) {
                5 -> {
                    scope.launch(Dispatchers.Main) { showStreamErrorToast(this@BasePlayer) }
                }
                16 -> {
                    scope.launch(Dispatchers.Main) { handleStateChangeOnMain(this@BasePlayer) }
                }
            }
        }
    }

    public suspend fun notifyMediaSession() {
        if (options.mediaSessionEnabled) {
            // Nothing is sent unless the options enable the media session; clearMediaSession()
            // below clears it in every case.
            val listener = mediaSessionListener as MediaSessionListenerImpl
            withContext(Dispatchers.Main) { listener.updateSession() }
        }
    }

    public suspend fun clearMediaSession() {
        val listener = mediaSessionListener as MediaSessionListenerImpl
        withContext(Dispatchers.Main) { listener.clearSession() }
    }

    public open suspend fun clearSurface() {
        withContext(Dispatchers.Main) { refreshSurfaceFormat(this@BasePlayer) }
    }

    override suspend fun loadDependencies() {
        loadNativeLibraries(rootView.context)
    }

    public open fun metadata(): FileMetadata? = fileMetadata

    public open fun setURL(url: String, useUdpProxy: Boolean, udpProxyUrl: String?): Boolean {
        if (url.isEmpty()) {
            Timber.w("Url is empty")
            return false
        }
        // null means the URL is used unchanged when the new FileMetadata is built below.
        var newUrl: String?
        if (url.startsWith("/")) {
            val path = url.replace("//", "/")
            val absolutePath = Environment.getExternalStorageDirectory().absolutePath
            newUrl = "file://" + path.replace("/media/USB-pseudo-1", absolutePath)
        } else {
            val schemeEnd = url.indexOf("://")
            val scheme = if (schemeEnd >= 0) url.substring(0, schemeEnd) else ""
            // Direct udp or rtp playback needs a Wi-Fi multicast lock; one is created only if none
            // is held, kept in MulticastLockHolder and given 500 ms before the stream opens.
            if (!useUdpProxy && ("udp" == scheme || "rtp" == scheme)) {
                val currentLock = MulticastLockHolder.lock
                if (currentLock == null || !currentLock.isHeld) {
                    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val lock = wifiManager.createMulticastLock("StbEmu MultiCast Lock")
                    lock.setReferenceCounted(true)
                    lock.acquire()
                    lock.isHeld
                    MulticastLockHolder.lock = lock
                    try {
                        Thread.sleep(500L)
                    } catch (e: InterruptedException) {
                        Timber.e(e, "Cannot enable multi-cast")
                    }
                }
                // Multicast addresses are passed in the "scheme://@host" form
                newUrl = if (url[url.indexOf("//") + 2] != '@') url.replace("//", "//@") else null
            } else {
                val multicastScheme = (config as PlayerConfigImpl).profile?.overwriteStreamProtocol ?: ""
                newUrl = if (multicastScheme.isNotEmpty()) Regex("(udp|rtp)://").replace(url, "$multicastScheme://") else null
                if ("udp" == scheme) {
                    newUrl = url.replace("udp://", "$udpProxyUrl/udp/")
                } else if ("rtp" == scheme) {
                    newUrl = url.replace("rtp://", "$udpProxyUrl/rtp/")
                }
            }
        }
        // The new metadata holds only the final URL and replaces what play() stored; every
        // non-empty input returns true.
        fileMetadata = FileMetadata(newUrl ?: url)
        return true
    }

    @SuppressLint("SwitchIntDef")
    public override fun changeSurfaceSize(): SurfaceSize {

        val surfaceView = getSurfaceView() ?: return SurfaceSize(0, 0, 0, 0)

        val sourceWidth = (playerState as VideoState).surfaceWidth.toDouble()
        val sourceHeight = (playerState as VideoState).surfaceHeight.toDouble()
        val targetWidth = (playerState as VideoState).videoWidth
        val targetHeight = (playerState as VideoState).videoHeight
        val videoWidth = (playerState as VideoState).visibleWidth
        val videoHeight = (playerState as VideoState).visibleHeight
        val pixelHeight = (playerState as VideoState).sarNum
        val pixelWidth = (playerState as VideoState).sarDen
        val aspectRatio = (playerState as VideoState).aspectRatio

        // Returns an empty size, with the layout left unchanged, while the surface or the decoded
        // video size is zero.
        if ((sourceWidth * sourceHeight).toInt() == 0) return SurfaceSize(0, 0, 0, 0)

        val pixelRatio: Double
        if (targetWidth * targetHeight == 0) return SurfaceSize(0, 0, 0, 0)

        // Missing visible size and sample aspect ratio get defaults in the state, but the locals
        // above keep the values read earlier, so the defaults only take effect on the next call.
        if (videoWidth == 0 || videoHeight == 0) {
            (playerState as VideoState).visibleWidth = targetWidth
            (playerState as VideoState).visibleHeight = targetHeight
        }

        if (pixelHeight == 0 || pixelWidth == 0) {
            (playerState as VideoState).sarNum = 1
            (playerState as VideoState).sarDen = 1
        }

        if (pixelWidth != 0) {
            pixelRatio = pixelHeight.toDouble() / pixelWidth
        } else {
            pixelRatio = 1.0
        }

        // Sample ratios within 0.01 of 1 count as square pixels. Otherwise the visible width is
        // stretched: 720x576 with a 16/15 ratio gives 768/576, which is 1.333.
        val videoSourceRatio = if (abs(pixelRatio - 1.0) < MAX_DOUBLE_ABS_DIFF) {
            if (videoHeight != 0) videoWidth.toDouble() / videoHeight else 1.0
        } else {
            val v = videoWidth * pixelRatio
            if (videoHeight != 0) v / videoHeight else 1.0
        }

        val possibleWidth: Double
        val possibleHeight: Double

        // For MpvPlayer only the two fit modes are computed and every other mode fills the
        // surface; the layout below also scales by the ratio of decoded to visible size.
        val correctAspect = this is MpvPlayer
        when {
            correctAspect -> {
                possibleWidth = when (aspectRatio) {
                    SurfaceType.SURFACE_FIT_HORIZONTAL -> sourceWidth
                    SurfaceType.SURFACE_FIT_VERTICAL -> videoSourceRatio * sourceHeight
                    else -> sourceWidth
                }
                possibleHeight = when (aspectRatio) {
                    SurfaceType.SURFACE_FIT_HORIZONTAL -> sourceWidth / videoSourceRatio
                    SurfaceType.SURFACE_FIT_VERTICAL -> sourceHeight
                    else -> sourceHeight
                }
            }

            else -> {
                val ratio = sourceWidth / sourceHeight
                when (aspectRatio) {
                    SurfaceType.SURFACE_AUTO -> {
                        // Letterbox or pillarbox fit: a 1920x1080 surface (1.778) with 4:3 video
                        // gives 1440x1080, which the margins below center at x = 240.
                        if (ratio < videoSourceRatio) {
                            possibleHeight = sourceWidth / videoSourceRatio
                            possibleWidth = sourceWidth
                        } else {
                            possibleHeight = sourceHeight
                            possibleWidth = videoSourceRatio * sourceHeight
                        }
                    }

                    SurfaceType.SURFACE_FIT_HORIZONTAL -> {
                        possibleHeight = sourceWidth / videoSourceRatio
                        possibleWidth = sourceWidth
                    }

                    SurfaceType.SURFACE_FIT_VERTICAL -> {
                        possibleHeight = sourceHeight
                        possibleWidth = videoSourceRatio * sourceHeight
                    }

                    SurfaceType.SURFACE_FILL -> {
                        possibleHeight = sourceHeight
                        possibleWidth = sourceWidth
                    }

                    SurfaceType.SURFACE_16_9 -> {
                        val targetRatio = 16 / 9.0
                        if (ratio < targetRatio) {
                            possibleHeight = sourceWidth / targetRatio
                            possibleWidth = sourceWidth
                        } else {
                            possibleHeight = sourceHeight
                            possibleWidth = targetRatio * sourceHeight
                        }
                    }

                    SurfaceType.SURFACE_16_10 -> {
                        val targetRatio = 16 / 10.0
                        if (ratio < targetRatio) {
                            possibleHeight = sourceWidth / targetRatio
                            possibleWidth = sourceWidth
                        } else {
                            possibleHeight = sourceHeight
                            possibleWidth = targetRatio * sourceHeight
                        }
                    }

                    SurfaceType.SURFACE_14_9 -> {
                        val targetRatio = 14 / 9.0
                        if (ratio < targetRatio) {
                            possibleHeight = sourceWidth / targetRatio
                            possibleWidth = sourceWidth
                        } else {
                            possibleHeight = sourceHeight
                            possibleWidth = targetRatio * sourceHeight
                        }
                    }

                    SurfaceType.SURFACE_14_10 -> {
                        val targetRatio = 14 / 10.0
                        if (ratio < targetRatio) {
                            possibleHeight = sourceWidth / targetRatio
                            possibleWidth = sourceWidth
                        } else {
                            possibleHeight = sourceHeight
                            possibleWidth = targetRatio * sourceHeight
                        }
                    }

                    else -> {
                        val targetRatio = when (aspectRatio) {
                            SurfaceType.SURFACE_11_8 -> 11 / 8.0
                            SurfaceType.SURFACE_4_3 -> 4 / 3.0
                            SurfaceType.SURFACE_21_9 -> 21 / 9.0
                            SurfaceType.SURFACE_235_100 -> 2.35
                            SurfaceType.SURFACE_239_100 -> 2.39
                            SurfaceType.SURFACE_276_100 -> 2.76
                            SurfaceType.SURFACE_2414_1000 -> 2.414
                            SurfaceType.SURFACE_3_2 -> 3 / 2.0
                            SurfaceType.SURFACE_5_4 -> 5 / 4.0
                            SurfaceType.SURFACE_1_1 -> 1.0
                            SurfaceType.SURFACE_2_1 -> 2.0
                            else -> -1.0
                        }
                        // Modes not listed here get -1 and fill the whole surface.
                        if (targetRatio > 0.0) {
                            if (ratio < targetRatio) {
                                possibleHeight = sourceWidth / targetRatio
                                possibleWidth = sourceWidth
                            } else {
                                possibleHeight = sourceHeight
                                possibleWidth = targetRatio * sourceHeight
                            }
                        } else {
                            possibleHeight = sourceHeight
                            possibleWidth = sourceWidth
                        }
                    }
                }
            }
        }

        val targetX = ((sourceWidth - possibleWidth) / 2).toInt()
        val targetY = ((sourceHeight - possibleHeight) / 2).toInt()
        val lp = surfaceView.layoutParams as FrameLayout.LayoutParams
        if (correctAspect) {
            lp.apply {
                width = (targetWidth * possibleWidth / videoWidth).toInt()
                height = (targetHeight * possibleHeight / videoHeight).toInt()
            }
        } else {
            lp.apply {
                // The two factors cancel, so the surface gets about possibleWidth by
                // possibleHeight.
                width = (targetWidth.toDouble() * possibleWidth / videoWidth.toDouble() / (targetWidth.toDouble() / videoWidth.toDouble())).toInt()
                height = (targetHeight.toDouble() * possibleHeight / videoHeight.toDouble() / (targetHeight.toDouble() / videoHeight.toDouble())).toInt()
            }
        }

        lp.apply {
            leftMargin = targetX
            topMargin = targetY
        }

        surfaceView.layoutParams = lp

        // Returns the fitted size first and the available surface size second.
        return SurfaceSize(
            possibleWidth.toInt(), possibleHeight.toInt(), sourceWidth.toInt(),
            sourceHeight.toInt()
        )
    }

    public companion object {
        const val STACK_TRACE_ITEM = 3
        /**
         * Reference screen in which updateVideoSize() receives its window coordinates.
         */
        const val MAX_SCREEN_WIDTH: Int = 1920
        const val MAX_SCREEN_HEIGHT: Int = 1080
        const val MAX_DOUBLE_ABS_DIFF = 0.01

        @JvmStatic
        fun log(tag: String, vararg args: Any?) {}

        @JvmStatic
        fun getErrorByCode(obj: Any?, errorCode: Int): String {
            // Formats the pair, for example "player: error 5".
            return "$obj: error $errorCode"
        }
    }

    lateinit var mediaSessionListener: MediaSessionListener
    lateinit var config: PlayerConfig
    override lateinit var playlist: Playlist
    lateinit var webViewManager: WebViewManager

    /**
     * The dependencies come from the app component while the object is being built, so the
     * lateinit fields are set before any method can use them; the component must exist by then.
     */
    init {

        val component = AppComponentHolder.component
        this.config = component.playerConfigProvider.get()
        this.playlist = component.playlistProvider.get()
        this.mediaSessionListener = component.mediaSessionListenerProvider.get()
        this.webViewManager = component.webViewManagerProvider.get()
    }
}
