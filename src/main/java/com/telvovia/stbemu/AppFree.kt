/*
 * Sets up the application process: dependency injection, crash and performance reporting in
 * non-debuggable builds, logging, and tracking of the activity in front. onCreate first runs
 * initSdks, which builds an AppComponent, fills a class-to-injector map for the
 * DispatchingAndroidInjector that androidInjector returns, wraps several managers as lazies and
 * publishes the component through two holders. onCreate then registers this object for activity
 * callbacks and process lifecycle events, and builds the AppOpenAdManager from two of those
 * lazies. onActivityStarted keeps currentActivity up to date while no app-open ad is showing, and
 * the process-level onStart launches GdprConsentContinuation with that activity.
 */
package com.telvovia.stbemu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle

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

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.google.common.collect.ImmutableMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import dagger.internal.DoubleCheck

import javax.inject.Provider

import kotlinx.coroutines.launch

import timber.log.Timber

import unnamed.AdmobManager
import unnamed.AppComponent
import unnamed.AppComponentHolder
import unnamed.AppInjector
import unnamed.AppModule
import unnamed.AppOpenAdManager
import unnamed.ConsentManager
import unnamed.GdprConsentContinuation
import unnamed.InjectedPlayerPage
import unnamed.InjectedSettingsPage
import unnamed.InjectorHolder
import unnamed.LogTree
import unnamed.ManagersModule
import unnamed.SettingsRepository

/**
 * One object serves as the Application, its own activity lifecycle callback and a process
 * lifecycle observer, so the two registrations in onCreate are what make onActivityStarted and
 * onStart run at all.
 */
