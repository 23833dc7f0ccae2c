/*
 * Hands its one AudioManager to a VolumeSetter, which decides what is read or changed.
 */
package unnamed

import android.media.AudioManager

/** The audio manager the volume is read from and written to. */
class AudioHelper(val audioManager: AudioManager) {
    fun applySetter(setter: VolumeSetter) = setter.apply(audioManager)
}
