/*
 * Three buttons. The first saves a backup under a timestamped name. The second opens
 * RestoreSettingsActivity. The third lets the user pick any document through the system picker,
 * and its Uri comes back in onActivityResult. Saving and importing run in the lifecycle scope.
 * showBackupSaved and showImportResult report the outcomes.
 */
package com.telvovia.stbemu.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import dagger.Lazy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.JsonBackupSerializer
import unnamed.SettingsManager
import unnamed.importSettings
import unnamed.saveSettings

/**
 * Backup of the settings, profiles and remote controls: save one as JSON, open the list of saved
 * ones to restore, or import one chosen as a document.
 */
class SaveRestoreSettingsActivity : AppCompatActivity() {
    lateinit var backupSerializer: JsonBackupSerializer
    lateinit var settingsUtilsLazy: Lazy<SettingsManager>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_restore_settings)
        findViewById<android.view.View>(R.id.btn_backup_save)!!.setOnClickListener {
            // Locale.ROOT keeps the digits ASCII whatever the device language. The fixed-width,
            // year-first, 24-hour pattern makes these names sort by name in time order.
            val fileName = "stbemu.backup-" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT).format(Date()) + ".json"
            lifecycleScope.launch { saveSettings(fileName) }
        }
        findViewById<android.view.View>(R.id.btn_backup_restore)!!.setOnClickListener {
            startActivity(Intent(this, RestoreSettingsActivity::class.java))
        }
        findViewById<android.view.View>(R.id.btn_backup_import)!!.setOnClickListener {
            // Any MIME type may be chosen, so the import itself has to reject files it cannot
            // read.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_IMPORT)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or one with no Uri is ignored; all three conditions must hold.
        if (requestCode == REQUEST_IMPORT && resultCode == RESULT_OK && uri != null) {
            lifecycleScope.launch { importSettings(uri) }
        }
    }

    fun showBackupSaved(fileName: String) {
        Toast.makeText(this, getString(R.string.msg_backup_saved, fileName), Toast.LENGTH_LONG).show()
    }

    fun showImportResult(success: Boolean) {
        if (success) {
            Toast.makeText(this, R.string.msg_settings_imported, Toast.LENGTH_LONG).show()
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.msg_error)
                .setMessage(R.string.import_error_message)
                .setPositiveButton(R.string.btn_ok, null)
                .show()
        }
    }

    companion object {
        /**
         * Tells the picker's result apart from other results reaching onActivityResult.
         */
        const val REQUEST_IMPORT = 1
    }
}
