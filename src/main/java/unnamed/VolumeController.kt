/*
 * Controls volume and mute for the current player, choosing between the player's own volume, the
 * music stream volume and the ringer mode. volumePercent and changeVolume share the cached
 * percentage in volume. On models whose name contains "AFT" and whose player supports native
 * volume, changeVolume sets the player volume directly. Otherwise it converts the percentage to a
 * stream step and posts a VolumeApplyTask to the main handler. When useSystemVolumeLevel is on,
 * both report 0 and change nothing.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlin.math.ceil
import kotlin.math.floor
import timber.log.Timber

class VolumeController(
    private val context: Context,
    config: SettingsRepository,
    private val playerHelper: MediaPlayerHelper,
) : VolumeCallback, PlayerProvider {

    companion object {
        private val isAmazonFireTv = Build.MODEL.contains("AFT")
    }

    /**
     * Throws if the helper has no current player, and every mute and volume accessor goes through
     * it.
     */
    fun getPlayer(): SurfaceHolderHost = playerHelper.currentPlayer()!!

    private var volume = 0

    private val mainHandler = Handler(Looper.getMainLooper())
    private val volumeObserver = VolumeObserver(context, playerHelper.scope(), mainHandler, this)
    internal val audioHelper =
        AudioHelper(context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    private val volumeSetter = VolumeSetter()
    // With the system volume level in use, the page does not set the volume.
    private val volumeDisabled = config.settings.useSystemVolumeLevel

    /**
     * With no player mute support, any ringer mode other than normal reads as muted, and writing
     * sets the ringer mode to silent or normal.
     */
    var volumeMuted: Boolean
        get() =
            if (getPlayer().supportsMute) getPlayer().muted
            else audioHelper.audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL
        set(value) {
            if (getPlayer().supportsMute) getPlayer().muted = value
            else audioHelper.audioManager.ringerMode =
                if (value) AudioManager.RINGER_MODE_SILENT
                else AudioManager.RINGER_MODE_NORMAL
        }

    val volumePercent: Int
        get() {
            return when {
                volumeDisabled -> 0
                isAmazonFireTv && getPlayer().supportsNativeVolume() -> (getPlayer().getVolume() * 100).toInt()
                else -> volume
            }
        }

    /** Returns 1 when the requested volume is above 100, otherwise 0. */
    fun changeVolume(value: Int): Int =
        when {
            volumeDisabled -> 0
            // Values above 100 are rejected before any state changes, so the cached volume keeps
            // its old value.
            value > 100 -> 1
            isAmazonFireTv && getPlayer().supportsNativeVolume() -> {
                getPlayer().setVolume(value / 100f)
                volume = value
                0
            }
            else -> {
                try {
                    audioHelper.applySetter(volumeSetter)

                    val streamMaxVolume =
                        audioHelper.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                            .toFloat()

                    // Rounds in the direction of the change, so a small step still moves the
                    // stream. With 15 steps, going from 40 to 47 gives ceil(7.05) = 8, and going
                    // from 60 to 47 gives floor(7.05) = 7.
                    val newVolume =
                        if (volume < value) ceil(value / 100f * streamMaxVolume).toDouble()
                        else floor(value / 100f * streamMaxVolume).toDouble()

                    // The cache keeps the requested percentage rather than the rounded step, so
                    // volumePercent returns exactly what was asked.
                    volume = value

                    mainHandler.post(VolumeApplyTask(this, newVolume))
                } catch (e: Exception) {
                    Timber.e(e)
                }
                0
            }
        }
}
