/*
 * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an activity,
 * such as a receiver's.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.telvovia.stbemu.activities.MainActivity

/** Starts the main screen from the boot broadcast. */
class BootLauncher(private val context: Context) {
    operator fun invoke() {
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
