/*
 * Robolectric tests of the app's Room database. They check that all expected tables exist after
 * opening and that profiles, settings and the player choice are stored through the repositories.
 * The last two build a database file by hand without the use_browser_forwarding column: stamped
 * 12, it must migrate to 13 and keep its rows; stamped 13, opening it must fail.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import androidx.room.util.performBlocking
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun opensWithTheEightTables() {
        val db = AppComponentHolder.component.databaseProvider.get()
        // Runs the query read-only and outside a transaction, on the connection performBlocking
        // provides.
        val tables = performBlocking(db, true, false) { c ->
            val s = c.prepare("select name from sqlite_master where type = 'table'")
            // generateSequence stops at the first null, that is, when step finds no more rows; the
            // statement is closed after the rows are collected.
            generateSequence { if (s.step()) s.getText(0) else null }.toSet().also { s.close() }
        }
        // containsAll allows extra tables, such as Room's own bookkeeping table.
        assertTrue(tables.containsAll(AppDatabaseOpenDelegate.TABLES.keys))
    }

    @Test
    fun storesProfileAndSettingsThroughRepositories() {
        val db = AppComponentHolder.component.databaseProvider.get()
        val settingsRepository = AppComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl
        // The settings are read only after the repository reports that it is ready.
        runBlocking { settingsRepository.awaitReady() }
        assertEquals(20021000, settingsRepository.settings.versionCode)
        assertEquals(SurfaceType.SURFACE_AUTO, settingsRepository.settings.aspectRatio)

        val profiles = ProfileRepository(db)
        val id = profiles.add(testProfile("Living room", "http://127.0.0.1/"))
        assertEquals(listOf("Living room"), profiles.allProfiles().map { it.name })

        // No current profile until settings point at one; then the player is saved for it.
        assertEquals(null, settingsRepository.store.getCurrentProfile())
        settingsRepository.settings.profileId = id
        settingsRepository.settings.aspectRatio = SurfaceType.SURFACE_FILL
        // Writing the whole settings object persists both the profile id and the aspect ratio.
        settingsRepository.store.write(settingsRepository.settings)
        runBlocking { savePlayer(db, "vlc") }
        val current = settingsRepository.store.getCurrentProfile()!!
        assertEquals("Living room" to "vlc", current.name to current.mediaPlayer)
        // Reading back through getSettings shows that SURFACE_FILL was stored, not just held in
        // memory.
        assertEquals(SurfaceType.SURFACE_FILL, settingsRepository.store.getSettings().aspectRatio)
    }

    /**
     * Creates each table from the current SQL with use_browser_forwarding removed, adds one
     * remote_controls row, and stamps the file with the given version. The replace only works
     * while each table's SQL contains that exact text.
     */
    private fun writeVersion12(version: Int) {
        // The database folder may not exist yet on a fresh test device, so it is created first.
        val file = app.getDatabasePath(AppModule.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            for (sql in AppDatabaseOpenDelegate.TABLES.values) {
                execSQL(sql.replace(", `use_browser_forwarding` INTEGER NOT NULL DEFAULT 0", ""))
            }
            execSQL("insert into remote_controls (name, descriptor) values ('Remote', '{}')")
            // Sets SQLite's user_version, which Room reads to decide whether to migrate or to
            // validate the schema.
            this.version = version
            close()
        }
    }

    // The app itself stays out of these two, so that nothing opens the file first.
    @Test(expected = IllegalStateException::class)
    @Config(application = android.app.Application::class)
    fun rejectsVersion13WithoutTheMigratedColumn() {
        writeVersion12(13)
        // Room opens the file on first use, so this query triggers the schema check that is
        // expected to fail.
        AppModule(0).database(app).playerDao.getAll()
    }

    @Test
    @Config(application = android.app.Application::class)
    fun migratesVersion12To13() {
        writeVersion12(12)
        val db = AppModule(0).database(app)
        // The row written before the migration is still there afterwards.
        assertEquals(listOf("Remote"), KeymapRepository(db).devices.map { it.deviceName })
        val id = ProfileRepository(db).add(testProfile("Kitchen", "http://127.0.0.1/"))
        // A new row gets the column's default of 0, which reads as false.
        assertFalse(db.playerDao.getAll().single { it.id == id }.useBrowserForwarding)
        // The open has raised the file's user_version from 12 to 13.
        assertEquals(13, db.openHelper.readableDatabase.version)
        db.close()
    }
}
