/*
 * Plays the portal page and calls the gSTB object's SMB methods against a Samba server on
 * loopback. The share holds a two-line readme.txt and a Movies folder. The page sees JSON results,
 * or an errMsg when the share is missing. The last test calls SmbBrowser.describeError directly
 * and needs no portal.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import java.io.File
import java.io.IOException
import jcifs.smb.SmbException
import jcifs.util.transport.TransportException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The test plays the portal page: it calls gSTB's SMB methods against Samba on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class SmbBrowseTest {
    /**
     * The files are created before any test runs, so listings and reads find them.
     */
    private val samba = LoopbackSamba().apply {
        File(share, "readme.txt").writeText("hello smb\nsecond line\n")
        File(share, "Movies").mkdir()
    }
    private val server = emptyPortal()
    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun tearDown() {
        // The last test never opens the portal, so the controller is destroyed only if it was set.
        if (::screen.isInitialized) screen.pause().stop().destroy()
        server.stop(0)
        samba.close()
    }

    private fun openGstb(): StbJavascriptApi {
        val url = "http://127.0.0.1:${server.address.port}/"
        makeCurrentProfile(url)
        val (started, webView) = launchPortal(url)
        screen = started
        // The page reaches the SMB methods through the object registered under the name gSTB.
        return shadowOf(webView).getJavascriptInterface("gSTB") as StbJavascriptApi
    }

    @Test
    fun pageFindsTheHostListsItsSharesAndAFolderAndReadsAFile() {
        val gSTB = openGstb()
        assertEquals("""{"hostNames":{"address":"127.0.0.1","aliases":["127.0.0.1"]},"error":null}""",
            gSTB.resolveCifsHost("""{"hostName":"127.0.0.1"}"""))
        val shares = gSTB.getSmbShares("""{"hostName":"127.0.0.1"}""")
        assertTrue(shares, shares.startsWith("""{"result":{"host":"127.0.0.1","items":[""") && shares.contains("""{"name":"media/"}"""))
        val folder = gSTB.getSmbFolder("smb://127.0.0.1/media/")
        assertTrue(folder, folder.contains("""{"name":"Movies/"}""") && folder.contains("""{"name":"readme.txt"}"""))
        // Only the first line of the file comes back.
        assertEquals("""{"result":{"line":"hello smb"},"errMsg":""}""", gSTB.readSmbFile("smb://127.0.0.1/media/readme.txt"))
    }

    @Test
    fun aMissingShareGivesThePageTheError() {
        val gSTB = openGstb()
        val error = """{"result":null,"errMsg":"The network name cannot be found."}"""
        assertEquals(error, gSTB.getSmbFolder("smb://127.0.0.1/missing/"))
        // Names are listed without a catch of their own: the error reaches the page the same way.
        assertEquals(error, gSTB.getSmbNames("smb://127.0.0.1/missing/"))
    }

    @Test
    fun anSmbErrorWrappedInATransportErrorReadsAsTheInnerOne() {
        val browser = SmbBrowser()
        // When the transport error wraps another SmbException, the inner message is reported; when
        // it wraps a plain IOException, the transport error's own message is used.
        assertEquals("Logon failure", browser.describeError(SmbException("Failed to connect", TransportException(SmbException("Logon failure")))))
        assertEquals("Connection refused", browser.describeError(SmbException("Failed to connect", TransportException("Connection refused", IOException()))))
    }
}
