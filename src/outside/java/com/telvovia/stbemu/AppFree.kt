package com.telvovia.stbemu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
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

import unnamed.AdmobManager
import unnamed.AppComponent
import unnamed.AppInitializer
import unnamed.AppInjector
import unnamed.AppModule
import unnamed.AppOpenAdManager
import unnamed.ComponentHolder
import unnamed.ConsentManager
import unnamed.GdprConsentContinuation
import unnamed.InjectedPlayerPage
import unnamed.InjectedSettingsPage
import unnamed.InjectorHolder
import unnamed.ManagersModule
import unnamed.a13
import unnamed.c14
import unnamed.df
import unnamed.hj0
import unnamed.hl5
import unnamed.hs1
import unnamed.ib1
import unnamed.ma4
import unnamed.nz0
import unnamed.nz5
import unnamed.ob7
import unnamed.or1
import unnamed.oz2
import unnamed.pj0
import unnamed.pr1
import unnamed.un2
import unnamed.w31
import unnamed.wx5
import unnamed.xk

/**
 * The app registers itself for activity lifecycle callbacks so it can track the started activity
 * that consent prompts run against.
 */
class AppFree : Application(), Application.ActivityLifecycleCallbacks, w31,
    AppInitializer {

    /**
     * This is null until the first activity starts. After that it holds the last activity started
     * while no app-open ad was showing.
     */
    var currentActivity: Activity? = null

    lateinit var component: nz0<Any>

    lateinit var analyticsManager: oz2<*>
    lateinit var gdprConsentManager: oz2<ConsentManager>
    lateinit var admobManager: oz2<AdmobManager>
    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * If no activity has started yet, the consent info is dropped and no consent flow is launched.
     */
    override fun a(consentInfo: a13) {
        currentActivity?.let { activity ->
            ob7.v(
                c14.z(consentInfo.f()),
                null,
                GdprConsentContinuation(this, activity, null),
                3
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        hl5.c(this, false)
    }

    fun initSdks() {
        if((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            // Debuggable builds skip the SDK and component setup
            return
        }
        super.onCreate()

        // Enable crash reporting
        val crashlyticsApp = or1.b()
        crashlyticsApp.a()
        // This throws if the crash-reporting component was never registered, which stops the rest
        // of the setup.
        val crashlytics = crashlyticsApp.d.get(pr1::class.java) as pr1?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val coreCrashlytics = crashlytics.a
        val crashReportingEnabled = coreCrashlytics.b
        // The flag is also written to SharedPreferences, so the enabled state survives restarts.
        synchronized(crashReportingEnabled) {
            crashReportingEnabled.g = true
            (crashReportingEnabled.b as SharedPreferences).edit()
                .putBoolean(
                    "firebase_crashlytics_collection_enabled",
                    true
                ).apply()
            // The inner lock guards the switch between e and a. A true a means e has already been
            // completed. Each change of state therefore completes e once or replaces it with a
            // fresh wx5, never both.
            synchronized(crashReportingEnabled.d) {
                if (crashReportingEnabled.a()) {
                    if (!crashReportingEnabled.a) {
                        (crashReportingEnabled.e as wx5).c(null)
                        crashReportingEnabled.a = true
                    }
                } else if (crashReportingEnabled.a) {
                    crashReportingEnabled.e = wx5()
                    crashReportingEnabled.a = false
                }
            }
        }

        // Enable performance monitoring
        val performanceApp = or1.b()
        performanceApp.a()
        val trace = performanceApp.d.get(hs1::class.java) as hs1
        val bool: Boolean = java.lang.Boolean.TRUE
        synchronized(trace) {
            // A thrown IllegalStateException leaves only this synchronized block, because
            // return@synchronized exits the lambda. The tree and injector setup below still runs.
            try {
                or1.b()
            } catch (ignored: IllegalStateException) {
                return@synchronized
            }
            val performance: hj0 = trace.b
            // When performance.f() is true, nothing is changed here; the state is only logged.
            if (performance.f()) {
                if (hs1.d.b) {
                    Log.i("FirebasePerformance", "Firebase Performance is permanently disabled")
                }
            } else {
                if (!performance.f()) {
                    pj0.l0()
                    performance.c.g("isEnabled", bool)
                }
                trace.c = bool
                if (bool.equals(java.lang.Boolean.TRUE)) {
                    if (hs1.d.b) {
                        Log.i("FirebasePerformance", "Firebase Performance is Enabled")
                    }
                } else if (java.lang.Boolean.FALSE == trace.c && hs1.d.b) {
                    Log.i("FirebasePerformance", "Firebase Performance is Disabled")
                }
            }
        }

        val treeToPlant = df(0)
        // Adding nz5.a to its own list is rejected with IllegalArgumentException.
        require(treeToPlant !== nz5.a) { "Cannot plant Timber into itself." }
        // The array is rebuilt under the same lock as the add, so nz5.c always mirrors nz5.b after
        // each plant.
        synchronized(nz5.b) {
            nz5.b.add(treeToPlant)
            nz5.c = nz5.b.toTypedArray()
        }

        System.currentTimeMillis()
        val appComponent = AppComponent(AppModule(0), ManagersModule(), this)
        // The 24 here and in xk matches the 24 entries registered below. Keep these counts in step
        // when adding or removing an entry.
        c14.k(24, "expectedSize")
        val injectorsBuilder = xk(24, 8)
        injectorsBuilder.v(UpdateRecommendationsService::class.java, appComponent.updateRecommendationsServiceInjector)
        injectorsBuilder.v(AppSettings::class.java, appComponent.appSettingsInjector)
        injectorsBuilder.v(SaveRestoreSettingsActivity::class.java, appComponent.saveRestoreSettingsActivityInjector)
        injectorsBuilder.v(RestoreSettingsActivity::class.java, appComponent.restoreSettingsActivityInjector)
        injectorsBuilder.v(MagPreferencesFragment::class.java, appComponent.magPreferencesFragmentInjector)
        injectorsBuilder.v(EditProfileActivity::class.java, appComponent.editProfileActivityInjector)
        injectorsBuilder.v(CommonSettingsFragment::class.java, appComponent.commonSettingsFragmentInjector)
        injectorsBuilder.v(ProfilesFragment::class.java, appComponent.profilesFragmentInjector)
        injectorsBuilder.v(InjectedSettingsPage::class.java, appComponent.injectedSettingsPageInjector)
        injectorsBuilder.v(UpdateSettingsFragment::class.java, appComponent.updateSettingsFragmentInjector)
        injectorsBuilder.v(PlayerSettingsFragment::class.java, appComponent.playerSettingsFragmentInjector)
        injectorsBuilder.v(InjectedPlayerPage::class.java, appComponent.injectedPlayerPageInjector)
        injectorsBuilder.v(NewKeymapActivity::class.java, appComponent.newKeymapActivityInjector)
        injectorsBuilder.v(FirstStartDialogActivity::class.java, appComponent.firstStartDialogActivityInjector)
        injectorsBuilder.v(BootReceiver::class.java, appComponent.bootReceiverInjector)
        injectorsBuilder.v(KeymapActivity::class.java, appComponent.keymapActivityInjector)
        injectorsBuilder.v(CreateProfileWizardActivity::class.java, appComponent.createProfileWizardActivityInjector)
        injectorsBuilder.v(CreateProfileStep1Fragment::class.java, appComponent.createProfileStep1FragmentInjector)
        injectorsBuilder.v(CreateProfileStep2Fragment::class.java, appComponent.createProfileStep2FragmentInjector)
        injectorsBuilder.v(CreateProfileStep3Fragment::class.java, appComponent.createProfileStep3FragmentInjector)
        injectorsBuilder.v(HostNotFoundDialog::class.java, appComponent.hostNotFoundDialogInjector)
        injectorsBuilder.v(ActivityQuickMenu::class.java, appComponent.activityQuickMenuInjector)
        injectorsBuilder.v(AdManagerFragment::class.java, appComponent.adManagerFragmentInjector)
        injectorsBuilder.v(SplashScreenFragment::class.java, appComponent.splashScreenFragmentInjector)
        val injectors = injectorsBuilder.g(true)
        val emptyInjectors = un2.g()
        // The second map is empty, so every lookup resolves through the injectors built above.
        component = nz0(injectors, emptyInjectors)
        analyticsManager = ib1.a(appComponent.analyticsManagerProvider)
        gdprConsentManager = ib1.a(appComponent.gdprConsentManagerProvider)
        admobManager = ib1.a(appComponent.admobManagerProvider)
        // The holders are published last, after every manager has been created, so code reading
        // them sees a fully built component.
        ComponentHolder.component = appComponent
        InjectorHolder.injector = AppInjector(this, appComponent)

        System.currentTimeMillis()
    }

    override fun onCreate() {
        initSdks()

        // Register this class to handle the current activity.
        this.registerActivityLifecycleCallbacks(this)

        ma4.P.M.a(this)

        // This depends on gdprConsentManager and admobManager, which are assigned inside initSdks,
        // so it must stay after that call.
        appOpenAdManager = AppOpenAdManager(gdprConsentManager.get(), admobManager.get())

    }

    override fun onLowMemory() {
        super.onLowMemory()
        nz5.a.a("System is running low on memory")
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
}
