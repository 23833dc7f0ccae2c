/*
 * Drives the libmpv native player through the static MPVLib API and exposes it as a BasePlayer. A
 * playback session runs in a fixed order: init copies the bundled assets once per process, then
 * reset creates mpv, applies options, initialises it and sets mpvActive. start tears down any
 * previous instance, builds a fresh one, attaches the current surface and issues loadfile for the
 * metadata URL. Most property reads and writes pass through small helpers that check mpvActive
 * first and return a fallback when mpv is down. updateTrackList rebuilds the track model from
 * mpv's track-list and merges it into the shared trackSets under a lock.
 */
package com.telvovia.stbemu.core.player.mpv.impl

import android.content.Context
import android.media.AudioManager
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import `is`.xyz.mpv.MPVLib
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AspectRatio
import unnamed.AudioTrack
import unnamed.BasePlayer
import unnamed.FrameRate
import unnamed.MetadataTrack
import unnamed.MpvEventObserver
import unnamed.PlayerEvent
import unnamed.MediaPlayerHelper
import unnamed.PlayerOptions
import unnamed.SubtitleTrack
import unnamed.SurfaceSize
import unnamed.SurfaceType
import unnamed.Track
import unnamed.TrackSelectReason
import unnamed.TrackSupport
import unnamed.TrackType
import unnamed.UnknownTrack
import unnamed.VideoTrack
import timber.log.Timber

