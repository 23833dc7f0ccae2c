/*
 * Exercises the backup screen end to end. The first test fills profiles, settings and remote
 * controls, saves a backup, and empties all of them. It then restores through
 * RestoreSettingsActivity and compares the results. The second test feeds a file that is not a
 * backup through the import chooser and expects the error dialog. open runs the startup provider
 * and waits for the settings repository before building SaveRestoreSettingsActivity, so every test
 * starts from loaded settings.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.RestoreSettingsActivity
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = AppComponentHolder.component.databaseProvider.get()
    private val repository get() = AppComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl

    private fun open(): SaveRestoreSettingsActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        runBlocking { repository.awaitReady() }
        return Robolectric.buildActivity(SaveRestoreSettingsActivity::class.java).setup().get()
    }

    @Test
    fun aBackupRestoredIntoAnEmptiedDatabaseGivesBackTheProfilesSettingsRemotesAndTheCurrentPortal() {
        val screen = open()
        val profiles = ProfileRepository(db)
        profiles.add(testProfile("Hall", "http://127.0.0.1:1/a"))
        // The current profile gets the uuid "current", unlike testProfile's fixed "uuid", so the
        // two saved profiles differ.
        makeCurrentProfile("http://127.0.0.1:1/b") { uuid = "current" }
        repository.settings.password = "1234"
        repository.settings.hideNavigationBar = true
        repository.store.write(repository.settings)
        // insert returns the new remote's id, and the key row is stored under it; the key's 23 and
        // "OK" come back as keyCode and action.
        val rc = db.remoteControlDao.insert(RemoteControlEntity(0, "Remote", "usb:1"))
        db.remoteControlKeyDao.insert(RemoteControlKeyEntity(0, 23, "OK", false, true, 0), rc)
        // The models are captured before the backup and compared after the restore through
        // toModel, which keeps the row ids out of the comparison.
        val models = profiles.allProfiles().map { it.toModel() }

        screen.findViewById<android.view.View>(R.id.btn_backup_save)!!.performClick()
        // Written whole before the database is emptied.
        assertTrue(idleMainUntil {
            // A backup counts as written once its file parses as JSON with a profiles field;
            // runCatching treats a half-written file as not done yet.
            FileDirs[app].first().listFiles()!!.any { it.name.startsWith("stbemu.backup-") && runCatching { ObjectMapper().readTree(it)!!.has("profiles") }.getOrDefault(false) }
        })
        profiles.allProfiles().forEach { profiles.delete(it) }
        // The remote-control tables are emptied with raw SQL on a writable connection inside a
        // transaction, and step() runs each delete.
        for (sql in listOf("delete from remote_controls", "delete from remote_control_keys")) {
            androidx.room.util.performBlocking(db, false, true) { c -> c.prepare(sql).use { it.step() } }
        }
        // Default settings are written and read back into memory, so only the restore can bring
        // back the password and the flag.
        repository.store.write(SettingsEntity())
        repository.settings = repository.store.getSettings()

        screen.findViewById<android.view.View>(R.id.btn_backup_restore)!!.performClick()
        val restore = Robolectric.buildActivity(RestoreSettingsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = restore.findViewById<ListView>(R.id.backup_list)!!
        // The list fills in the background and must show exactly one backup: the one just saved.
        assertTrue(idleMainUntil { list.adapter.count == 1 })
        list.performItemClick(null, 0, 0)
        // The restore screen finishes once the backup is applied, so the checks below read
        // restored data.
        assertTrue(idleMainUntil { restore.isFinishing })

        assertEquals(models, profiles.allProfiles().map { it.toModel() })
        val restored = repository.store.getSettings()
        assertEquals(listOf("1234", true), listOf(restored.password, restored.hideNavigationBar))
        assertEquals(listOf("Remote"), db.remoteControlDao.getAll().map { it.deviceName })
        assertEquals(listOf(23 to "OK"), db.remoteControlKeyDao.getAll().map { it.keyCode to it.action })
        // The profiles came back under new ids; the one current in the backup is current again and its portal loads.
        launchPortal("http://127.0.0.1:1/b")
    }

    @Test
    fun importingAFileThatIsNoBackupShowsTheError() {
        val screen = open()
        val file = File(app.filesDir, "notes.json").apply { writeText("these are no settings") }

        screen.findViewById<android.view.View>(R.id.btn_backup_import)!!.performClick()
        val chooser = shadowOf(screen).nextStartedActivityForResult
        // The chooser's result is delivered the way Android would deliver it, carrying the file's
        // URI.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        assertTrue(idleMainUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.import_error_message), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
