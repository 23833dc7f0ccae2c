/*
 * Reads the current music stream volume from the owner's audio manager.
 */
package unnamed

import android.media.AudioManager

internal class GetStreamVolume(
    private val owner: AudioHelper
) {
    fun run(): Int = owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
}
