/*
 * readText consumes the whole stream but leaves closing it to the caller; the request body wraps
 * the given bytes.
 */
package unnamed

import java.io.InputStream
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object IoUtils {
    fun readText(stream: InputStream, charset: Charset): String = stream.reader(charset).readText()

    fun createRequestBody(type: MediaType, body: ByteArray): RequestBody = body.toRequestBody(type)
}
