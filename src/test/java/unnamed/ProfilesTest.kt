/*
 * Drives profile management through the settings screens and checks that the chosen profile ends
 * up current, with its portal loaded. The first test works the profile list: it removes a row,
 * renames a profile on the edit screen and turns on its active switch. The second test fills in
 * the three-step creation wizard. Both tests call start() before touching the repository, because
 * the component's storage and settings must be initialised first. Both finish in mainScreenLoads,
 * which follows the activity the app started and waits until its web view has loaded the served
 * portal URL.
 */
package unnamed

import android.content.Intent
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import androidx.preference.EditTextPreference
import androidx.preference.SwitchPreference
import androidx.startup.InitializationProvider
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.EditProfileActivity
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment
import com.telvovia.stbemu.wizards.CreateProfileStep2Fragment
import com.telvovia.stbemu.wizards.CreateProfileStep3Fragment
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    /**
     * Loopback HTTP portal whose port goes into the portal URL below; it is stopped after each
     * test.
     */
    private val server = emptyPortal()
    /**
     * Only profiles given this URL point at the running server, so seeing it loaded shows which
     * profile became current.
     */
    private val portal = "http://127.0.0.1:${server.address.port}/stb/"
    /**
     * Getters, not stored values, so the component and database are read only after start() has
     * initialised them.
     */
    private val component get() = AppComponentHolder.component
    private val profiles get() = ProfileRepository(component.databaseProvider.get())

    @After
    fun stop() = server.stop(0)

    private fun start() {
        // Running the androidx.startup provider runs the app's initializers, which set up the
        // component the other members read.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Blocks until the settings repository has loaded, so later reads and writes see settled
        // preferences.
        runBlocking { component.settingsRepositoryProvider.get().awaitReady() }
    }

    /** Opens the main screen as the switch asked and waits for its web view to load [url]. */
    private fun mainScreenLoads(started: Intent, url: String) {
        // The switch must have asked for MainActivity; the assertion fails before the activity is
        // built from the wrong intent.
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // The web view is added as the first child of its parent some time after setup, so the
        // cast allows null and the check is retried while idling.
        assertTrue(idleMainUntil {
            (main.dataBinder.mainContent.webViewParent.getChildAt(0) as BrowserWebView?)?.let { shadowOf(it).lastLoadedUrl } == url
        })
    }

    @Test
    fun theListShowsTheProfilesRemovesOneAndTheChosenOneBecomesCurrentAndLoads() {
        start()
        // Kitchen and Attic point at port 1 on loopback, not at the served portal.
        profiles.add(testProfile("Kitchen", "http://127.0.0.1:1/"))
        val bedroom = profiles.add(testProfile("Bedroom", portal))
        profiles.add(testProfile("Attic", "http://127.0.0.1:1/"))
        // The extra names ProfilesFragment as the page AppSettings should open.
        val intent = Intent(RuntimeEnvironment.getApplication(), AppSettings::class.java)
            .putExtra(":android:show_fragment", ProfilesFragment::class.java.name)
        val settings = Robolectric.buildActivity(AppSettings::class.java, intent).setup().get()
        val list = settings.findViewById<ListView>(R.id.stb_profile_list)!!
        val adapter = list.adapter as StbListAdapter
        // Rows keep the order in which the profiles were added.
        assertEquals(listOf("Kitchen", "Bedroom", "Attic"), (0 until adapter.count).map { adapter.getItem(it)!!.name })

        // Row 2 is Attic; its remove button deletes it from storage and from the adapter at once.
        adapter.getView(2, null, list).findViewById<ImageButton>(R.id.stb_rem_btn)!!.performClick()
        assertEquals(listOf("Kitchen", "Bedroom"), profiles.allProfiles().map { it.name })
        assertEquals(2, adapter.count)

        // Row 1 is Bedroom; clicking its name starts the edit screen, which is built from the
        // recorded intent.
        adapter.getView(1, null, list).findViewById<android.view.View>(R.id.stb_name)!!.performClick()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val view = edit.supportFragmentManager.findFragmentById(R.id.settings_container) as ProfileSettingsFragment
        view.findPreference<EditTextPreference>("name")!!.text = "Bedroom TV"
        // The new name is written to storage as soon as the preference text changes, at the same
        // index.
        assertEquals("Bedroom TV", profiles.allProfiles()[1].name)
        view.findPreference<SwitchPreference>("active")!!.performClick()

        // Turning the switch on makes Bedroom current and starts the main screen, whose intent is
        // checked next.
        assertEquals(bedroom, component.databaseProvider.get().playerStore.getCurrentProfile()!!.id)
        mainScreenLoads(shadowOf(edit).nextStartedActivity, portal)
    }

    @Test
    fun theWizardCreatesTheTypedProfileAsCurrent() {
        start()
        val wizard = Robolectric.buildActivity(CreateProfileWizardActivity::class.java).setup().get()
        // These helpers look up the shown step each time, because each Next replaces the fragment
        // in the container.
        fun step() = wizard.supportFragmentManager.findFragmentById(R.id.settings_container)!!
        fun field(id: Int) = step().requireView().findViewById<EditText>(id)!!
        // Idling the main looper lets the fragment transaction for the next step commit before the
        // next lookup.
        fun next() { step().requireView().findViewById<android.view.View>(R.id.wizard_next)!!.performClick(); shadowOf(android.os.Looper.getMainLooper()).idle() }

        field(R.id.wizard_name).setText("Hall")
        field(R.id.wizard_portal_url).setText(portal)
        next()
        assertTrue(step() is CreateProfileStep2Fragment)
        field(R.id.wizard_mac_address).setText("00:1a:79:12:34:56")
        next()
        assertTrue(step() is CreateProfileStep3Fragment)
        step().requireView().findViewById<android.view.View>(R.id.wizard_finish)!!.performClick()

        val current = component.databaseProvider.get().playerStore.getCurrentProfile()!!
        // The MAC was typed in lower case and is stored in upper case, e.g. 00:1a:79 becomes
        // 00:1A:79.
        assertEquals(listOf("Hall", portal, "00:1A:79:12:34:56"), listOf(current.name, current.portalUrl, current.macAddress))
        mainScreenLoads(shadowOf(wizard).nextStartedActivity, portal)
    }
}
