package unnamed

import android.util.Size
import androidx.media3.common.ColorInfo
import java.util.EnumSet

/** Kinds of track an engine reports; the order is fixed, engines switch over all five. */
enum class TrackType { VIDEO, AUDIO, SUBTITLES, METADATA, UNKNOWN }

/** Why the selected track of a type was chosen. */
enum class TrackSelectReason { NONE, DEFAULT, USER, API }

/** How well the device can play a track. */
enum class TrackSupport { SUPPORTED, NOT_SUPPORTED, FORMAT_EXCEEDS_CAPABILITIES }

/** Selection flags a stream sets on a track. */
enum class TrackFlag { DEFAULT_TRACK, FORCED, AUTO_SELECT }

class VideoColorInfo(val colorInfo: ColorInfo?)

class FrameRate(val fps: Double) {
    constructor(fps: Float) : this(fps.toDouble())
}

/**
 * One track of a stream. [index] is the engine's id for it (the pid the page sees); [selected]
 * is what the engine reported when the list was built.
 */
abstract class Track(
    @JvmField val index: Int,
    val id: String?,
    val flags: EnumSet<TrackFlag>?,
    val name: String,
    val description: String?,
    val languages: List<String>,
    val mimeType: String?,
    val support: TrackSupport,
    val selected: Boolean,
) {
    val pid: Int get() = index
    abstract val type: TrackType
    override fun toString() = "$index: $name $languages${if (selected) " *" else ""}"
}

class VideoTrack(
    index: Int, id: String?, flags: EnumSet<TrackFlag>?, name: String, description: String?,
    languages: List<String>, mimeType: String?, support: TrackSupport, selected: Boolean,
    val codec: String? = null, val originalCodec: String? = null, val profile: Int = 0, val level: Int = 0,
    val bitrate: Int = 0, val peakBitrate: Int = 0, val size: Size? = null, val colorInfo: VideoColorInfo? = null,
    val frameRate: FrameRate? = null, val orientation: Any? = null, val projection: Any? = null,
) : Track(index, id, flags, name, description, languages, mimeType, support, selected) {
    override val type get() = TrackType.VIDEO
}

class AudioTrack(
    index: Int, id: String?, flags: EnumSet<TrackFlag>?, val disabled: Boolean, name: String, description: String?,
    languages: List<String>, mimeType: String?, support: TrackSupport, selected: Boolean,
    val codec: String? = null, val originalCodec: String? = null, val profile: Int = 0, val level: Int = 0,
    val bitrate: Int = 0, val peakBitrate: Int = 0, val channels: Int = 0, val sampleRate: Int = 0,
) : Track(index, id, flags, name, description, languages, mimeType, support, selected) {
    override val type get() = TrackType.AUDIO
}

class SubtitleTrack(
    index: Int, id: String?, flags: EnumSet<TrackFlag>?, name: String, description: String?,
    languages: List<String>, mimeType: String?, support: TrackSupport, selected: Boolean,
    val codec: String? = null, val originalCodec: String? = null, val profile: Int = 0, val level: Int = 0,
    val bitrate: Int = 0, val encoding: String? = null,
) : Track(index, id, flags, name, description, languages, mimeType, support, selected) {
    override val type get() = TrackType.SUBTITLES
}

class MetadataTrack(
    index: Int, id: String?, flags: EnumSet<TrackFlag>?, name: String, description: String?,
    languages: List<String>, mimeType: String?, support: TrackSupport, selected: Boolean,
) : Track(index, id, flags, name, description, languages, mimeType, support, selected) {
    override val type get() = TrackType.METADATA
}

class UnknownTrack(override val type: TrackType) :
    Track(-1, null, null, "", null, emptyList(), null, TrackSupport.NOT_SUPPORTED, false)

typealias TrackInfo = Track
typealias VideoTrackInfo = VideoTrack
typealias AudioTrackInfo = AudioTrack
typealias SubtitleTrackInfo = SubtitleTrack
typealias MetadataTrackInfo = MetadataTrack
typealias TrackSelectionReason = TrackSelectReason
typealias TrackCompatibility = TrackSupport
typealias TrackMetadata = TrackCollection

/**
 * The tracks of one type. [items] is read directly by TrackCollection; a track given to [select]
 * wins over the engine's own selected flag until the list is cleared.
 */
class TrackList<T : Track>(val capacity: Int) {
    @JvmField val items = java.util.concurrent.CopyOnWriteArrayList<T>()
    private var chosen: T? = null
    var selectReason: TrackSelectReason = TrackSelectReason.NONE

    val tracks: List<T> get() = items

    fun add(track: T) { items.add(track) }

    fun clear() {
        items.clear()
        chosen = null
    }

    fun replaceAll(tracks: List<T>) {
        items.clear()
        items.addAll(tracks)
        chosen = null
    }

    fun select(track: T) { chosen = track }

    fun selected(): T? = chosen ?: items.firstOrNull { it.selected }

    override fun toString() = items.joinToString("") { "  $it\n" }
}

/** ISO language codes (two and three letters) to locales. */
object Languages {
    val locales: Map<String, java.util.Locale> by lazy {
        val map = HashMap<String, java.util.Locale>()
        for (code in java.util.Locale.getISOLanguages()) {
            val locale = java.util.Locale(code)
            map[code] = locale
            try { map[locale.isO3Language] = locale } catch (e: java.util.MissingResourceException) { }
        }
        map
    }
}
