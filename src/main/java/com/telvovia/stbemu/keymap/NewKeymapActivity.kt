package com.telvovia.stbemu.keymap

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import kotlinx.coroutines.launch
import unnamed.KeyEventListener
import unnamed.KeyListenerCoroutine
import unnamed.KeymapLoadContinuation
import unnamed.KeymapRepository
import unnamed.RemoteControlKeyEntity
import unnamed.WebViewManager
import unnamed.finishKeymap

/**
 * Edits one key of a remote: the next key pressed is stored for the key's action, the web views'
 * key handlers read the key maps again, and the screen closes.
 */
class NewKeymapActivity : AppCompatActivity() {
    lateinit var keymapRepository: KeymapRepository
    lateinit var webViewManager: WebViewManager
    var editedKey: RemoteControlKeyEntity? = null
    var editedKeyId = 0L
    private val keyEventListener = KeyEventListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_keymap)
        editedKeyId = intent.getLongExtra(EXTRA_KEY_ID, 0L)
        editedKey = loadKey(this, editedKeyId)
        lifecycleScope.launch {
            KeyListenerCoroutine(::saveKey, keyEventListener, this@NewKeymapActivity)(this)
            KeymapLoadContinuation()
            webViewManager.dispatchInputHandlers()
            finishKeymap()
        }
    }

    private fun saveKey(event: KeyEvent) {
        keymapRepository.keyDao.updateKey(editedKeyId, event.keyCode)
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
