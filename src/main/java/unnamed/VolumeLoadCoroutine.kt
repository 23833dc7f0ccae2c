/*
 * Reads the stream volume on the IO dispatcher and caches it in lastVolume.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VolumeObserver.volumeLoadCoroutine() {
    lastVolume = withContext(Dispatchers.IO) {
        getStreamVolume()
    }
}
