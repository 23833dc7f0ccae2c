/*
 * Registers itself at construction for changes anywhere under Settings.System. Each change
 * launches volumeLoadCoroutine in the given scope. getStreamVolume reads the live level on demand,
 * while lastVolume holds whatever value was last stored.
 */
package unnamed

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
        // notifyForDescendants is true, so a change to any system setting, not only a volume,
        // calls onChange.
        context.applicationContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
    }

    /**
     * Builds a new GetStreamVolume on each call and reads the level now, with no caching.
     */
    fun getStreamVolume(): Int = GetStreamVolume(audioHelper).run()

    override fun onChange(selfChange: Boolean) {
        // onChange runs on the handler's thread; the work moves into scope, and each change
        // launches its own coroutine.
        scope.launch { volumeLoadCoroutine() }
    }
}
