/*
 * Reads a value from a file through a serializer. While the file is absent, it falls back to the
 * serializer's default.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class SerializedFileStore(
    val file: File,
    val serializer: FileSerializer,
) : Resource {

    val closed = AtomicBoolean(false)

    open suspend fun readValue(): Any? {
        // Once close has set the flag, every later read fails with IllegalStateException.
        check(!closed.get()) { "This scope has already been closed." }
        try {
            FileInputStream(file).use { stream -> return serializer.readFrom(stream) }
        } catch (e: FileNotFoundException) {
            // fall through
        }
        // A missing file is checked again before the default is returned. If the file appears
        // between the two checks, it is read instead of being treated as empty.
        return if (file.exists()) {
            FileInputStream(file).use { stream -> serializer.readFrom(stream) }
        } else {
            serializer.createDefault()
        }
    }

    override fun close() {
        closed.set(true)
    }
}
