/*
 * Plays both the portal page, by calling the JavaScript objects registered on the web view, and
 * the host, by faking storage volumes and broadcasts. `plugUsb` writes `a.txt` into a real
 * directory named by the volume UUID, registers a removable volume with that UUID, waits for the
 * app to subscribe, broadcasts the mount and waits for the page's `onMount(1)`. The tests check
 * that files show up under `/media/USB-1`, that paths map to the real directory, how download job
 * ids behave and the tuner's JSON. The channel-info test never launches the activity, which is why
 * `tearDown` checks `screen`.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import com.telvovia.stbemu.activities.MainActivity
import java.io.File
import kotlinx.coroutines.async
import kotlinx.serialization.MissingFieldException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder

/** The test plays the portal page (it calls the registered JS objects) and the host (its storage and broadcasts). */
@RunWith(RobolectricTestRunner::class)
class PortalFilesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = emptyPortal()
    private val media = LoopbackMedia()
    // Android names a volume's real path by its UUID: the host gives it that path.
    private val uuid = "TEST-" + System.nanoTime()
    private val realDir = File("/storage/$uuid")
    private lateinit var webView: BrowserWebView
    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun tearDown() {
        server.stop(0)
        media.close()
        realDir.deleteRecursively()
        // In a test that never opened the portal, `screen` is unset, so there is no player to
        // release and no activity to destroy.
        if (!::screen.isInitialized) return
        val helper = AppComponentHolder.component.mediaPlayerHelperProvider.get()
        val released = helper.scope().async { helper.currentPlayer()?.release() }
        idleMainUntil { released.isCompleted }
        screen.pause().stop().destroy()
    }

    /**
     * Because `T` is reified, the cast is checked and fails at once if the registered object has a
     * different type.
     */
    private inline fun <reified T> js(name: String) = shadowOf(webView).getJavascriptInterface(name) as T

    private fun openPortal(model: String = "MAG250") {
        val url = "http://127.0.0.1:${server.address.port}/"
        makeCurrentProfile(url) { stbModel = model }
        launchPortal(url).let { screen = it.first; webView = it.second }
    }

    /** Idles until the page is sent [script]. */
    private fun awaitScript(script: String) =
        assertTrue(idleMainUntil { shadowOf(webView).lastEvaluatedJavascript?.contains(script) == true })

    /** A USB stick with a.txt is plugged in: Android reports its volume and broadcasts the mount. */
    private fun plugUsb(): File {
        realDir.mkdirs()
        File(realDir, "a.txt").writeText("a")
        // The volume is built on the shadow's external dir, while its UUID leads the app to
        // `realDir`, where `a.txt` was written.
        val dir = ShadowEnvironment.addExternalDir("usb")
        val volume = StorageVolumeBuilder("usb", dir, "USB stick", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setFsUuid(uuid).setIsPrimary(false).setIsRemovable(true).build()
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
        val events = (js<StbJavascriptApi>("gSTB").usbDeviceManager as UsbDeviceManagerImpl).deviceEvents
        // The mount broadcast is only sent once the device manager collects `deviceEvents`, so the
        // event is not emitted before anything listens.
        assertTrue(idleMainUntil { events.subscriptionCount.value > 0 })
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dir)))
        awaitScript("stbEvent.onMount(1)")
        return dir
    }

    @Test
    fun aMountedStorageShowsUpInThePortalsFilesAndGoesWhenRemoved() {
        openPortal()
        val dir = plugUsb()
        val files = js<StbJavascriptApi>("gSTB").fileSystem as StorageMountManager
        // The first mounted volume appears to the page as `/media/USB-1`, and its children are the
        // files of `realDir`.
        assertEquals(listOf("a.txt"), files.fileSystem!!.resolveFile("/media/USB-1").children.map { it.name.baseName })
        // The page plays a file by its portal path: the player gets the real one.
        js<StbPlayerApi>("stbPlayer").play("""{"url":"/media/USB-1//a.txt"}""")
        val helper = AppComponentHolder.component.mediaPlayerHelperProvider.get()
        // Playback starts asynchronously, so the resolved URL is polled for. The double slash in
        // the page's path does not show up in it.
        assertTrue(idleMainUntil { helper.currentPlayer()?.getVideoUrl() == "file:///storage/$uuid/a.txt" })

        // The volume list is emptied before the removal broadcast, so the volume is gone by the
        // time the removal is reported.
        shadowOf(app.getSystemService(StorageManager::class.java)).resetStorageVolumeList()
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(dir)))
        awaitScript("stbEvent.onMount(0)")
        assertFalse(files.fileSystem!!.resolveFile("/media/USB-1").exists())
    }

    @Test
    fun thePageDownloadsAServedFileOntoAMountAndReadsTheFinishedJob() {
        openPortal()
        plugUsb()
        val downloads = js<DownloadJsBridge>("stbDownloadManager")
        assertTrue(downloads.AddJob(media.url, "/media/USB-1/tone.wav"))
        // Job ids are Doubles, counted from 0.0, so the first job added is 0.0.
        assertTrue(downloads.StartJob(0.0))
        // The queue info carries the job as JSON inside a string, so its quotes arrive escaped,
        // and the search text is escaped to match.
        assertTrue(idleMainUntil { downloads.GetQueueInfo("0").contains("\\\"state\\\":3") })
        assertTrue(downloads.GetQueueInfo("0").contains("\\\"percent\\\":100"))
        assertEquals(8044L, File(realDir, "tone.wav").length())
    }

    @Test
    fun thePageStopsAndDeletesJobsByIdAndCannotWriteOutsideTheMounts() {
        openPortal()
        plugUsb()
        val downloads = js<DownloadJsBridge>("stbDownloadManager")
        // A path outside every mount is rejected and takes no id, so the next two jobs are 0.0 and
        // 1.0.
        assertFalse(downloads.AddJob(media.url, File(app.filesDir, "tone.wav").path))
        assertTrue(downloads.AddJob(media.url, "/media/USB-1/a.wav"))
        assertTrue(downloads.AddJob(media.url, "/media/USB-1/b.wav"))
        // `jobs` is keyed by the Double id that the page uses.
        val (a, b) = listOf(downloads.jobs[0.0]!!, downloads.jobs[1.0]!!)
        // A measurement runs meanwhile; stopping or deleting a download leaves it alone.
        downloads.AddMeasureJob(media.url)
        downloads.StopJob(0.0)
        downloads.DeleteJob(1.0, false)
        assertTrue(a.task!!.isCancelled)
        assertTrue(b.task!!.isCancelled)
        assertFalse(downloads.measureJob!!.task!!.isCancelled)
        // A job added after a delete gets a new id: the jobs left keep theirs.
        assertTrue(downloads.AddJob(media.url, "/media/USB-1/c.wav"))
        // The stopped job 0 stays in the queue. `c.wav` gets id 2, so the id of deleted job 1 is
        // not reused and the other ids do not shift.
        assertTrue(downloads.GetQueueInfo("0").contains("a.wav"))
        assertTrue(downloads.GetQueueInfo("2").contains("c.wav"))
    }

    @Test
    fun thePageReadsTheTunersChannelListAndScanTypesAsJson() {
        openPortal(model = "MAG275")
        val tuner = js<TunerJsBridge>("stbDvbManager")
        // Channel 2 is added twice. `RemoveChannel(2)` returns 0 and removes one copy: [1, 2, 2]
        // becomes [1, 2].
        tuner.channelList.channels.addAll(listOf(Channel(1), Channel(2), Channel(2)))
        assertEquals(0, tuner.RemoveChannel(2))
        assertEquals("""{"channels":[{"number":1},{"number":2}]}""", tuner.GetChannelList())
        assertEquals("""[{"name":"DVB-C","id":1},{"name":"DVB-T","id":2},{"name":"DVB-T2","id":3}]""", tuner.GetSupportedScanTypes())
        // There is no tuner device: a scan clears the list and fails.
        assertThrows(UninitializedPropertyAccessException::class.java) { tuner.StartChannelScan(1) }
        assertEquals("""{"channels":[]}""", tuner.GetChannelList())
    }

    @Test
    fun aChannelInfoReadsChannelNumberOnTheWireAndNeedsEveryElement() {
        val text = """{"frequency":1,"frontendIndex":0,"polarization":"H","symbolRate":2,"id":3,"scrambled":false,"name":"One","provider":"P","isRadio":true,"channel_number":"7"}"""
        // The serializer reads the wire key `channel_number` into `channelNumber`.
        val info = JsonDefaults.json.decodeFromString(ChannelInfoSerializer.INSTANCE, text) as TunerJsBridge.ChannelInfo
        assertEquals("7", info.channelNumber)
        // Encoding gives back the exact input text, so the key names, the field order and
        // `isRadio` all survive a round trip.
        assertEquals(text, JsonDefaults.json.encodeToString(ChannelInfoSerializer.INSTANCE, info))
        assertThrows(MissingFieldException::class.java) {
            // Removing only `channel_number` makes decoding throw, so that field has no default.
            JsonDefaults.json.decodeFromString(ChannelInfoSerializer.INSTANCE, text.replace(""","channel_number":"7"""", ""))
        }
    }
}
