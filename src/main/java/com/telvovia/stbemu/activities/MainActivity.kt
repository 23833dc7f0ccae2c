package com.telvovia.stbemu.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.gui.splashscreen.SplashScreenFragment
import dagger.internal.DoubleCheck
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.DefaultProfileController
import unnamed.DeviceDiscovery
import unnamed.discoverDevice
import unnamed.Firmware
import unnamed.ImmersiveModeJob
import unnamed.PortalManager
import unnamed.ProfileRepository
import unnamed.SurfaceHolderHost
import unnamed.MediaPlayerHelper
import unnamed.PlayerConnector
import unnamed.PlayerConnectorImpl
import unnamed.SettingsRepository
import unnamed.SettingsRepositoryImpl
import unnamed.SettingsStoreImpl
import unnamed.TrackFlags
import unnamed.WebViewSetup
import unnamed.ActivityAction
import unnamed.BrowserWebView
import unnamed.DrawerToggle
import unnamed.MenuClickHandler
import unnamed.StbButton
import unnamed.WebViewManager
import unnamed.pressPowerButton
import android.content.BroadcastReceiver
import android.content.Context
import unnamed.ConfigBlock
import unnamed.UsbDeviceManagerImpl
import unnamed.registerReceivers

/**
 * The portal screen: settings and the current profile from the database, then the profile's portal
 * in a web view (LoadPortalCoroutine); failures go to its error dialog.
 */
class MainActivity : AppCompatActivity() {
    class MainContent(val webViewParent: FrameLayout)
    class DataBinder(val mainContent: MainContent)

    lateinit var dataBinder: DataBinder
    private val component get() = AppComponentHolder.appComponent
    private val profileController = DefaultProfileController(component.databaseProvider.get().playerStore)
    val firmwareRegistrar = DoubleCheck.lazy(Provider { Firmware(profileController.currentProfile!!.firmware) })
    val activityInitializer: SettingsRepository get() = settingsRepository()
    val profileRepositoryLazy = DoubleCheck.lazy(Provider { ProfileRepository(component.databaseProvider.get()) })
    /** Results of permission requests: (request code, all granted). */
    val permissionRequester: PublishSubject<TrackFlags> = PublishSubject.create()
    val disposables = CompositeDisposable()
    val portalManager = PortalManager(this)
    val isFullscreen: Boolean get() = settingsRepository().settings.hideNavigationBar
    val mainMenuListener = MenuClickHandler(this)
    val drawerToggle = DrawerToggle(this)
    // The storage broadcasts' receiver, and the configuration's.
    val usbDeviceManagerLazy = DoubleCheck.lazy(Provider { UsbDeviceManagerImpl() })
    val configurationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch { ConfigBlock(this@MainActivity)(this) }
        }
    }

    fun webViewSetup(): WebViewSetup = component.webViewManagerProvider.get()
    fun settingsRepository(): SettingsRepository = component.settingsRepositoryProvider.get()
    fun profileController() = profileController
    fun settingsStoreProvider(): Provider<SettingsStoreImpl> = component.settingsStoreProvider

    /** Reads the settings row again. */
    fun loadSettings() {
        val repository = settingsRepository() as SettingsRepositoryImpl
        repository.settings = repository.store.getSettings()
    }

    // The page's player and the view it plays in.
    fun playerHelper(): MediaPlayerHelper = component.mediaPlayerHelperProvider.get()
    fun mediaPlayerApi(): SurfaceHolderHost? = playerHelper().currentPlayer()
    private val playerConnector by lazy { PlayerConnectorImpl(this) }
    fun getPlayerConnector(): PlayerConnector = playerConnector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        dataBinder = DataBinder(MainContent(findViewById<FrameLayout>(R.id.web_view_parent)!!))
        portalManager.reload()
        // The phone remote, when the settings turn it on: it stops with the screen.
        lifecycleScope.launch(Dispatchers.IO) {
            val store = component.databaseProvider.get().playerStore
            if (store.isRemoteControlEnabled) DeviceDiscovery(this@MainActivity, store).discoverDevice(this@MainActivity)
        }
        lifecycleScope.launch { registerReceivers() }
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, SplashScreenFragment()).commit()
    }

    fun showMainMenu() = openOptionsMenu()

    fun reloadPortal() = portalManager.reload()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        mainMenuListener.menu = menu
        return true
    }

    // The main menu's items; the STB buttons go to the page on top as keys.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handler = mainMenuListener
        val activity = handler.activity
        val drawerToggle = activity.drawerToggle
        if (item.itemId == android.R.id.home) {
            drawerToggle.toggle()
        } else {
            when (item.itemId) {
                R.id.btn_change_aspect_ratio -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_FRAME)
                R.id.btn_exit -> {
                    System.exit(0)
                    throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                }
                R.id.btn_keyboard -> {
                    if (handler.settingsRepository.settings.keyboardMode == 0) {
                        handler.getSession().postDelayedTopWebView()
                    }
                }
                R.id.btn_reload_portal -> activity.reloadPortal()
                R.id.btn_stb_app -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_APP)
                R.id.preferences -> handler.passwordUtils.checkPassword(activity, ActivityAction(activity, 4))
                R.id.btn_stb_exit -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_EXIT)
                R.id.btn_stb_info -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_INFO)
                R.id.btn_stb_keyboard -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_KEYBOARD)
                R.id.btn_stb_menu -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_MENU)
                R.id.btn_stb_phone -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_PHONE)
                R.id.btn_stb_service -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_SERVICE)
                R.id.btn_stb_set -> (handler.getSession().peekWebView() as BrowserWebView?)?.pressKey(StbButton.BTN_SET)
                else -> return false
            }
        }
        return true
    }

    override fun onRestart() {
        super.onRestart()
        // Back from standby: the power key wakes the portal.
        lifecycleScope.launch { (webViewSetup() as WebViewManager).pressPowerButton() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) lifecycleScope.launch {
            settingsRepository().awaitReady()
            ImmersiveModeJob(this@MainActivity)(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        permissionRequester.onNext(TrackFlags(requestCode, granted))
    }

    /** Storage permission for a local portal: granted loads the portal again, denied says why it cannot. */
    fun onStoragePermissionResult(flags: TrackFlags) {
        if (flags.enabled) {
            portalManager.reload()
        } else {
            val adapter = AlertDialog.Builder(this)
            adapter.setTitle(R.string.msg_error)
            adapter.setMessage(R.string.cannot_load_local_file_permission_denied)
            adapter.setPositiveButton(R.string.btn_ok, null).create().show()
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
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) portalManager.reload()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 1003
    }
}
