/*
 * Helpers for recognising and decoding HTML in responses: regexes for script blocks and document
 * starts, a byte peek and meta charset detection.
 */
package unnamed

import java.io.PushbackInputStream
import java.nio.charset.Charset
import java.util.regex.Pattern

object HtmlUtils {
    val scriptTagRegex: Pattern = Pattern.compile("(<script[^>]*>)(.*?)</script>", Pattern.DOTALL)
    val htmlRegex: Pattern = Pattern.compile("(?is)\\s*(<!doctype|<html|<head|<body|<script|<!--).*")
    val skipExtensions = setOf(".js", ".css", ".png", ".jpg", ".gif", ".ico")

    /** The first bytes of the stream, pushed back. */
    fun peekHead(stream: PushbackInputStream): String {
        val head = ByteArray(20)
        // A single read may return fewer than 20 bytes, and the stream needs pushback room for
        // them or unread throws IOException.
        val n = stream.read(head)
        if (n > 0) stream.unread(head, 0, n)
        return if (n > 0) String(head, 0, n, Charsets.ISO_8859_1) else ""
    }

    /** The charset of a meta tag, else [known]. */
    fun detectCharset(html: String, known: Charset): Charset {
        val m = Pattern.compile("(?i)<meta[^>]+charset=[\"']?([\\w-]+)").matcher(html)
        // The first meta charset wins; for example, <meta charset="UTF-8"> gives UTF-8, and
        // unsupported names fall back to known.
        return if (m.find() && Charset.isSupported(m.group(1))) Charset.forName(m.group(1)) else known
    }
}
