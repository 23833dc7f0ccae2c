/*
 * Tracks one download for the page: the task writes its fields and the page reads them back as
 * JSON. The state and size fields are volatile, so reads on other threads see the task's latest
 * writes.
 */
package unnamed

import android.net.Uri
import android.os.AsyncTask
import java.io.File
import org.json.JSONObject

/**
 * A download the page asked for: [uri] fetched into [file] by its [task]. The page reads [info]
 * back; state is 0 stopped, 1 waiting, 2 running, 3 completed, 5 failed.
 */
class DownloadJob(@JvmField val id: Double, @JvmField val uri: Uri, @JvmField val file: File) {
    @JvmField
    var task: AsyncTask<Uri, Int, Boolean>? = null

    @Volatile
    var state = 1

    @Volatile
    var sizeDone = 0L

    @Volatile
    var sizeTotal = -1L

    /**
     * percent is sizeDone divided by sizeTotal using integer division; for example, 512 of 2048
     * bytes gives 25. An unknown total (-1) or a zero total gives 0.
     */
    fun info(): JSONObject = JSONObject()
        .put("id", id)
        .put("state", state)
        .put("percent", if (sizeTotal > 0) (100 * sizeDone / sizeTotal).toInt() else 0)
        .put("url", uri.toString())
        .put("filePath", file.path)

    override fun toString(): String = info().toString()
}
