// Stand-in for mpv-android's MPVLib, a native library no registry serves.
package `is`.xyz.mpv

import android.content.Context
import android.net.Uri
import android.view.Surface
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Stand-in for libmpv: it decodes nothing. Options and properties are kept in a map and observers
 * are registered. `loadfile URL` opens the URL (http or file) on a thread; when it can be read the
 * observers hear that the file loaded and playback started, when not that the file ended.
 * Observed properties that are set are reported to the observers.
 */
object MPVLib {
    interface EventObserver {
        fun eventProperty(property: String, value: Long)
        fun eventProperty(property: String, value: Boolean)
        fun eventProperty(property: String, value: String)
        fun event(eventId: Int)
    }

    object mpvEventId {
        const val MPV_EVENT_START_FILE = 6
        const val MPV_EVENT_END_FILE = 7
        const val MPV_EVENT_FILE_LOADED = 8
        const val MPV_EVENT_PLAYBACK_RESTART = 21
    }

    private val options = HashMap<String, String>()
    private val properties = HashMap<String, Any>()
    private val observed = HashSet<String>()
    private val observers = CopyOnWriteArrayList<EventObserver>()

    fun isAvailable() = true

    @Synchronized
    fun create(context: Context) {
        options.clear()
        properties.clear()
        observed.clear()
        properties["core-idle"] = true
    }

    fun init() {}

    @Synchronized
    fun destroy() {
        observers.clear()
        observed.clear()
        properties.clear()
    }

    fun addObserver(observer: EventObserver) {
        observers.add(observer)
    }

    @Synchronized
    fun observeProperty(property: String, format: Int) {
        observed.add(property)
    }

    @Synchronized
    fun setOptionString(name: String, value: String) {
        // Options are kept apart from properties, so no getProperty call sees them, while in mpv
        // most options can also be read as properties.
        options[name] = value
    }

    /**
     * The surface is ignored, while libmpv renders video onto it.
     */
    fun attachSurface(surface: Surface) {}

    fun detachSurface() {}

    fun setPropertyInt(property: String, value: Int) = set(property, value)

    fun setPropertyBoolean(property: String, value: Boolean) = set(property, value)

    fun setPropertyString(property: String, value: String) = set(property, value)

    @Synchronized
    fun getPropertyInt(property: String): Int? = (properties[property] as? Number)?.toInt()

    @Synchronized
    fun getPropertyDouble(property: String): Double? = (properties[property] as? Number)?.toDouble()

    @Synchronized
    fun getPropertyBoolean(property: String): Boolean? = properties[property] as? Boolean

    @Synchronized
    fun getPropertyString(property: String): String? = properties[property]?.let {
        if (it is Boolean) (if (it) "yes" else "no") else it.toString()
    }

    fun command(cmd: Array<String>) {
        // Every command but loadfile is dropped and loadfile's other arguments are ignored, while
        // libmpv runs all its commands.
        if (cmd[0] != "loadfile") return
        val url = cmd[1]
        thread {
            tell { it.event(mpvEventId.MPV_EVENT_START_FILE) }
            if (canRead(url)) {
                set("core-idle", false)
                tell { it.event(mpvEventId.MPV_EVENT_FILE_LOADED) }
                tell { it.event(mpvEventId.MPV_EVENT_PLAYBACK_RESTART) }
            } else {
                tell { it.event(mpvEventId.MPV_EVENT_END_FILE) }
            }
        }
    }

    private fun set(property: String, value: Any) {
        val tellObservers = synchronized(this) {
            properties[property] = value
            property in observed
        }
        if (!tellObservers) return
        when (value) {
            is Boolean -> tell { it.eventProperty(property, value) }
            is Int -> tell { it.eventProperty(property, value.toLong()) }
            else -> tell { it.eventProperty(property, value.toString()) }
        }
    }

    private fun tell(block: (EventObserver) -> Unit) = observers.forEach(block)

    private fun canRead(url: String): Boolean = try {
        val uri = Uri.parse(url)
        if (uri.scheme == "file") File(uri.path!!).canRead() else URL(url).openStream().use { it.read() >= 0 }
    } catch (e: Exception) {
        false
    }
}
