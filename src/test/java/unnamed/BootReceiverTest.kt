/*
 * Checks what the app does on ACTION_BOOT_COMPLETED. Each test turns one switch on in the common
 * settings and then sends the broadcast. With launch on boot turned on, the main screen starts. On
 * a TV with recommendations, a repeating alarm is scheduled instead; the service its pending
 * intent names is run by hand and posts a notification that opens MainActivity.
 */
package unnamed

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import androidx.preference.SwitchPreference
import com.telvovia.stbemu.AppFree
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import com.telvovia.stbemu.services.UpdateRecommendationsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    /**
     * This is a getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppFree

    /** Turns the switch [key] on in the settings, then sends the boot broadcast. */
    private fun boot(key: String) {
        openSettings().page<CommonSettingsFragment>().findPreference<SwitchPreference>(key)!!.performClick()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
    }

    @Test
    fun bootWithLaunchOnBootStartsMainActivity() {
        boot("auto_start_on_boot")
        assertTrue(idleMainUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun onTvWithRecommendationsTheAlarmStartsTheServiceThatPostsTheRecommendation() {
        // The UI mode is set to television before the boot, so the receiver sees a TV.
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        boot("use_recommendation_service")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        assertTrue(idleMainUntil { alarms.scheduledAlarms.isNotEmpty() })
        // Launch-on-boot is off: the boot scheduled the alarm but opened no screen.
        assertNull(shadowOf(app).nextStartedActivity)
        val alarm = alarms.scheduledAlarms.single()
        // Thirty minutes: 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, alarm.intervalMs)

        // Robolectric does not fire alarms, so the service is built from the intent saved in the
        // alarm's pending intent and started with startId 1.
        val service = shadowOf(alarm.operation).savedIntent
        Robolectric.buildService(UpdateRecommendationsService::class.java, service).create().startCommand(0, 1)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
