package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.telvovia.stbemu.activities.AppSettings

/** An app action run once confirmed (PasswordCallback, ExitCallback): tag 4 opens the settings, tag 2 exits the app. */
class ActivityAction(private val context: Context, private val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            4 -> context.startActivity(Intent(context, AppSettings::class.java))
            2 -> (context as Activity).finishAffinity()
        }
    }
}
