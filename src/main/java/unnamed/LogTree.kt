/*
 * A Timber tree that drops verbose and debug messages and writes the rest unchanged.
 */
package unnamed

import android.util.Log
import timber.log.Timber

/**
 * The app's log tree: informational messages and above go to the system log.
 */
class LogTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int) = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A missing tag is replaced by a fixed default tag.
        Log.println(priority, tag ?: "STBEmu", message)
    }
}
