package com.telvovia.stbemu.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import dagger.internal.DoubleCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import unnamed.Firmware
import unnamed.MediaPlayerApi
import unnamed.MediaPlayerHelper
import unnamed.PlayerConnector
import unnamed.PlayerConnectorImpl
import unnamed.SettingsRepository
import unnamed.WebViewSetup
import unnamed.loadPlayer

/** The portal screen: the current profile's portal in a web view. */
class MainActivity : AppCompatActivity() {
    class MainContent(val webViewParent: FrameLayout)
    class DataBinder(val mainContent: MainContent)

    lateinit var dataBinder: DataBinder
    private val component get() = AppComponentHolder.appComponent
    val firmwareRegistrar = DoubleCheck.lazy(javax.inject.Provider { Firmware(currentProfileFirmware) })
    private var currentProfileFirmware = ""

    fun webViewSetup(): WebViewSetup = component.webViewManagerProvider.get()
    fun settingsRepository(): SettingsRepository = component.settingsRepositoryProvider.get()

    // J04/J05: the page's player and the view it plays in.
    fun playerHelper(): MediaPlayerHelper = component.mediaPlayerHelperProvider.get()
    fun mediaPlayerApi(): MediaPlayerApi? = playerHelper().currentPlayer()
    private val playerConnector by lazy { PlayerConnectorImpl(this) }
    fun getPlayerConnector(): PlayerConnector = playerConnector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        dataBinder = DataBinder(MainContent(findViewById<FrameLayout>(R.id.web_view_parent)!!))
        loadPortal()
    }

    /** Settings and the current profile from the database, then its portal in a new web view. */
    private fun loadPortal() {
        lifecycleScope.launch {
            try {
                settingsRepository().awaitReady()
                val profile = withContext(Dispatchers.IO) { component.databaseProvider.get().playerStore.getCurrentProfile() }
                    ?: throw IllegalStateException("No current profile")
                currentProfileFirmware = profile.firmware
                loadPlayer(profile, Uri.parse(profile.portalUrl.trim()))
            } catch (e: Exception) {
                showErrorDialog(e)
            }
        }
    }

    fun showErrorDialog(e: Exception) {
        AlertDialog.Builder(this)
            .setTitle(R.string.msg_error)
            .setMessage(e.message ?: e.toString())
            .setPositiveButton(R.string.btn_ok, null)
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The host-not-found dialog saved a corrected URL: load the portal again.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) loadPortal()
    }

    companion object {
        const val REQUEST_CODE = 1003
    }
}
