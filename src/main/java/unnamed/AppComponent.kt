package unnamed

import android.app.Application
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import com.telvovia.stbemu.AdManagerFragment
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.EditProfileActivity
import com.telvovia.stbemu.activities.FirstStartDialogActivity
import com.telvovia.stbemu.activities.RestoreSettingsActivity
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import com.telvovia.stbemu.gui.splashscreen.SplashScreenFragment
import com.telvovia.stbemu.keymap.KeymapActivity
import com.telvovia.stbemu.keymap.NewKeymapActivity
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment
import com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import com.telvovia.stbemu.receiver.BootReceiver
import com.telvovia.stbemu.services.UpdateRecommendationsService
import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment
import com.telvovia.stbemu.wizards.CreateProfileStep2Fragment
import com.telvovia.stbemu.wizards.CreateProfileStep3Fragment
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity
import com.telvovia.stbemu.core.db.room.AppDatabase
import dagger.android.AndroidInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's component: it creates each manager once and holds one injector per screen that
 * AppFree registers. An injector sets the fields its screen reads.
 */
class AppComponent(
    private val appModule: AppModule,
    private val managersModule: ManagersModule,
    private val application: Application
) {
    val databaseProvider: Provider<AppDatabase> = DoubleCheck.provider(Provider { appModule.database(application) })
    val configProvider: Provider<AppConfig> = DoubleCheck.provider(Provider { appModule.config(application) })
    val settingsRepositoryProvider: Provider<SettingsRepository> =
        DoubleCheck.provider(Provider { SettingsRepositoryImpl(databaseProvider.get(), configProvider.get()) })
    val browserSettingsProvider: Provider<BrowserSettings> =
        DoubleCheck.provider(Provider { BrowserSettingsImpl(settingsRepositoryProvider.get()) })
    val settingsStoreProvider: Provider<SettingsStoreImpl> = DoubleCheck.provider(Provider { SettingsStoreImpl(application) })
    val webViewManagerProvider: Provider<WebViewManager> =
        DoubleCheck.provider(Provider { WebViewManager(DoubleCheck.lazy(configProvider)) })
    val analyticsManagerProvider: Provider<AnalyticsManager> =
        DoubleCheck.provider(Provider { managersModule.analyticsManager(application) })
    val gdprConsentManagerProvider: Provider<ConsentManager> =
        DoubleCheck.provider(Provider { managersModule.consentManager(application) })
    val admobManagerProvider: Provider<AdmobManager> =
        DoubleCheck.provider(Provider { managersModule.admobManager(application) })
    val playerConfigProvider: Provider<PlayerConfig> =
        DoubleCheck.provider(Provider { PlayerConfigImpl(databaseProvider.get().playerStore, settingsRepositoryProvider.get()) })
    val mediaPlayerHelperProvider: Provider<MediaPlayerHelper> = DoubleCheck.provider(Provider {
        DefaultMediaPlayerHelper(application, playerConfigProvider.get() as PlayerConfigImpl, CoroutineScope(SupervisorJob() + Dispatchers.Main))
    })
    val volumeControllerProvider: Provider<VolumeController> = DoubleCheck.provider(Provider {
        VolumeController(application, settingsRepositoryProvider.get(), mediaPlayerHelperProvider.get())
    })
    val playlistProvider: Provider<Playlist> = DoubleCheck.provider(Provider { Playlist() })
    val mediaSessionListenerProvider: Provider<MediaSessionListener> =
        DoubleCheck.provider(Provider { MediaSessionListenerImpl(application, mediaPlayerHelperProvider.get()) })
    val smbServiceProvider: Provider<SmbBrowser> = DoubleCheck.provider(Provider { SmbBrowser().apply { client = SmbClient(this) } })
    val passwordUtilsProvider: Provider<PasswordUtils> = DoubleCheck.provider(Provider { PasswordUtils(settingsRepositoryProvider.get()) })
    val subtitleHelperProvider: Provider<SubtitleHelper> = DoubleCheck.provider(Provider { SubtitleHelper() })
    val updatesRepositoryProvider: Provider<UpdatesRepository> =
        DoubleCheck.provider(Provider { UpdatesRepository(databaseProvider.get().appUpdateDao) })
    val newsRepositoryProvider: Provider<NewsRepository> =
        DoubleCheck.provider(Provider { NewsRepository(databaseProvider.get().appUpdateNewsDao) })
    val appUpdateManagerProvider: Provider<AppUpdateManager> = DoubleCheck.provider(Provider {
        AppUpdateManager(application, updatesRepositoryProvider.get(), newsRepositoryProvider.get(), databaseProvider.get().appUpdateSettingsDao)
    })
    val upnpServiceHolderProvider: Provider<UpnpServiceHolder> =
        DoubleCheck.provider(Provider { UpnpServiceHolder(settingsRepositoryProvider.get()) })

    val backupSerializerProvider: Provider<JsonBackupSerializer> = DoubleCheck.provider(Provider { JsonBackupSerializer() })
    val settingsManagerProvider: Provider<SettingsManager> = DoubleCheck.provider(Provider {
        SettingsManager(DoubleCheck.lazy(backupSerializerProvider), settingsRepositoryProvider.get(), databaseProvider.get())
    })

    val updateRecommendationsServiceInjector = injector<UpdateRecommendationsService> { }
    val appSettingsInjector = injector<AppSettings> { it.profileRepository = ProfileRepository(databaseProvider.get()) }
    val saveRestoreSettingsActivityInjector = injector<SaveRestoreSettingsActivity> {
        it.backupSerializer = backupSerializerProvider.get()
        it.settingsUtilsLazy = DoubleCheck.lazy(settingsManagerProvider)
    }
    val restoreSettingsActivityInjector = injector<RestoreSettingsActivity> { it.settingsUtilsLazy = DoubleCheck.lazy(settingsManagerProvider) }
    val magPreferencesFragmentInjector = injector<MagPreferencesFragment> { }
    val editProfileActivityInjector = injector<EditProfileActivity> {
        it.profileRepository = ProfileRepository(databaseProvider.get())
        it.settingsRepository = settingsRepositoryProvider.get()
    }
    val commonSettingsFragmentInjector = injector<CommonSettingsFragment> { it.settingsRepository = settingsRepositoryProvider.get() }
    val profilesFragmentInjector = injector<ProfilesFragment> { it.settingsRepository = settingsRepositoryProvider.get() }
    val injectedSettingsPageInjector = injector<InjectedSettingsPage> { }
    val updateSettingsFragmentInjector = injector<UpdateSettingsFragment> { it.appUpdateManager = appUpdateManagerProvider.get() }
    val playerSettingsFragmentInjector = injector<PlayerSettingsFragment> { it.settingsRepository = settingsRepositoryProvider.get() }
    val injectedPlayerPageInjector = injector<InjectedPlayerPage> { }
    val newKeymapActivityInjector = injector<NewKeymapActivity> {
        it.keymapRepository = KeymapRepository(databaseProvider.get())
        it.webViewManager = webViewManagerProvider.get()
    }
    val firstStartDialogActivityInjector = injector<FirstStartDialogActivity> { it.settingsRepository = settingsRepositoryProvider.get() }
    val bootReceiverInjector = injector<BootReceiver> {
        it.settingsRepository = DoubleCheck.lazy(settingsRepositoryProvider)
        it.recommendations = DoubleCheck.lazy(Provider { RecommendationsHelper(settingsRepositoryProvider.get(), application) })
    }
    val keymapActivityInjector = injector<KeymapActivity> { it.keymapRepository = KeymapRepository(databaseProvider.get()) }
    val createProfileWizardActivityInjector = injector<CreateProfileWizardActivity> { it.profileRepository = ProfileRepository(databaseProvider.get()) }
    val createProfileStep1FragmentInjector = injector<CreateProfileStep1Fragment> { }
    val createProfileStep2FragmentInjector = injector<CreateProfileStep2Fragment> { }
    val createProfileStep3FragmentInjector = injector<CreateProfileStep3Fragment> { }
    val hostNotFoundDialogInjector = injector<HostNotFoundDialog> { it.profileRepository = ProfileRepository(databaseProvider.get()) }
    val activityQuickMenuInjector = injector<ActivityQuickMenu> { it.webViewManager = webViewManagerProvider.get() }
    val adManagerFragmentInjector = injector<AdManagerFragment> {
        it.admobManager = admobManagerProvider.get()
        it.gdprConsentManager = gdprConsentManagerProvider.get()
    }
    val splashScreenFragmentInjector = injector<SplashScreenFragment> { it.settingsRepository = DoubleCheck.lazy(settingsRepositoryProvider) }

    private fun <T> injector(inject: (T) -> Unit): Provider<AndroidInjector.Factory<*>> =
        Provider { AndroidInjector.Factory<T> { AndroidInjector { instance -> inject(instance) } } }
}
