package com.telvovia.stbemu.keymap

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionClickListener
import unnamed.KeymapRepository

/** Lists the remotes and their keys; choosing a key, or adding one, opens NewKeymapActivity to press its new key. */
class KeymapActivity : AppCompatActivity() {
    lateinit var keymapRepository: KeymapRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keymap)
        findViewById<Button>(R.id.btn_add_key)!!.setOnClickListener(ActionClickListener(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so an edited key shows its new code.
        lifecycleScope.launch {
            val rows = withContext(Dispatchers.IO) {
                val keys = keymapRepository.keyDao.getAll()
                keymapRepository.devices.flatMap { device -> keys.filter { it.deviceId == device.id }.map { device to it } }
            }
            val list = findViewById<ListView>(R.id.keymap_list)!!
            list.adapter = ArrayAdapter(
                this@KeymapActivity, android.R.layout.simple_list_item_1,
                rows.map { (device, key) -> "${device.deviceName}: ${KeyEvent.keyCodeToString(key.keyCode)} - ${key.action}" }
            )
            list.setOnItemClickListener { _, _, position, _ ->
                startActivity(Intent(this@KeymapActivity, NewKeymapActivity::class.java).putExtra(NewKeymapActivity.EXTRA_KEY_ID, rows[position].second.id))
            }
        }
    }
}
