package unnamed

/**
 * Reads the music stream volume from the owner's audio manager.
 */
internal class GetStreamVolume(
    private val owner: AudioHelper
) {
    // 3 = AudioManager.STREAM_MUSIC
    fun run(): Int = owner.audioManager.getStreamVolume(3)
}
