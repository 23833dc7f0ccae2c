package unnamed

import com.telvovia.stbemu.activities.MainActivity

class MainActivitySilentCoroutine(private val activity: MainActivity, private val silent: Boolean) {

    /**
     * Returns at once with no effect.
     */
    suspend fun run() {
        // The captured activity and flag are not used here.
    }
}
