/*
 * Constructing it registers it with the application, and nothing here unregisters it. Each
 * activity is injected in onActivityCreated. Each FragmentActivity then gets a fragment callback
 * that injects every fragment before it attaches.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telvovia.stbemu.AppFree

/**
 * Injects each registered screen when it is created: activities through the app's lifecycle
 * callbacks, and fragments through their activity's fragment manager.
 */
class AppInjector(private val app: AppFree, private val component: AppComponent) :
    Application.ActivityLifecycleCallbacks {

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // With dagger-android, maybeInject injects only types that have a registered factory and
        // passes over the rest.
        app.dispatchingAndroidInjector.maybeInject(activity)
        if (activity is FragmentActivity) {
            // true makes the callback recursive, so fragments nested inside other fragments are
            // injected as well.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    // Pre-attach runs before the fragment's onAttach, so injected fields are set
                    // before the fragment's own code runs.
                    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                        app.dispatchingAndroidInjector.maybeInject(f)
                    }
                },
                true
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
