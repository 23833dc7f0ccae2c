/*
 * Reads a raw resource, an asset or any stream fully as UTF-8 text, closes an OkHttp response, and
 * posts a task to the main thread.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.InputStream
import okhttp3.Response

object ResourceUtils {
    fun readRaw(context: Context, id: Int): String = readStream(context.resources.openRawResource(id))

    /**
     * use closes the stream even when reading throws.
     */
    fun readStream(stream: InputStream): String = stream.use { IoUtils.readText(it, Charsets.UTF_8) }

    fun readAsset(context: Context, path: String): String = readStream(context.assets.open(path))

    fun closeResponse(response: Response) = response.close()

    fun runOnUi(context: Context, task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
