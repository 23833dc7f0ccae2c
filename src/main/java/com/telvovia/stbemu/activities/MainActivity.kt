/*
 * Hosts the portal. It builds the toolbar menu, asks PortalManager to load the portal and adds the
 * splash screen. Most collaborators are fetched from the app component on each call; firmware,
 * profile repository and USB manager are created once, on first use. Android callbacks are passed
 * on: permission results go out on permissionResults, and an OK from the host-not-found dialog or
 * a granted storage permission triggers a reload. Regained focus runs ImmersiveModeJob, and a
 * restart presses the power key. What disposables holds is disposed in onDestroy.
 */
package com.telvovia.stbemu.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.gui.splashscreen.SplashScreenFragment
import dagger.internal.DoubleCheck
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
import unnamed.DrawerToggle
import unnamed.MenuClickHandler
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
    /**
     * Built in a field initializer from the database's player store, so the app component must be
     * set up before this activity is constructed.
     */
    private val profileController = DefaultProfileController(component.databaseProvider.get().playerStore)
    /**
     * Created once, on the first get; it takes the firmware of the profile current at that moment
     * and keeps it after later profile changes. The !! throws when no profile is current then.
     */
    val firmwareRegistrar = DoubleCheck.lazy(Provider { Firmware(profileController.currentProfile!!.firmware) })
    /**
     * Built on first use and then reused for the activity's life.
     */
    val profileRepositoryLazy = DoubleCheck.lazy(Provider { ProfileRepository(component.databaseProvider.get()) })
    /** Results of permission requests: (request code, all granted). */
    val permissionResults: PublishSubject<TrackFlags> = PublishSubject.create()
    /**
     * Disposed in onDestroy, which ends every subscription it holds.
     */
    val disposables = CompositeDisposable()
    val portalManager = PortalManager(this)
    /**
     * Read from the settings on every access, so it follows setting changes without a reload.
     */
    val isFullscreen: Boolean get() = settingsRepository().settings.hideNavigationBar
    val mainMenuListener = MenuClickHandler(this)
    val drawerToggle = DrawerToggle(this)
    // The storage broadcasts' receiver, and the configuration's.
    val usbDeviceManagerLazy = DoubleCheck.lazy(Provider { UsbDeviceManagerImpl() })
    /**
     * Each configuration broadcast launches ConfigBlock in the activity's scope, so work still
     * pending ends when the activity is destroyed.
     */
    val configurationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch { ConfigBlock(this@MainActivity)(this) }
        }
    }

    /**
     * The object this provider gives is also used as a WebViewManager in onRestart.
     */
    fun webViewSetup(): WebViewSetup = component.webViewManagerProvider.get()
    fun settingsRepository(): SettingsRepository = component.settingsRepositoryProvider.get()
    fun profileController() = profileController
    fun settingsStoreProvider(): Provider<SettingsStoreImpl> = component.settingsStoreProvider

    /** Reads the settings row again. */
    fun loadSettings() {
        // Replaces the implementation's cached settings with a fresh read from its store.
        val repository = settingsRepository() as SettingsRepositoryImpl
        repository.settings = repository.store.getSettings()
    }

    // The page's player and the view it plays in.
    fun playerHelper(): MediaPlayerHelper = component.mediaPlayerHelperProvider.get()
    /**
     * Null when no player is current.
     */
    fun mediaPlayerApi(): SurfaceHolderHost? = playerHelper().currentPlayer()
    /**
     * Created on the first getPlayerConnector call and reused after that.
     */
    private val playerConnector by lazy { PlayerConnectorImpl(this) }
    fun getPlayerConnector(): PlayerConnector = playerConnector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The layout must hold web_view_parent and toolbar; the !! calls throw otherwise.
        dataBinder = DataBinder(MainContent(findViewById<FrameLayout>(R.id.web_view_parent)!!))
        findViewById<Toolbar>(R.id.toolbar)!!.apply {
            inflateMenu(R.menu.main_menu)
            setOnMenuItemClickListener(mainMenuListener)
            // The click handler keeps the toolbar's menu, so it can reach the items later.
            mainMenuListener.menu = menu
        }
        // The load starts at once; the splash fragment added below covers the screen until
        // settings are ready.
        portalManager.reload()
        // The phone remote, when the settings turn it on: it runs while the screen is started, so
        // a change made in the settings takes effect on the way back.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                withContext(Dispatchers.IO) {
                    val store = component.databaseProvider.get().playerStore
                    // The flag is read again on every start, on the IO dispatcher. Discovery is
                    // cancelled when the activity stops.
                    if (store.isRemoteControlEnabled) DeviceDiscovery(this@MainActivity, store).discoverDevice(this@MainActivity)
                }
            }
        }
        lifecycleScope.launch { registerReceivers() }
        // Added over the whole content only on a fresh start; after recreation the fragment
        // manager restores it if it was still shown.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, SplashScreenFragment()).commit()
    }

    /** Opens the main menu: the overflow of the toolbar that holds it. */
    fun showMainMenu() = findViewById<Toolbar>(R.id.toolbar)!!.showOverflowMenu()

    /**
     * The entry point other screens use to load the portal again.
     */
    fun reloadPortal() = portalManager.reload()

    override fun onRestart() {
        super.onRestart()
        // Back from standby: the power key wakes the portal.
        lifecycleScope.launch { (webViewSetup() as WebViewManager).pressPowerButton() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus returns whenever a dialog or another activity on top closes. ImmersiveModeJob runs
        // only after the settings repository reports ready.
        if (hasFocus) lifecycleScope.launch {
            settingsRepository().awaitReady()
            ImmersiveModeJob(this@MainActivity)(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, counts as denied; so does [GRANTED,
        // DENIED], because every entry must be granted.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // A PublishSubject delivers only to observers subscribed at this moment and keeps nothing
        // for later ones.
        permissionResults.onNext(TrackFlags(requestCode, granted))
    }

    /** Storage permission for a local portal: granted loads the portal again, denied says why it cannot. */
    fun onStoragePermissionResult(flags: TrackFlags) {
        if (flags.enabled) {
            portalManager.reload()
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.msg_error)
            builder.setMessage(R.string.cannot_load_local_file_permission_denied)
            // With no listener, OK only dismisses the dialog.
            builder.setPositiveButton(R.string.btn_ok, null).create().show()
        }
    }

    /**
     * Shows the exception's message, or its toString when the message is null.
     */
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
        // Disposed before super, while the activity's state is still in place.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Same value as the dialog's code, so results coming back from it match the check in
         * onActivityResult.
         */
        const val REQUEST_CODE = HostNotFoundDialog.REQUEST_CODE
    }
}
