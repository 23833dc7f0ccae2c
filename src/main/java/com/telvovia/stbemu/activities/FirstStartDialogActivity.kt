/*
 * Shows the first-start layout with one OK button. The flag is cleared and written on the IO
 * dispatcher, and the activity finishes only when the write has returned.
 */
package com.telvovia.stbemu.activities

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SettingsRepository
import unnamed.SettingsRepositoryImpl

/** The dialog of the first start; its OK stores that the first start is over. */
class FirstStartDialogActivity : AppCompatActivity() {
    lateinit var settingsRepository: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_start)
        setTitle(R.string.first_start_title)
        findViewById<Button>(R.id.btn_ok)!!.setOnClickListener {
            lifecycleScope.launch {
                // Works on the repository implementation's cached settings and store directly: the
                // cached copy is changed first, then that same object is written.
                withContext(Dispatchers.IO) {
                    val repository = settingsRepository as SettingsRepositoryImpl
                    repository.settings.isFirstStart = false
                    repository.store.write(repository.settings)
                }
                // Back on the main thread after the write, so the dialog never closes before the
                // flag is stored.
                finish()
            }
        }
    }
}