class AppFree : Application(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver,
    HasAndroidInjector {

    /**
     * This is the last activity started while no app-open ad was showing. None of the callbacks in
     * this class set it back to null.
     */
    var currentActivity: Activity? = null

    /**
     * This is assigned only in initSdks, so reading it through androidInjector before onCreate has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * These four are DoubleCheck lazies set in initSdks: each builds its manager on the first get
     * and returns that same instance on later calls.
     */
    lateinit var analyticsManager: Lazy<*>
    lateinit var gdprConsentManager: Lazy<ConsentManager>
    lateinit var admobManager: Lazy<AdmobManager>
    lateinit var settingsRepository: Lazy<SettingsRepository>
    /**
     * This is built in onCreate after initSdks, and onActivityStarted reads isShowing from it.
     */
    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * If no activity has started yet, no consent flow is launched.
     */
    override fun onStart(owner: LifecycleOwner) {
        // The continuation runs in the coroutine scope of the process lifecycle and receives both
        // this application and the captured activity.
        currentActivity?.let { activity ->
            owner.lifecycle.coroutineScope.launch(
                block = GdprConsentContinuation(this, activity)
            )
        }
    }

    /**
     * Dagger's Android support asks this for injectors, and it answers with the map built in
     * initSdks.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * This calls Application.onCreate itself, which is why onCreate never calls super. It must run
     * exactly once and before anything reads the lateinit fields.
     */
    fun initSdks() {
        super<Application>.onCreate()
        // Debuggable builds skip the SDK setup; the components below are built for every build
        if((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0){
            // Enable crash reporting
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

            // Enable performance monitoring
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true)
        }

        // Each call to plant adds another tree, so running this twice would log every message
        // twice.
        Timber.plant(LogTree())

        // Every injector provider and manager provider below comes from this single component, and
        // the holders later publish it for use outside this class.
        val appComponent = AppComponent(AppModule(0), ManagersModule(), this)
        // The 24 here matches the 24 entries registered below. Keep this count in step
        // when adding or removing an entry.
        val injectorsBuilder = ImmutableMap.builderWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(24)
        injectorsBuilder.put(UpdateRecommendationsService::class.java, appComponent.updateRecommendationsServiceInjector)
        injectorsBuilder.put(AppSettings::class.java, appComponent.appSettingsInjector)
        injectorsBuilder.put(SaveRestoreSettingsActivity::class.java, appComponent.saveRestoreSettingsActivityInjector)
        injectorsBuilder.put(RestoreSettingsActivity::class.java, appComponent.restoreSettingsActivityInjector)
        injectorsBuilder.put(MagPreferencesFragment::class.java, appComponent.magPreferencesFragmentInjector)
        injectorsBuilder.put(EditProfileActivity::class.java, appComponent.editProfileActivityInjector)
        injectorsBuilder.put(CommonSettingsFragment::class.java, appComponent.commonSettingsFragmentInjector)
        injectorsBuilder.put(ProfilesFragment::class.java, appComponent.profilesFragmentInjector)
        injectorsBuilder.put(InjectedSettingsPage::class.java, appComponent.injectedSettingsPageInjector)
        injectorsBuilder.put(UpdateSettingsFragment::class.java, appComponent.updateSettingsFragmentInjector)
        injectorsBuilder.put(PlayerSettingsFragment::class.java, appComponent.playerSettingsFragmentInjector)
        injectorsBuilder.put(InjectedPlayerPage::class.java, appComponent.injectedPlayerPageInjector)
        injectorsBuilder.put(NewKeymapActivity::class.java, appComponent.newKeymapActivityInjector)
        injectorsBuilder.put(FirstStartDialogActivity::class.java, appComponent.firstStartDialogActivityInjector)
        injectorsBuilder.put(BootReceiver::class.java, appComponent.bootReceiverInjector)
        injectorsBuilder.put(KeymapActivity::class.java, appComponent.keymapActivityInjector)
        injectorsBuilder.put(CreateProfileWizardActivity::class.java, appComponent.createProfileWizardActivityInjector)
        injectorsBuilder.put(CreateProfileStep1Fragment::class.java, appComponent.createProfileStep1FragmentInjector)
        injectorsBuilder.put(CreateProfileStep2Fragment::class.java, appComponent.createProfileStep2FragmentInjector)
        injectorsBuilder.put(CreateProfileStep3Fragment::class.java, appComponent.createProfileStep3FragmentInjector)
        injectorsBuilder.put(HostNotFoundDialog::class.java, appComponent.hostNotFoundDialogInjector)
        injectorsBuilder.put(ActivityQuickMenu::class.java, appComponent.activityQuickMenuInjector)
        injectorsBuilder.put(AdManagerFragment::class.java, appComponent.adManagerFragmentInjector)
        injectorsBuilder.put(SplashScreenFragment::class.java, appComponent.splashScreenFragmentInjector)
        // buildOrThrow throws IllegalArgumentException if the same class was put twice, so each
        // class key must appear only once above.
        val injectors = injectorsBuilder.buildOrThrow()
        // No injectors are registered by class name, so this second map stays empty and lookups go
        // only through the class-keyed map.
        val emptyInjectors = ImmutableMap.of<String, Provider<AndroidInjector.Factory<*>>>()
        // The dispatching injector finds a factory by looking up the exact class of the object
        // being injected; a class missing from the map has no injector.
        dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, emptyInjectors)
        // Wrapping these providers defers building each manager until its first get. The first get
        // of the two used below happens in onCreate.
        analyticsManager = DoubleCheck.lazy(appComponent.analyticsManagerProvider)
        gdprConsentManager = DoubleCheck.lazy(appComponent.gdprConsentManagerProvider)
        admobManager = DoubleCheck.lazy(appComponent.admobManagerProvider)
        settingsRepository = DoubleCheck.lazy(appComponent.settingsRepositoryProvider)
        // Publishing the component and injector here lets code that cannot reach this Application
        // get at the same graph. Both are set only after the injector map is complete.
        AppComponentHolder.component = appComponent
        InjectorHolder.injector = AppInjector(this, appComponent)
    }

    override fun onCreate() {
        initSdks()

        // Register this class to handle the current activity.
        this.registerActivityLifecycleCallbacks(this)

        // The process lifecycle sends ON_START to this observer, which leads to the onStart above.
        // Registering here, after initSdks, means the lazies are already set when it fires.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // This depends on gdprConsentManager and settingsRepository, which are assigned inside
        // initSdks, so it must stay after that call.
        appOpenAdManager = AppOpenAdManager(gdprConsentManager.get(), settingsRepository.get())

    }

    /**
     * Beyond the default behaviour from super, this only writes a debug log; it frees nothing
     * itself.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Timber.d("System is running low on memory")
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    /**
     * This reads appOpenAdManager, which onCreate sets. While an ad is showing, currentActivity
     * keeps pointing to the activity from before the ad.
     */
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
