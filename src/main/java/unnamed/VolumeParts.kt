package unnamed

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Marks the volume controller as the receiver of volume changes. */
interface VolumeCallback

/** Marks a holder of the current player. */
interface PlayerProvider

/** The audio manager the volume is read from and written to. */
class AudioHelper(val audioManager: AudioManager) {
    fun applySetter(setter: VolumeSetter) = setter.apply(audioManager)
}

typealias AudioController = AudioHelper

/** Unmutes the music stream so a new level is heard. */
class VolumeSetter {
    fun apply(audioManager: AudioManager) {
        if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
        }
    }
}

/** Sets the music stream to [level] (stream steps) on the main thread. */
class VolumeApplyTask(private val controller: VolumeController, private val level: Double) : Runnable {
    override fun run() {
        controller.audioHelper.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level.toInt(), 0)
    }
}

/** Keeps [lastVolume] at the music stream volume as the system settings change. */
class VolumeObserver(
    context: Context,
    private val scope: CoroutineScope,
    handler: Handler,
    private val callback: VolumeCallback,
) : ContentObserver(handler) {
    private val audioHelper = AudioHelper(context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    var lastVolume = 0

    init {
        context.applicationContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
    }

    fun getStreamVolume(): Int = GetStreamVolume(audioHelper).run()

    override fun onChange(selfChange: Boolean) {
        scope.launch { volumeLoadCoroutine() }
    }
}
