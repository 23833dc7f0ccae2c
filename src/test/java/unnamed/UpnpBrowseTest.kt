/*
 * Plays the page and a UPnP media server published through jUPnP on loopback, then browses and
 * plays through the app's stbUPnP and stbPlayer objects. The test publishes the device and turns
 * UPnP on in the settings. It waits until the app's registry has found the device by its UDN. Then
 * it lists the mount root, the server and its folder, by UDN and by path, and plays the item by
 * its path. awaitScript collects each script sent so that any one of them can match.
 */
package unnamed

import androidx.preference.SwitchPreference
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import java.net.ServerSocket
import java.util.UUID
import kotlinx.coroutines.async
import org.jupnp.UpnpService
import org.jupnp.UpnpServiceImpl
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder
import org.jupnp.model.DefaultServiceManager
import org.jupnp.model.meta.DeviceDetails
import org.jupnp.model.meta.DeviceIdentity
import org.jupnp.model.meta.LocalDevice
import org.jupnp.model.meta.LocalService
import org.jupnp.model.types.UDADeviceType
import org.jupnp.model.types.UDN
import org.jupnp.support.contentdirectory.AbstractContentDirectoryService
import org.jupnp.support.contentdirectory.ContentDirectoryErrorCode
import org.jupnp.support.contentdirectory.ContentDirectoryException
import org.jupnp.support.contentdirectory.DIDLParser
import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.BrowseResult
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.ProtocolInfo
import org.jupnp.support.model.Res
import org.jupnp.support.model.SortCriterion
import org.jupnp.support.model.container.StorageFolder
import org.jupnp.support.model.item.MusicTrack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The test plays the page and a media server "Srv" (a ContentDirectory device published through
 * jUPnP on 127.0.0.1, its folder Music holding tone.wav, served by LoopbackMedia).
 */
@RunWith(RobolectricTestRunner::class)
class UpnpBrowseTest {
    private val media = LoopbackMedia(samples = 800_000)
    private val portal = emptyPortal()
    /**
     * A random UDN keeps this device apart from any other on the network and is what openServer is
     * called with.
     */
    private val udn = UDN(UUID.randomUUID())
    private lateinit var mediaServer: UpnpService
    private lateinit var webView: BrowserWebView
    private lateinit var screen: ActivityController<MainActivity>
    private val scripts = mutableListOf<String>()
    private var seen: String? = null

    /** The server's folders: 0 holds Music (1), which holds tone.wav (2); other ids are refused. */
    class Library(private val url: String) : AbstractContentDirectoryService() {
        /**
         * Only the object id decides the result; the other browse arguments are ignored.
         */
        override fun browse(objectID: String, browseFlag: BrowseFlag, filter: String, firstResult: Long, maxResults: Long, orderby: Array<SortCriterion>): BrowseResult {
            val didl = DIDLContent()
            when (objectID) {
                "0" -> didl.addContainer(StorageFolder("1", "0", "Music", null, 1, null))
                "1" -> didl.addItem(MusicTrack("2", "1", "tone.wav", null, null, null as String?, Res(ProtocolInfo("http-get:*:audio/wav:*"), null, url)))
                else -> throw ContentDirectoryException(ContentDirectoryErrorCode.NO_SUCH_OBJECT)
            }
            // The listing is returned as DIDL XML, with the same count for returned and total
            // matches.
            return BrowseResult(DIDLParser().generate(didl), didl.count, didl.count)
        }
    }

    private fun publishMediaServer() {
        @Suppress("UNCHECKED_CAST")
        val service = AnnotationLocalServiceBinder().read(AbstractContentDirectoryService::class.java) as LocalService<AbstractContentDirectoryService>
        service.setManager(object : DefaultServiceManager<AbstractContentDirectoryService>(service, null) {
            // Every service instance is a Library that points at the served media URL.
            override fun createServiceInstance() = Library(media.url)
        })
        // A free port is found by binding to port 0 and closing the socket, then handed to the
        // configuration.
        val port = ServerSocket(0).use { it.localPort }
        mediaServer = UpnpServiceImpl(UpnpConfiguration(port)).apply { startup() }
        mediaServer.registry.addDevice(LocalDevice(DeviceIdentity(udn), UDADeviceType("MediaServer", 1), DeviceDetails("Srv"), service))
    }

