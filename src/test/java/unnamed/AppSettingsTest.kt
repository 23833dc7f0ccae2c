/*
 * Drives the settings screen in Robolectric and checks that what it changes reaches the settings
 * store and the screens that read it. Each test opens AppSettings through open, which can pick a
 * page by putting a fragment class name under the ":android:show_fragment" extra, and then acts on
 * preferences found by their keys. Results are read back from the repository's store, from
 * activities the screen starts, or from files on disk. Tests that build MainActivity first make a
 * profile current with makeCurrentProfile, and every wait goes through idleMainUntil.
 */
package unnamed

import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.FirstStartDialogActivity
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment
import com.telvovia.stbemu.prefs.fragments.MpvPlayerSettingsFragment
import com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    private val repository get() = AppComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl

    /**
     * With no fragment the intent carries no extra, and the screen shows its default page.
     */
    private fun open(fragment: Class<*>? = null) =
        openSettings(Intent(RuntimeEnvironment.getApplication(), AppSettings::class.java).apply { fragment?.let { putExtra(":android:show_fragment", it.name) } })

    @Test
    fun preferencesChangedInSettingsAreStoredAndTheMainScreenReadsThem() {
        val page = open().page<CommonSettingsFragment>()
        // The click flips the switch, so the assertion below holds only if the switch started off.
        page.findPreference<SwitchPreference>("hide_navigation_bar")!!.performClick()
        // The entry value is the string "1", which is read back below as the integer keyboardMode
        // 1.
        page.findPreference<ListPreference>("keyboard_type")!!.value = "1"

        val stored = repository.store.getSettings()
        assertTrue(stored.hideNavigationBar)
        assertEquals(1, stored.keyboardMode)
        makeCurrentProfile("http://127.0.0.1:1/")
        assertTrue(Robolectric.buildActivity(MainActivity::class.java).create().get().isFullscreen)
    }

    @Test
    fun theMpvEntryOpensSettingsOnTheMpvPage() {
        val settings = open(PlayerSettingsFragment::class.java)
        settings.page<PlayerSettingsFragment>().findPreference<Preference>("mpv_settings")!!.performClick()

        val started = shadowOf(settings).nextStartedActivity
        assertEquals(AppSettings::class.java.name, started.component!!.className)
        // page() casts the fragment that is shown, so this line fails unless the new screen opened
        // on the mpv page.
        Robolectric.buildActivity(AppSettings::class.java, started).setup().get().page<MpvPlayerSettingsFragment>()
    }

    @Test
    fun firstStartOpensItsDialogAndTheUpgradeKeepsThePreviousVersion() {
        runBlocking { repository.awaitReady() }
        makeCurrentProfile("http://127.0.0.1:1/")
        // An older version code and the first-start flag are stored before MainActivity is built,
        // so its start sees both an upgrade and a first start.
        repository.settings.versionCode = 20020990
        repository.settings.isFirstStart = true
        repository.store.write(repository.settings)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity below
        // still returns the dialog's intent.
        assertTrue(idleMainUntil { shadowOf(main).peekNextStartedActivity() != null })
        // By the time the dialog is started, the stored code has moved to previousVersionCode and
        // versionCode holds the current one.
        assertEquals(20020990, repository.store.getSettings().previousVersionCode)
        assertEquals(20021000, repository.store.getSettings().versionCode)
        val dialog = Robolectric.buildActivity(FirstStartDialogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        dialog.findViewById<android.view.View>(R.id.btn_ok)!!.performClick()
        assertTrue(idleMainUntil { dialog.isFinishing })
        assertFalse(repository.store.getSettings().isFirstStart)
    }

    @Test
    fun aChosenArchiveIsUnpackedIntoTheFolderAndResetEmptiesIt() {
        // The doubled slashes collapse when File parses the path, and mkdirs creates the folder so
        // the archive can be written into it.
        val dir = File(Environment.getExternalStorageDirectory().toString() + "//DIR//").apply { mkdirs() }
        // The entry size is set before the entry is opened because the tar header carries it, and
        // closeArchiveEntry fails if the bytes written differ from that size.
        TarArchiveOutputStream(GzipCompressorOutputStream(File(dir, "portal.tar.gz").outputStream())).use { tar ->
            val body = "<html>mag</html>".toByteArray()
            tar.putArchiveEntry(TarArchiveEntry("portal/index.html").apply { size = body.size.toLong() })
            tar.write(body)
            tar.closeArchiveEntry()
        }
        val page = open(MagPreferencesFragment::class.java).page<MagPreferencesFragment>()

        page.findPreference<Preference>("archive_pick")!!.performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        val items = chooser.listView
        // The item is found by its text, so the order of files in the chooser does not matter, and
        // no view is needed for the click.
        items.performItemClick(null, (0 until items.adapter.count).first { items.adapter.getItem(it) == "portal.tar.gz" }, 0)
        val unpacked = File(page.archiveDirectory, "portal/index.html")
        // The test also waits for the unpack subscription to be disposed, so the reset below does
        // not run while the unpack is still writing.
        assertTrue(idleMainUntil { unpacked.isFile && page.unpackSubscription!!.isDisposed })
        assertEquals("<html>mag</html>", unpacked.readText())

        page.findPreference<Preference>("archive_reset")!!.performClick()
        // The folder itself must still exist after the reset, since list() returns null for a
        // missing directory.
        assertTrue(page.archiveDirectory.list()!!.isEmpty())
    }
}
