/*
 * Lazily creates a jUPnP service and starts it through the upnpService getter. Until a service
 * exists, the getter rereads the upnpEnabled setting on every access. The init block reads the
 * getter so that an enabled setting starts the service when the holder is built. The single
 * mount's PathCache gets this holder.
 */
package unnamed

import org.jupnp.UpnpService
import org.jupnp.UpnpServiceImpl

/**
 * The app's UPnP control point, started with the app when UPnP is on in the settings and searching
 * for media servers at once; it holds the /media/UPnP/ mount through which the portal reaches the
 * servers' folders by path.
 */
class UpnpServiceHolder(private val settingsRepository: SettingsRepository) {
    /** Null while UPnP is off; turned on in the settings since, it starts when next asked for. */
    var upnpService: UpnpService? = null
        get() {
            // The getter itself never clears the service, so turning UPnP off later leaves a
            // started service running.
            if (field == null && settingsRepository.settings.upnpEnabled) {
                field = UpnpServiceImpl(UpnpConfiguration()).apply {
                    startup()
                    // search() with no target asks for every device on the network; servers answer
                    // afterwards and are not awaited here.
                    controlPoint.search()
                }
            }
            return field
        }

    /**
     * As a plain Java field, Java callers read mounts directly, without a getter.
     */
    @JvmField
    val mounts: Map<String, UpnpMountPoint> = mapOf(MOUNT_PATH to UpnpMountPoint(PathCache(this)))

    /**
     * Property initializers and init blocks run in text order, so PathCache(this) is already built
     * when this runs and may start the service.
     */
    init {
        upnpService
    }

    /** The path under the mount, by segments: "/media/UPnP/Srv/Music/a.mp3" gives Srv, Music, a.mp3. */
    fun pathSegments(url: String): List<String> = url.substringAfter(MOUNT_PATH).split("/").filter { it.isNotEmpty() }

    companion object {
        /**
         * The trailing slash is part of the match. For a url without this prefix, substringAfter
         * returns the whole url, which is then split as is.
         */
        const val MOUNT_PATH = "/media/UPnP/"
    }
}