    @After
    fun tearDown() {
        val helper = AppComponentHolder.component.mediaPlayerHelperProvider.get()
        // The player is released on the helper's scope and waited for before the screen and the
        // UPnP services shut down.
        val released = helper.scope().async { helper.currentPlayer()?.release() }
        idleMainUntil { released.isCompleted }
        screen.pause().stop().destroy()
        // The app's own UPnP service exists only once UPnP has been turned on, so it may be null.
        AppComponentHolder.component.upnpServiceHolderProvider.get().upnpService?.shutdown()
        mediaServer.shutdown()
        media.close()
        portal.stop(0)
    }

    /** Idles until the page is sent a script containing [text]. */
    private fun awaitScript(text: String) {
        // The expected text is the assertion message, so a failure names the script that never
        // came.
        assertTrue(text, idleMainUntil {
            shadowOf(webView).lastEvaluatedJavascript?.let { if (it !== seen) { seen = it; scripts += it } }
            scripts.any { it.contains(text) }
        })
    }

    @Test
    fun pageListsTheMediaServersOpensOneAndItsFolderByPathAndPlaysAnItemByPath() {
        // jUPnP's setting of the addresses to use: this machine's loopback only.
        System.setProperty("org.jupnp.network.useAddresses", "127.0.0.1")
        publishMediaServer()
        val url = "http://127.0.0.1:${portal.address.port}/"
        makeCurrentProfile(url)
        launchPortal(url).let { screen = it.first; webView = it.second }
        // The user turns UPnP on in the settings and comes back to the portal.
        val settings = openSettingsFrom(screen.pause().stop().get())
        settings.page<CommonSettingsFragment>().findPreference<SwitchPreference>("upnp_enabled")!!.performClick()
        settings.finish()
        screen.restart().resume()
        val upnp = shadowOf(webView).getJavascriptInterface("stbUPnP") as OpenServerHandler
        val stbPlayer = shadowOf(webView).getJavascriptInterface("stbPlayer") as StbPlayerApi
        val registry = AppComponentHolder.component.upnpServiceHolderProvider.get().upnpService!!.registry
        // Discovery is asynchronous; the test waits until the device is registered, searching
        // embedded devices too (rootOnly false).
        assertTrue(idleMainUntil { registry.getDevice(udn, false) != null })

        // The mount's root lists the server, named as paths name it, with its UDN, which openServer takes.
        upnp.openPath("/media/UPnP/", 3)
        // The root lists the server under its friendly name, and its id is the UDN.
        awaitScript("""onOpenPath(0, [{"id":"${udn.identifierString}","name":"Srv","folder":true,"url":null}])""")
        upnp.openServer(udn.identifierString)
        awaitScript("""onOpenServer(0, [{"id":"1","name":"Music","folder":true,"url":null}])""")
        upnp.openServer("9")
        // "9" names no known server, so the callback gets status 1 and an empty list.
        awaitScript("onOpenServer(1, [])")
        upnp.openPath("/media/UPnP/Srv", 3)
        // Paths use the server's name, where openServer takes its UDN.
        awaitScript("""onOpenPath(0, [{"id":"1","name":"Music","folder":true,"url":null}])""")
        upnp.openPath("/media/UPnP/Srv/Music", 3)
        awaitScript("""onOpenPath(0, [{"id":"2","name":"tone.wav","folder":false,"url":"${media.url}"}])""")

        // The path is resolved to the item's URL from the listing, and that URL is what the player
        // gets.
        stbPlayer.play("""{"url":"/media/UPnP/Srv/Music/tone.wav"}""")
        awaitScript("stbPlayerManager.list[0].onPlayStart()")
        val player = AppComponentHolder.component.mediaPlayerHelperProvider.get().currentPlayer()!!
        assertEquals(media.url, player.getVideoUrl())

        // A path that no listing showed is played as an empty source, which the player skips: the item plays on.
        stbPlayer.play("""{"url":"/media/UPnP/Srv/Music/other.wav"}""")
        assertEquals(media.url, player.getVideoUrl())
    }
}
