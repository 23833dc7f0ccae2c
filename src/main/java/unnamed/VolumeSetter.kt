/*
 * Used before a level is set, so that the new level is not left silent.
 */
package unnamed

import android.media.AudioManager

/** Unmutes the music stream so a new level is heard. */
class VolumeSetter {
    fun apply(audioManager: AudioManager) {
        if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
            // ADJUST_UNMUTE clears only the mute state and keeps the level; flags 0 show no UI.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
        }
    }
}
