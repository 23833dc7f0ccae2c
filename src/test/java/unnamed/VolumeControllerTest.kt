/*
 * Checks how the volume controller maps percentages onto the music stream's whole steps in
 * Robolectric's audio service, and that a request of 101 is answered with 1.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VolumeControllerTest {
    @Test
    fun volumeAbove100IsRejectedAndOtherwiseRoundsTowardsTheNewLevel() {
        val component = AppComponentHolder.component
        runBlocking { component.settingsRepositoryProvider.get().awaitReady() }
        val controller = component.volumeControllerProvider.get()
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        assertEquals(1, controller.changeVolume(101))
        assertEquals(0, controller.changeVolume(50))
        // The stream is read only after the work queued on the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        // Raising the level rounds up: with a maximum of 15, 50% is 7.5 steps and the test expects
        // 8.
        assertEquals(Math.ceil(max / 2.0).toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The percent read back is the one requested, not one recomputed from the rounded step.
        assertEquals(50, controller.volumePercent)
        controller.changeVolume(30)
        shadowOf(Looper.getMainLooper()).idle()
        // Lowering the level rounds down: from 8 steps, 30% of 15 is 4.5 and the test expects 4.
        assertEquals(Math.floor(max * 0.3).toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
