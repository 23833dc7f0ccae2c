/*
 * Checks how the application starts. The first test collects Timber messages, runs the startup
 * provider by hand, launches the launcher activity, and waits for the app-open ad's load failure
 * to be logged. That log line shows that consent finished and that the ad load ran against that
 * activity. The second test builds AppFree by hand on a debuggable context and checks that
 * onCreate gives it the component's consent manager.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import androidx.startup.InitializationProvider
import com.telvovia.stbemu.AppFree
import com.telvovia.stbemu.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartRunsConsentThenAppOpenAdAgainstTheActivity() {
        val app = RuntimeEnvironment.getApplication() as AppFree
        val logged = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Messages may be logged from other threads, so the list is touched only under its
                // own lock.
                synchronized(logged) { logged += message }
            }
        })
        // Android runs the manifest's startup provider before the app; Robolectric leaves it to us.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher entry in the manifest must resolve to MainActivity.
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertSame(activity, app.currentActivity)
        // Consent ends, then the app-open ad is loaded; the ad stand-in has no fill.
        assertTrue(idleMainUntil { synchronized(logged) { logged.any { it.startsWith("App open ad failed to load") } } })
        assertTrue(!app.appOpenAdManager.isShowing)
    }

    @Test
    fun aDebuggableBuildStartsWithItsComponents() {
        val base = RuntimeEnvironment.getApplication().baseContext
        // The flag is set on the shared base context before onCreate, so the new application
        // starts as a debuggable build.
        base.applicationInfo.flags = base.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val app = AppFree()
        // Android hands the new application its context before onCreate.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(app, base)

        app.onCreate()

        // assertSame requires the app and the component to share one consent manager instance, not
        // merely equal ones.
        assertSame(app.gdprConsentManager.get(), AppComponentHolder.component.gdprConsentManagerProvider.get())
    }
}
