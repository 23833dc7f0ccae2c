/*
 * The contract every player engine fulfils, so callers drive any engine the same way. It covers
 * suspending lifecycle calls from init to release plus onDestroy, position, speed and volume
 * queries, track selection, and window and surface geometry. play takes the same FileMetadata and
 * StreamSettings types that the fileMetadata and streamSettings properties hold. aspectRatio uses
 * the SurfaceType that the settings row stores.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.Surface

/**
 * The player as the page, the helper and the media session see it. BasePlayer implements the
 * shared part; each engine implements the playback members.
 */
interface SurfaceHolderHost {
    var playerState: PlayerStateHolder
    val availableActions: Long
    /**
     * Status and failures are published on separate channels, as PlayerStatusEvent and FailInfo.
     */
    val statusPublisher: EventPublisher<PlayerStatusEvent>
    val errorPublisher: EventPublisher<FailInfo>
    var streamSettings: StreamSettings?
    var fileMetadata: FileMetadata?
    var isOnFront: Boolean
    val state: Int
    var aspectRatio: SurfaceType
    var muted: Boolean
    val supportsMute: Boolean
    var playlist: Playlist

    suspend fun init()
    suspend fun loadDependencies()
    suspend fun play(metadata: FileMetadata, settings: StreamSettings)
    suspend fun start()
    suspend fun pause()
    suspend fun resume()
    suspend fun stop()
    suspend fun release()
    fun onDestroy()
    fun isPlaying(): Boolean
    fun seekTo(position: Long)
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getBufferPercentage(): Int
    fun getSpeed(): Int
    fun setSpeed(speed: Int)
    fun getVolume(): Float
    fun setVolume(volume: Float)
    fun supportsNativeVolume(): Boolean
    fun getVideoUrl(): String
    fun setAsCurrent()

    fun getDisabledTrackId(): Int
    /**
     * The PID getters return Track objects; the number the page treats as a pid is Track.index.
     */
    fun getVideoPID(): VideoTrack?
    fun getAudioPID(): AudioTrack?
    fun getAudioPIDs(): List<AudioTrack>
    fun getSubtitlePID(): SubtitleTrack?
    fun getSubtitlePIDs(): List<SubtitleTrack>
    /**
     * The reason is a TrackSelectReason, so a default, user or API choice can be told apart; the
     * result is the chosen Track or null.
     */
    fun selectTrackForType(trackType: TrackType, trackId: Int, selectReason: TrackSelectReason): Track?
    fun setSubtitlesLanguage(subtitleLang: String?, currentLang: String?)
    fun setAudioLanguage(audioLang: String?, currentLang: String?)
    fun setSubtitleOffset(offset: Int)
    fun setAudioLangOffset(offset: Int)
    fun enableSubtitles(enable: Boolean)
    fun loadExternalSubtitles(subtitlesUrl: String)
    fun getSubtitlesEncoding(): String
    fun setSubtitlesEncoding(encoding: String)

    fun videoWidth(): Int
    fun videoHeight(): Int
    fun isFullScreen(): Boolean
    fun setFullScreen(fullScreen: Boolean)
    fun setViewport(width: Int, height: Int, x: Int, y: Int)
    fun setWindowPosition(x: Int, y: Int)
    fun updatePosition()
    fun setEnableChromaKey(enableChromaKey: Boolean)
    fun setPipMode(pipMode: Boolean)
    fun getSurfaceBackground(): Drawable?
    fun updateVideoSize(width: Int, height: Int, x: Int, y: Int)
    fun updateVideoSize()
    fun updateParentView()
    /**
     * Returns both the fitted picture size and the surface size, as one SurfaceSize.
     */
    fun changeSurfaceSize(): SurfaceSize
    fun attachSurface(surface: Surface)
    fun detachSurface()
}
