package com.telvovia.stbemu.keymap

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import kotlinx.coroutines.launch
import unnamed.ApplicationAction
import unnamed.KeyEventListener
import unnamed.KeyListenerCoroutine
import unnamed.reloadEditedKey
import unnamed.KeymapRepository
import unnamed.RemoteControlKeyEntity
import unnamed.StbButton
import unnamed.WebViewManager
import unnamed.finishKeymap

/**
 * Edits one key of a remote, or adds one to the preset remote: the next key pressed is stored for
 * the key's action, the web views' key handlers read the key maps again, and the screen closes.
 */
class NewKeymapActivity : AppCompatActivity() {
    lateinit var keymapRepository: KeymapRepository
    lateinit var webViewManager: WebViewManager
    var editedKey: RemoteControlKeyEntity? = null
    var editedKeyId = 0L
    /** The action of a new key, as its row stores it. */
    var newKeyAction: String? = null
    private val keyEventListener = KeyEventListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_keymap)
        editedKeyId = intent.getLongExtra(EXTRA_KEY_ID, 0L)
        editedKey = loadKey(this, editedKeyId)
        // A new key: its action is picked first, then the key is pressed.
        if (editedKey == null) {
            val actions = ApplicationAction.values().map { it.name to getString(it.nameId) } + StbButton.values().map { it.name to it.name }
            AlertDialog.Builder(this)
                .setItems(actions.map { it.second }.toTypedArray()) { _, which -> newKeyAction = actions[which].first }
                .setOnCancelListener { finish() }
                .show()
        }
        lifecycleScope.launch {
            KeyListenerCoroutine(::saveKey, keyEventListener, this@NewKeymapActivity)(this)
            reloadEditedKey()
            webViewManager.reloadKeymaps()
            finishKeymap()
        }
    }

    private fun saveKey(event: KeyEvent) {
        if (editedKey == null) {
            val presetId = keymapRepository.presetId()
            keymapRepository.keyDao.insert(RemoteControlKeyEntity(0, event.keyCode, newKeyAction!!, false, false, presetId), presetId)
        } else {
            keymapRepository.keyDao.updateKey(editedKeyId, event.keyCode)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        keyEventListener.onKey(event)
        return true
    }

    companion object {
        const val EXTRA_KEY_ID = "key_id"

        fun loadKey(activity: NewKeymapActivity, id: Long): RemoteControlKeyEntity? =
            activity.keymapRepository.keyDao.getAll().firstOrNull { it.id == id }
    }
}
