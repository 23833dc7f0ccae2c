/*
 * A Runnable that posts the stream-volume change for the main thread to run.
 */
package unnamed

import android.media.AudioManager

/** Sets the music stream to [level] (stream steps) on the main thread. */
class VolumeApplyTask(private val controller: VolumeController, private val level: Double) : Runnable {
    override fun run() {
        // toInt truncates, so a level of 7.9 sets step 7. Flags 0 show no volume panel and play no
        // sound.
        controller.audioHelper.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level.toInt(), 0)
    }
}
