/*
 * Started with a serialized Arguments extra under the key "args", it shows the message, pre-fills
 * the URL field with the profile's portal URL and runs RetryHostLookup when Retry is pressed.
 * saveUrlAndClose runs HostLookupContinuation on the IO dispatcher and dismisses the dialog only
 * after it returns. MainActivity shares REQUEST_CODE and reloads the portal when this returns OK.
 */
package com.telvovia.stb.emu.core.ui.impl.dialogs.web

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ProfileEntity
import unnamed.ProfileRepository
import unnamed.RetryHostLookup
import unnamed.hostNotFoundDismissCoroutine

/** Shows why the portal did not load and lets the user correct its URL; Retry saves it and returns OK. */
class HostNotFoundDialog : AppCompatActivity() {
    /**
     * Serializable so that the whole bundle of profile, message and flags can travel in the
     * starting Intent as one extra.
     */
    class Arguments(val profile: ProfileEntity, val message: String, val retry: Boolean, val allowOptions: Boolean) :
        Serializable

    class Binding(val message: TextView, val urlInput: EditText, val retry: Button)

    lateinit var profileRepository: ProfileRepository
    lateinit var args: Arguments
    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_host_not_found)
        // The extra must be present and hold an Arguments; the cast throws otherwise.
        args = intent.getSerializableExtra("args") as Arguments
        binding = Binding(findViewById<TextView>(R.id.message)!!, findViewById<EditText>(R.id.url_input)!!, findViewById<Button>(R.id.retry)!!)
        binding.message.text = args.message
        binding.urlInput.setText(args.profile.portalUrl)
        // Launched in the lifecycle scope, so a retry still running is cancelled when the dialog
        // is destroyed.
        binding.retry.setOnClickListener { lifecycleScope.launch { RetryHostLookup(this@HostNotFoundDialog).run() } }
    }

    companion object {
        const val REQUEST_CODE = 1003

        /** Saves the typed URL to the profile, then closes with OK so the caller loads it. */
        suspend fun saveUrlAndClose(dialog: HostNotFoundDialog) {
            // withContext suspends until this block finishes, so the dismissal below never runs
            // before it.
            withContext(Dispatchers.IO) { HostLookupContinuation(dialog)(this) }
            dialog.hostNotFoundDismissCoroutine()
        }
    }
}
