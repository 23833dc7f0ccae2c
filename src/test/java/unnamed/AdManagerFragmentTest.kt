/*
 * Robolectric tests that boot the app with its startup initializers, launch MainActivity from its
 * launcher intent, and follow the banner fragment through logged Timber messages and the ad
 * container's state. The first test covers a failed load that leaves the container hidden and
 * empty, then a restart after AdView.setFill(true) that shows an AdView. The second starts with
 * consent REQUIRED and expects consent OBTAINED, a single ads initialization, and a banner load on
 * the next start with no second initialization.
 */
package unnamed

import android.view.View
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.telvovia.stbemu.AdManagerFragment
import com.telvovia.stbemu.AppFree
import com.telvovia.stbemu.activities.MainActivity
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AdManagerFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as AppFree
    /**
     * Timber calls trees on whichever thread logs, so every access to this list is synchronized.
     */
    private val logged = mutableListOf<String>()

    /**
     * Counts messages by prefix, so text that follows the prefix does not change the count.
     */
    private fun count(prefix: String) = synchronized(logged) { logged.count { it.startsWith(prefix) } }

    /** Starts the app and its launcher activity as Android does; gives the banner fragment of the main screen. */
    private fun launch(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, AdManagerFragment> {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                synchronized(logged) { logged += message }
            }
        })
        // Runs the androidx.startup initializers as the manifest provider would when the app
        // starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The launcher intent matches what the system sends, and setup drives the activity through
        // create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // single fails the test unless the screen holds exactly one banner fragment.
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<AdManagerFragment>().single()
        return controller to fragment
    }

    @Test
    fun noFillClearsTheBannerAndAFilledLoadShowsIt() {
        val (controller, fragment) = launch()
        // The assertion needs idleMainUntil to report that exactly one failure was logged.
        assertTrue(idleMainUntil { count("Banner ad failed to load") == 1 })
        assertEquals(View.GONE, fragment.dataBinder.adContainer.visibility)
        assertEquals(0, fragment.dataBinder.adContainer.childCount)

        // From here the test expects the next load to fill.
        AdView.setFill(true)
        // Stopping and starting again makes the fragment load a new banner.
        controller.stop().start()
        assertTrue(idleMainUntil { fragment.dataBinder.adContainer.visibility == View.VISIBLE })
        assertTrue(fragment.dataBinder.adContainer.getChildAt(0) is AdView)
    }

    @Test
    fun requiredConsentShowsTheFormAndGatheredConsentInitializesTheAdsOnce() {
        val consent = UserMessagingPlatform.getConsentInformation(app)
        // Set before launch, so the app sees consent as required when it first starts.
        consent.consentStatus = ConsentInformation.ConsentStatus.REQUIRED
        val (controller, _) = launch()
        assertTrue(idleMainUntil { count("Mobile ads initialized") == 1 })
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)

        // The next start finds the ads initialized and loads a banner.
        controller.stop().start()
        assertTrue(idleMainUntil { count("Banner ad failed to load") == 1 })
        // Still one after the restart, so initialization is not repeated.
        assertEquals(1, count("Mobile ads initialized"))
    }
}
