/*
 * Copies a URL into the job's file in the background, 8 KiB at a time. The job is marked running
 * at the start, its sizes are updated during the copy, and it ends as completed, stopped or
 * failed.
 */
package unnamed

import android.net.Uri
import android.os.AsyncTask
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import timber.log.Timber

/** Fetches its job's URL into the job's file; the job's state and sizes follow. */
@Suppress("DEPRECATION")
class DownloadTask : AsyncTask<Uri, Int, Boolean>() {
    @JvmField
    var job: DownloadJob? = null

    override fun doInBackground(vararg uris: Uri?): Boolean {
        // job must be assigned before execute; otherwise this throws NullPointerException.
        val job = job!!
        job.state = 2
        return try {
            val connection = URL(uris[0].toString()).openConnection()
            // contentLengthLong is -1 when the server sends no length, which keeps the job's
            // percent at 0.
            job.sizeTotal = connection.contentLengthLong
            connection.getInputStream().use { input ->
                FileOutputStream(job.file).use { output ->
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    // Cancellation is checked between chunks, so a cancel stops the copy after the
                    // current chunk and leaves the file partial.
                    while (read >= 0 && !isCancelled) {
                        output.write(buffer, 0, read)
                        job.sizeDone += read
                        read = input.read(buffer)
                    }
                }
            }
            job.state = if (isCancelled) 0 else 3
            true
        } catch (e: IOException) {
            Timber.e(e)
            job.state = 5
            false
        }
    }

    override fun onCancelled() {
        job?.state = 0
    }
}
