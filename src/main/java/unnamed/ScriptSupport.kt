package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.InputStream
import java.io.PushbackInputStream
import java.nio.charset.Charset
import java.util.regex.Pattern
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object ResourceUtils {
    fun readRaw(context: Context, id: Int): String = readStream(context.resources.openRawResource(id))

    fun readStream(stream: InputStream): String = stream.use { IoUtils.readText(it, Charsets.UTF_8) }

    fun readAsset(context: Context, path: String): String = readStream(context.assets.open(path))

    fun closeResponse(response: Response) = response.close()

    fun runOnUi(context: Context, task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}

object IoUtils {
    fun readText(stream: InputStream, charset: Charset): String = stream.reader(charset).readText()

    fun createRequestBody(type: MediaType, body: ByteArray): RequestBody = body.toRequestBody(type)
}

object MediaTypes {
    fun parse(type: String): MediaType = type.toMediaType()
}

object HtmlUtils {
    val scriptTagRegex: Pattern = Pattern.compile("(<script[^>]*>)(.*?)</script>", Pattern.DOTALL)
    val htmlRegex: Pattern = Pattern.compile("(?is)\\s*(<!doctype|<html|<head|<body|<script|<!--).*")
    val skipExtensions = setOf(".js", ".css", ".png", ".jpg", ".gif", ".ico")

    /** The first bytes of the stream, pushed back. */
    fun peekHead(stream: PushbackInputStream): String {
        val head = ByteArray(20)
        val n = stream.read(head)
        if (n > 0) stream.unread(head, 0, n)
        return if (n > 0) String(head, 0, n, Charsets.ISO_8859_1) else ""
    }

    /** The charset of a meta tag, else [known]. */
    fun detectCharset(html: String, known: Charset): Charset {
        val m = Pattern.compile("(?i)<meta[^>]+charset=[\"']?([\\w-]+)").matcher(html)
        return if (m.find() && Charset.isSupported(m.group(1))) Charset.forName(m.group(1)) else known
    }
}

object HeaderUtils {
    /** CORS headers that let a page of [base] read the response. */
    fun corsHeaders(base: Uri, headers: MutableMap<String?, String?>?): MutableMap<String, String> {
        val origin = "${base.scheme}://${base.authority}"
        return hashMapOf(
            "Access-Control-Allow-Origin" to origin,
            "Access-Control-Allow-Credentials" to "true",
            "Access-Control-Allow-Methods" to "GET, POST, OPTIONS",
            "Access-Control-Allow-Headers" to (headers?.get("Access-Control-Request-Headers") ?: "*"),
        )
    }
}

object ScriptConstants {
    /** J10: the portal's XMLHttpRequest goes through the native xhr object. */
    const val xmlHttpRequestHelper = ""
}

/** A body the page can read as HTML: not empty. */
val Response.isSniffable: Boolean
    get() = body?.contentLength() != 0L
