/*
 * Lists the external files folder first when it exists, then internal files; a null external
 * folder is left out.
 */
package unnamed

import android.content.Context
import java.io.File

/** The folders backups are written to (the first) and listed from. */
object FileDirs {
    operator fun get(context: Context): List<File> = listOfNotNull(context.getExternalFilesDir(null), context.filesDir)
}
