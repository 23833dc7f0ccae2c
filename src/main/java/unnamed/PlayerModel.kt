package unnamed

import android.net.wifi.WifiManager
import kotlinx.serialization.json.JsonElement

/** The item an engine plays; [position] is where the page asked it to start, in milliseconds. */
data class FileMetadata @JvmOverloads constructor(val url: String = "", val subtitlesUrl: String? = null, val position: Long = 0)

typealias MediaMetadata = FileMetadata
typealias PlaybackItem = FileMetadata

/**
 * How the page asked a stream to be played: fixed track indexes (negative = choose by the
 * language lists) and external subtitles.
 */
data class StreamSettings(
    val subtitles: String? = null,
    val videoIndex: Int = -1,
    val audioIndex: Int = -1,
    val audioLanguages: List<String> = emptyList(),
    val subtitlesEnabled: Boolean = false,
    val subtitleIndex: Int = -1,
    val subtitleLanguages: List<String> = emptyList(),
    val mode: Int = 0,
    val options: JsonElement? = null,
    val extras: JsonElement? = null,
    /** The page's start position, in milliseconds. */
    val position: Long = 0,
    val params: JsonElement? = null,
) {
    /** What stbPlayer.play's argument sets. */
    constructor(mode: Int, options: JsonElement?, extras: JsonElement?, position: Long, params: JsonElement?) :
        this(null, mode = mode, options = options, extras = extras, position = position, params = params)

    companion object {
        /** The language at [index], or "" when the list is shorter. */
        @JvmStatic
        fun languageAt(index: Int, languages: List<String>): String = languages.getOrNull(index) ?: ""
    }
}

/** Options an engine is built with. */
class PlayerOptions(val mediaSessionEnabled: Boolean)

typealias PlayerConfiguration = PlayerOptions

/** The player's view of the settings: current profile (UDP proxy, multicast) and aspect ratio. */
interface PlayerConfig

class PlayerConfigImpl(private val store: PlayerStore, private val settingsRepository: SettingsRepository) : PlayerConfig {
    val profile: ProfileEntity?
        get() = store.currentProfile

    fun currentSettings(): SettingsEntity = settingsRepository.settings

    fun saveAspectRatio(aspectRatio: SurfaceType) {
        val settings = settingsRepository.settings
        settings.aspectRatio = aspectRatio
        store.write(settings)
    }
}

/** Marker for the state an engine keeps about its picture. */
interface PlayerStateHolder

class VideoState : PlayerStateHolder {
    var aspectRatio: SurfaceType = SurfaceType.SURFACE_AUTO
    var fullScreen = false
    var videoWidth = 0
    var videoHeight = 0
    var visibleWidth = 0
    var visibleHeight = 0
    var sarNum = 0
    var sarDen = 0
    var surfaceWidth = 0
    var surfaceHeight = 0
    var topMargin = 0
    var leftMargin = 0
}

/** Picture size and the surface it was fitted into. */
data class SurfaceSize(val width: Int, val height: Int, val surfaceWidth: Int, val surfaceHeight: Int)

/** The video box the page asked for, in page coordinates. */
data class Viewport(val x: Int, val y: Int, val width: Int, val height: Int)

/** The one multicast lock kept while udp/rtp streams play without the proxy. */
object MulticastLockHolder {
    @JvmStatic
    var lock: WifiManager.MulticastLock? = null
}

/** The list of items queued for the player. */
class Playlist
