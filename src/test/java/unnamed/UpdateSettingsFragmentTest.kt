/*
 * Checks the update page against an update list served over HTTP from a temporary folder.
 * openUpdatePage writes the server address preference, opens the update page from the common
 * settings and returns the page and its check preference. The summary of the check preference
 * shows the count of new updates, or an error. Ignoring an update removes it from the list and the
 * count, and the neutral dialog button lists it again as ignored.
 */
package unnamed

import android.content.DialogInterface
import android.widget.Button
import android.widget.FrameLayout
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.AppFree
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdateSettingsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as AppFree

    /** Opens the update page from the settings, with the update server at [address]; gives the page and its check preference. */
    private fun openUpdatePage(address: String): Pair<UpdateSettingsFragment, Preference> {
        // The address is saved before the settings open, so the update page reads it when it
        // checks.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AppUpdateManager.SERVER_ADDRESS_KEY, address).commit()
        val settings = openSettings()
        settings.page<CommonSettingsFragment>().findPreference<Preference>("updates")!!.performClick()
        // Clicking "updates" starts another settings activity, which is built from the recorded
        // intent to get its page.
        val fragment = Robolectric.buildActivity(AppSettings::class.java, shadowOf(settings).nextStartedActivity).setup().get().page<UpdateSettingsFragment>()
        return fragment to fragment.findPreference(UpdateSettingsFragment.KEY_CHECK)!!
    }

    /**
     * Gives the expected summary text for a count of new updates.
     */
    private fun summaryOf(count: Int) = app.getString(R.string.app_update_new_updates_available_summary, count)

    @Test
    fun aServedListGivesTheNewerUpdateOnceAndAnIgnoredUpdateStaysOut() {
        val folder = Files.createTempDirectory("updates").toFile()
        // The entries are one version above and one below the installed one, both for the device's
        // first ABI, so that only the higher one is new.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        val abi = android.os.Build.SUPPORTED_ABIS[0]
        File(folder, "updates.json").writeText("""[
            {"version_id": ${version + 1}, "version_name": "new", "hash": "a1", "update_size": 3145728, "flavor": "free",
             "platforms": ["$abi"], "created_at": 1700000000, "news": {"en": "Faster start"}},
            {"version_id": ${version - 1}, "version_name": "old", "hash": "b2", "update_size": 1024, "flavor": "free",
             "platforms": ["$abi"], "created_at": 1600000000, "news": {"en": "Older"}}]""")
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val file = File(folder, exchange.requestURI.path)
            val body = if (file.isFile) file.readBytes() else ByteArray(0)
            // Missing files get a 404 and -1 as the length, which sends no body.
            exchange.sendResponseHeaders(if (file.isFile) 200 else 404, if (file.isFile) body.size.toLong() else -1)
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val (fragment, check) = openUpdatePage("http://127.0.0.1:${server.address.port}")
            // Of the two entries only the newer one counts, giving a count of 1.
            assertTrue(idleMainUntil { check.summary == summaryOf(1) })

            fragment.findPreference<Preference>(UpdateSettingsFragment.KEY_LIST)!!.performClick()
            val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
            val adapter = list.adapter as UpdateListAdapter
            assertEquals(listOf("new"), (0 until adapter.count).map { adapter.getItem(it)!!.versionName })
            val row = adapter.getView(0, null, FrameLayout(list.context))
            assertTrue(row.findViewById<android.widget.TextView>(R.id.app_update_news)!!.text.contains("Faster start"))

            row.findViewById<Button>(R.id.btn_ignore_update)!!.performClick()
            // Ignoring removes the row from the adapter at once.
            assertEquals(0, adapter.count)
            check.performClick()
            // The ignored update no longer counts, so the count drops to 0.
            assertTrue(idleMainUntil { check.summary == summaryOf(0) })
            // The ignored update is listed with the ignored ones, to be restored.
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            assertEquals(listOf(true), (0 until adapter.count).map { adapter.getItem(it)!!.ignored })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anUnreachableServerShowsTheErrorSummary() {
        // Port 1 on loopback has no server, so the check fails and shows the error summary.
        val (_, check) = openUpdatePage("http://127.0.0.1:1")
        assertTrue(idleMainUntil { check.summary == app.getString(R.string.msg_error) })
    }
}
