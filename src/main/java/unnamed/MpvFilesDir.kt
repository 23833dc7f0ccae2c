/*
 * Returns the application-level files directory, reached through the mpv player's context.
 */
package unnamed

import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import java.io.File

fun MpvFilesDir(self: MpvPlayer): File {
    return self.context.applicationContext.filesDir
}
