/*
 * Keeps the listed File objects in backups, parallel to the names in the adapter, so a tapped
 * position maps back to its file. RestoreSettingsLifecycleJob feeds the list through showBackups.
 * restore reads the chosen file on the IO dispatcher and passes the stream to importSettings. It
 * then shows a toast and closes, or shows an error and stays.
 */
package com.telvovia.stbemu.activities

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import dagger.Lazy
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RestoreSettingsLifecycleJob
import unnamed.SettingsManager
import unnamed.importSettings

/** The saved backups, newest first, listed while the screen is shown; one chosen is restored. */
class RestoreSettingsActivity : AppCompatActivity() {
    lateinit var settingsUtilsLazy: Lazy<SettingsManager>
    private var backups: List<File> = emptyList()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restore_settings)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        val list = findViewById<ListView>(R.id.backup_list)!!
        list.adapter = adapter
        // The position indexes backups; showBackups updates backups and the adapter together, so
        // each position matches its file.
        list.setOnItemClickListener { _, _, position, _ -> lifecycleScope.launch { restore(backups[position]) } }
        lifecycleScope.launch { RestoreSettingsLifecycleJob(this@RestoreSettingsActivity)() }
    }

    fun showBackups(files: List<File>) {
        // Replaced before the adapter changes, so the list never shows names without their files
        // behind them.
        backups = files
        adapter.clear()
        adapter.addAll(files.map { it.name })
    }

    suspend fun restore(file: File) {
        val success = withContext(Dispatchers.IO) {
            // use closes the stream whether the import returns or throws.
            FileInputStream(file).use { settingsUtilsLazy.get().importSettings(it, this@RestoreSettingsActivity) }
        }
        if (success) {
            Toast.makeText(this, R.string.msg_settings_restored, Toast.LENGTH_LONG).show()
            finish()
        } else {
            // On failure the screen stays open, so another backup can be tried.
            AlertDialog.Builder(this).setTitle(R.string.msg_error).setMessage(R.string.import_error_message)
                .setPositiveButton(R.string.btn_ok, null).show()
        }
    }
}
