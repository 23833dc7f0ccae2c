/*
 * Reads ANDROID_ID from the secure settings; a null result becomes the empty string.
 */
package unnamed

import android.content.Context
import android.provider.Settings

/** The device's id (Android's ANDROID_ID), empty when the system has none. */
object DeviceIdProvider {
    fun get(context: Context): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
