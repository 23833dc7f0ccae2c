/*
 * Posts block to the main looper, so it runs later even when called from there.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper

fun runOnMainThread(context: Context, block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