class MpvPlayer(
    parentView: View,
    helper: MediaPlayerHelper,
    options: PlayerOptions,
    coroutineScope: CoroutineScope
) : BasePlayer(parentView, helper, options, coroutineScope) {

    /**
     * Written on the IO dispatcher in reset and release and read from main-thread callers, so the
     * flag is volatile to keep them in step.
     */
    @Volatile var mpvActive = false

    /**
     * The size is returned at once while the launched block runs later on the main thread.
     * Toggling video-align-x from 0 to 1 makes mpv lay out the video again, and the property is
     * left at 1 afterwards.
     */
    override fun changeSurfaceSize(): SurfaceSize {
        val size = super.changeSurfaceSize()
        scope.launch(Dispatchers.Main) {
            surfaceHolder?.setFixedSize(size.width, size.height)

            //Force video to resize
            setIntProperty(0, "video-align-x")
            setIntProperty(1, "video-align-x")
        }
        return size
    }

    override fun supportsNativeVolume() = true

    /**
     * Speed is not exposed: the getter always reports 0 and the setter ignores its argument.
     */
    override fun getSpeed(): Int {return 0}

    override fun setSpeed(value: Int) {
    }

    /**
     * Returns mpv's volume as a fraction of volume-max, both read as integers. For example, volume
     * 50 with volume-max 100 gives 0.5. A max of 0, or an inactive player, yields 0.
     */
    override fun getVolume(): Float {
        return if (isMpvActive()) {
            val volume = getIntProperty(0, "volume")
            val maxVolume = getIntProperty(0, "volume-max")
            if (maxVolume != 0) volume.toFloat() / maxVolume else 0f
        }
        else 0f
    }

    /**
     * Scales the fraction back to mpv units and truncates toward zero. For example, 0.75 with
     * volume-max 130 gives 97.5, which is stored as 97.
     */
    override fun setVolume(volume: Float) {
        if (isMpvActive()) {
            val maxVolume = getIntProperty(0, "volume-max")
            setIntProperty(
                    (maxVolume * volume).toInt(),
                    "volume"
            )
        }
    }

    override val supportsMute: Boolean
        get() = true

    /**
     * The copy flag lives in the companion object, so every instance in the process skips the copy
     * after the first one. It is set even when single files failed, because copyAssets swallows
     * IOExceptions.
     */
    override suspend fun init() {
        super.init()
        if (!assetsCopied) {
            copyAssets()
            assetsCopied = true
        }
        reset()
    }

    /**
     * Must run after MPVLib.init. Changes to these properties are delivered to the
     * MpvEventObserver that initOptions registers.
     */
    internal fun observeProperties() {
        // mpv formats: 0 = none, 3 = flag, 4 = int64
        MPVLib.observeProperty("time-pos", 4)
        MPVLib.observeProperty("duration", 4)
        MPVLib.observeProperty("pause", 3)
        MPVLib.observeProperty("track-list", 0)
    }

    /**
     * Runs between MPVLib.create and MPVLib.init, since these settings are set as options before
     * mpv starts.
     */
    internal fun initOptions(confDir: File) {
        debug("$confDir")

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val framesPerBuffer = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
        val sampleRate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        // The !! throws if the AudioManager does not report the frames-per-buffer or sample-rate
        // property.
        MPVLib.setOptionString("opensles-frames-per-buffer", framesPerBuffer!!)
        MPVLib.setOptionString("opensles-sample-rate", sampleRate!!)

        with (MPVLib) {
            // 32 * 1024 * 1024 = 33554432 bytes of demuxer cache.
            setOptionString("demuxer-max-bytes", "${32 * 1024 * 1024}")
            setOptionString("vo", "gpu")
            setOptionString("gpu-context", "android")
            setOptionString("ao", "opensles")
            setOptionString("tls-verify", "true")
            // The CA bundle is the cacert.pem that copyAssets writes into the same filesDir passed
            // here as confDir.
            setOptionString("tls-ca-file", confDir.path + "/cacert.pem")
            setPropertyInt("vid", 1)
        }
        MPVLib.addObserver(MpvEventObserver(this))
    }

    /**
     * The flag is cleared before destroy, so guarded helpers called meanwhile from other threads
     * stop touching MPVLib.
     */
    override suspend fun release() {
        return withContext(Dispatchers.IO) {
            mpvActive = false
            MPVLib.destroy()
        }
    }

    override fun detachSurface() {
        if (isMpvActive()) {
            MPVLib.detachSurface()
        }
    }

    override fun attachSurface(surface: Surface) {
        if (isMpvActive()) {
            MPVLib.attachSurface(surface)
            // Re-selects video track 1 once a surface is available so frames render to it.
            setIntProperty( 1, "vid")
        }
    }

    private fun removeSurfaceCallback() {
        surfaceHolder?.removeCallback(surfaceCallback)
    }

    /**
     * The order matters: release destroys any previous instance, reset builds a new one, and the
     * surface is attached before loadfile. A missing metadata URL becomes an empty string, and
     * playVideo only logs an error if mpv did not come up.
     */
    override suspend fun start() {
        release()
        reset()
        clearSurface()

        setState(PlayerEvent.EVENT_PREPARING)

        val url = metadata()?.url ?: ""
        prepareStart()
        onPrepared()
        playVideo(url)
    }

    /**
     * Attaches the holder's current surface on the IO dispatcher; if there is no holder or
     * surface, nothing is attached.
     */
    suspend fun onPrepared() {
        withContext(Dispatchers.IO) {
            surfaceHolder?.surface?.let { attachSurface(it) }
        }
    }

    override suspend fun pause() {
        withContext(Dispatchers.Main) {
            setPlayerProperty("pause", true)
        }
    }

    /**
     * Milliseconds are truncated to whole seconds, so 90500 ms seeks to "90". absolute+keyframes
     * may land on a nearby keyframe rather than the exact second.
     */
    override fun seekTo(msec: Long) {
        if (isMpvActive()) {
            MPVLib.command(arrayOf("seek", (msec / 1000).toString(), "absolute+keyframes"))
        }
    }

    /**
     * Reads duration as an integer number of seconds and converts it to milliseconds. It gives 0
     * when mpv is inactive or has no value yet. getCurrentPosition does the same with time-pos.
     */
    override fun getDuration(): Long {
        return (if (isMpvActive()) MPVLib.getPropertyInt("duration")?.toLong() ?: 0L else 0L) * 1000
    }

    override fun getCurrentPosition(): Long {
        return (if (isMpvActive()) MPVLib.getPropertyInt("time-pos")?.toLong() ?: 0L else 0L) * 1000
    }

    /**
     * Falls back to 0 while mpv is inactive or the property is unset.
     */
    override fun getBufferPercentage(): Int {
        return getIntProperty(0, "cache-buffering-state")
    }

    fun updateVideoSettings() = Unit

    fun onCreate() {}

    override fun onDestroy() {}

    fun onStart() {}

    /**
     * Passes the new size as "WIDTHxHEIGHT", for example "1920x1080".
     */
    override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        setStringProperty("android-surface-size", "${width}x$height")
    }

    override fun isPlaying(): Boolean {
        val coreIdle = getBooleanProperty("core-idle")
        getBooleanProperty("idle")
        // core-idle is false while mpv is actively playing. The active check keeps the result
        // false when mpv is down.
        return isMpvActive() && !coreIdle
    }

    override suspend fun resume() {
        if (isMpvActive()) {
            withContext(Dispatchers.Main) {
                MPVLib.setPropertyBoolean("pause", false)
            }
        }
        // The playing state is reported even when mpv was inactive and nothing was unpaused.
        setState(PlayerEvent.EVENT_PLAYING)
    }

    override suspend fun stop() {
        super.stop()
        release()
    }

    /**
     * Returns "utf-8" when mpv is inactive or the codepage is unset.
     */
    override fun getSubtitlesEncoding(): String {
        return getStringProperty("sub-codepage", "utf-8")
    }

    override fun setSubtitlesEncoding(encoding: String) {
        setStringProperty("sub-codepage", encoding)
    }

    /**
     * "auto" lets mpv pick a subtitle track, and "no" turns subtitles off.
     */
    override fun enableSubtitles(enable: Boolean) {
        setStringProperty("sid", if (enable) "auto" else "no")
    }

    /**
     * mpv reports mute as "yes" or "no"; any other value, including the fallback, reads as not
     * muted.
     */
    override var muted: Boolean
        get() {
        val muted = getStringProperty("mute", "no")
        return muted == "yes"
        }
        set(muted) {
        // Timber.tag applies only to the next log call, which is the one below.
        Timber.tag("[player:mpv]")
        Timber.i("setMuted(%s)", muted)
        setStringProperty("mute", if (muted) "yes" else "no")
        }

    /**
     * Only audio and subtitle selections reach mpv, and other types are ignored. The result is
     * always null.
     */
    override fun selectTrackForType(trackType: TrackType, trackId: Int, reason: TrackSelectReason): Track? {
        when (trackType) {
            TrackType.AUDIO -> {
                // The reason is written under the same lock that updateTrackList holds while
                // merging, so the two never interleave on trackSets.
                synchronized(trackSets) {
                    trackSets.audioTracks.selectReason = reason
                }
                // A track id of -1 turns the track off with "no". Any other value is passed
                // directly as the mpv track id.
                if (trackId == -1)
                    setStringProperty("aid", "no")
                else
                    setIntProperty(trackId, "aid")
            }
            TrackType.SUBTITLES -> {
                synchronized(trackSets) {
                    trackSets.subtitleTracks.selectReason = reason
                }
                if (trackId == -1)
                    setStringProperty("sid", "no")
                else
                    setIntProperty(trackId, "sid")
            }
            else -> {}
        }
        return null
    }

    override fun loadExternalSubtitles(url: String) {
        super.loadExternalSubtitles(url)
        if (isMpvActive()) {
            // The added file shows up in mpv's track-list, which observeProperties watches.
            MPVLib.command(arrayOf("sub-add", url))
        }
    }

    // Mpv-specific

    private suspend fun reset() {
        // If MPVLib is unavailable nothing is created and mpvActive stays as it was, which is
        // false after release.
        withContext(Dispatchers.IO) {
            if (MPVLib.isAvailable()) {
                val confDir = context.filesDir
                MPVLib.create(context)

                initOptions(confDir)

                MPVLib.init()
                // The flag goes up only after init succeeds, so the guarded helpers never reach a
                // half-built instance.
                mpvActive = true

                observeProperties()
            }
        }
    }

    /**
     * Copies each listed asset into filesDir, replacing any existing copy. A file that cannot be
     * opened or written is skipped without notice.
     */
    private suspend fun copyAssets() {
        withContext(Dispatchers.IO) {
            val assetManager = context.assets
            val files = arrayOf("subfont.ttf", "cacert.pem")
            val configDir = context.filesDir!!.path
            for (fileName in files) {
                try {
                    assetManager.open(fileName).use { inputStream ->  FileOutputStream("$configDir/$fileName").use { outputStream -> inputStream.copyTo(outputStream)} }
                } catch (e: IOException) {
                    // Skip assets that cannot be copied
                }
            }
        }
    }

    private fun playVideo(url: String) {
        if (isMpvActive()) {
            MPVLib.command(arrayOf("loadfile", url))
        } else
            Timber.e("Cannot play stream")
    }

    /**
     * Builds a fresh track set from mpv's track-list, adds fallback entries for audio and
     * subtitles, and merges the result into trackSets. Nothing changes while mpv is inactive.
     */
    fun updateTrackList() {
        val newTrackSet = createTrackSet()
        if (isMpvActive()) {
            // count defaults to 0, so the loop does not run when the property is missing.
            val count = getIntProperty(0,"track-list/count")
            for (i in 0 until count) {
                // Entries whose external flag is "yes" are left out of the model.
                val onlyExternal = getStringProperty("track-list/$i/external", "") == "yes"
                if (onlyExternal) {
                    continue
                }
                val typeString = getStringProperty("track-list/$i/type", "")
                // Unrecognised types are logged and skipped through the elvis continue.
                val type = when (typeString) {
                    "video" -> TrackType.VIDEO
                    "audio" -> TrackType.AUDIO
                    "sub" -> TrackType.SUBTITLES
                    else -> {
                        Timber.w("Unknown track type '%s'", typeString)
                        null
                    }
                } ?: continue
                // Stores mpv's own track id as index, because selectTrackForType passes that value
                // straight back as aid or sid.
                val id = getIntProperty(0, "track-list/$i/id")
                val title = getStringPropertyOrNull("track-list/$i/title")
                val language = getStringProperty("track-list/$i/lang", "")
                val codec = getStringPropertyOrNull("track-list/$i/codec")
                val decoderType = getStringPropertyOrNull("track-list/$i/decoder-desc")
                val externalPath = if (getBooleanProperty("track-list/$i/external")) {
                    getStringPropertyOrNull("track-list/$i/external-filename")
                } else null
                val selected = getBooleanProperty("track-list/$i/selected")

                // Joins the non-empty parts, each followed by a space. For example, title
                // "English", lang "eng" and codec "aac" give "English eng aac ", trailing space
                // included.
                val name = buildString {
                    if (!title.isNullOrEmpty()) append(title).append(" ")
                    if (language.isNotEmpty()) append(language).append(" ")
                    if (codec?.isNotEmpty() == true) append(codec).append(" ")
                    if (externalPath?.isNotEmpty() == true) append(externalPath).append(" ")
                    if (getBooleanProperty("track-list/$i/forced")) append("[F] ")
                }

                // Holds the full tag and its first two letters, for example "eng" and "en". An
                // empty lang gives two empty strings.
                val languages = listOf(language, language.take(2))
                val compatibility = TrackSupport.SUPPORTED

                val track = when (type) {
                    TrackType.VIDEO-> {
                        // Width and height come from the top-level properties of the current
                        // video, not from the track entry. The -1 fallback yields a null size.
                        val width = getIntProperty(-1, "width")
                        val height = getIntProperty(-1, "height")
                        val fullsize = if (width > 0 && height > 0) Size(width, height) else null

                        // Missing demux values become 0.0 rather than null.
                        val aspect = AspectRatio(getDoubleOrNull("track-list/$i/demux-par") ?: 0.0)
                        val fps = FrameRate(getDoubleOrNull("track-list/$i/demux-fps") ?: 0.0)
                        val bitrate = getIntProperty(0, "track-list/$i/demux-bitrate")

                        VideoTrack(
                                index = id, id = null, flags = null, name = name, description = decoderType, languages = languages,
                                support = compatibility, selected = selected, mimeType = codec,
                                size = fullsize, aspectRatio = aspect, frameRate = fps, bitrate = bitrate)
                    }
                    TrackType.AUDIO-> {
                        val rate = getIntProperty(0, "track-list/$i/demux-samplerate")
                        val channelCount = getIntProperty(0, "track-list/$i/demux-channel-count")
                        AudioTrack(
                                index = id, id = null, flags = null, disabled = false, name = name, description = decoderType,
                                languages = languages, support = compatibility, selected = selected, mimeType = codec,
                                sampleRate = rate, channels = channelCount)
                    }
                    TrackType.SUBTITLES -> {
                        SubtitleTrack(
                                index = id, id = null, flags = null, name = name, description = decoderType,
                                languages = languages, support = compatibility, selected = selected, mimeType = codec)
                    }
                    TrackType.METADATA -> {
                        MetadataTrack(
                                index = id, id = null, flags = null, name = name, description = decoderType,
                                languages = languages, support = compatibility, selected = selected, mimeType = null)
                    }
                    else -> { UnknownTrack(type) }
                }
                newTrackSet.addTrack(track)
            }

            // Adds fallback entries for audio and subtitles to the new set before the merge.
            ensureTrack(newTrackSet, TrackType.AUDIO)
            ensureTrack(newTrackSet, TrackType.SUBTITLES)

            synchronized(trackSets) { trackSets.mergeFrom(newTrackSet) }
        }
    }

    /**
     * The getters fall back when mpv is inactive or returns null: false for booleans and the
     * caller's default for ints and strings.
     */
    fun getBooleanProperty(name: String): Boolean {
        if (isMpvActive()) {
            val value = MPVLib.getPropertyBoolean(name)
            if (value != null) return value
        }
        return false
    }

    /**
     * The default comes before the name here, while setIntProperty takes the value first. Mixing
     * them up still compiles, since both are Int and String in the same order.
     */
    fun getIntProperty(defaultValue: Int, name: String): Int {
        if (isMpvActive()) {
            val value = MPVLib.getPropertyInt(name)
            if (value != null) return value
        }
        return defaultValue
    }

    fun getStringProperty(name: String, defaultValue: String): String {
        if (isMpvActive()) {
            val value = MPVLib.getPropertyString(name)
            if (value != null) return value
        }
        return defaultValue
    }

    /**
     * Returns null both when mpv is inactive and when the property is absent, so callers cannot
     * tell the two apart.
     */
    fun getStringPropertyOrNull(name: String): String? {
        return if (isMpvActive()) MPVLib.getPropertyString(name) else null
    }

    private fun getDoubleOrNull(name: String): Double? {
        return if (isMpvActive()) MPVLib.getPropertyDouble(name) else null
    }

    /**
     * The coroutineScope wrapper only makes this suspend; all the calls are synchronous property
     * writes.
     */
    override suspend fun onAspectRatioChanged() = coroutineScope {
        // Pan-scan 0 and keepaspect on are set first so that each mode starts from the same
        // baseline.
        setPanScan("0.0")

        setPlayerProperty("keepaspect", true)

        when (aspectRatio) {
            SurfaceType.SURFACE_1_1 -> setPlayerAspectRatio("1:1")
            SurfaceType.SURFACE_2_1 -> setPlayerAspectRatio("2:1")
            SurfaceType.SURFACE_3_2 -> setPlayerAspectRatio("3:2")
            SurfaceType.SURFACE_4_3 -> setPlayerAspectRatio("4:3")
            SurfaceType.SURFACE_5_4 -> setPlayerAspectRatio("5:4")
            SurfaceType.SURFACE_11_8 -> setPlayerAspectRatio("11:8")
            SurfaceType.SURFACE_14_9 -> setPlayerAspectRatio("14:9")
            SurfaceType.SURFACE_14_10 -> setPlayerAspectRatio("14:10")
            SurfaceType.SURFACE_16_9 -> setPlayerAspectRatio("16:9")
            SurfaceType.SURFACE_16_10 -> setPlayerAspectRatio("16:10")
            SurfaceType.SURFACE_21_9 -> setPlayerAspectRatio("21:9")
            SurfaceType.SURFACE_235_100 -> setPlayerAspectRatio("2.35:1")
            SurfaceType.SURFACE_239_100 -> setPlayerAspectRatio("2.39:1")
            SurfaceType.SURFACE_276_100 -> setPlayerAspectRatio("2.76:1")
            SurfaceType.SURFACE_2414_1000 -> setPlayerAspectRatio("2.414:1")
            // With no ratio override and keepaspect off, the video stretches to fill the surface.
            SurfaceType.SURFACE_FILL -> {
                setPlayerAspectRatio(-1)
                setPlayerProperty("keepaspect", false)
            }

            // Pan-scan 1.0 crops the video so it spans the full width.
            SurfaceType.SURFACE_FIT_HORIZONTAL -> {
                setPlayerAspectRatio(-1)
                setPanScan("1.0")
            }

            // -1 leaves the stream's own aspect in effect.
            SurfaceType.SURFACE_AUTO,
            SurfaceType.SURFACE_FIT_VERTICAL -> setPlayerAspectRatio(-1)
        }
    }

    private fun setPlayerAspectRatio(ratio: String) {
        setStringProperty("video-aspect-override", ratio)
    }

    /**
     * The Int overload exists so that -1 can be sent as an integer property rather than a string.
     */
    private fun setPlayerAspectRatio(ratio: Int) {
        setIntProperty(ratio, "video-aspect-override")
    }

    private fun setPanScan(value: String) {
        setStringProperty("panscan", value)
    }

    private fun setPlayerProperty(name: String, value: Boolean) {
        if (isMpvActive()) MPVLib.setPropertyBoolean(name, value)
    }

    /**
     * Write helpers do nothing while mpv is inactive, so calls made before reset or after release
     * are dropped.
     */
    fun setIntProperty(value: Int, name: String) {
        if (isMpvActive()) MPVLib.setPropertyInt(name, value)
    }

    fun setStringProperty(name: String, value: String) {
        if (isMpvActive()) MPVLib.setPropertyString(name, value)
    }

    private fun isMpvActive() = mpvActive

    // Debug logging is a no-op
    private fun debug(vararg args: Any?) {}

    override fun getSourceList() = listOf("c++_shared", "mpv", "player")

    companion object {
        // Shared by every instance in the process and not synchronised. It is only read and
        // written from init.
        private var assetsCopied = false
    }
}
