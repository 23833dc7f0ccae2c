package unnamed

import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import kotlinx.coroutines.delay

/**
 * Takes an exclusive lock on [stream], retrying with a doubling delay while the
 * lock fails with a "Resource deadlock would occur" error.
 *
 * @return the acquired [FileLock]
 */
object FileLockRetry {

    suspend fun lockWithBackoff(stream: FileOutputStream): FileLock {
        var delayMs: Long = 10
        val maxBackoffMs = 60_000L

        // Delays double from 10 ms up to 40960 ms, 13 retries and about 82 s in all; a final
        // attempt after that throws on failure.
        while (delayMs <= maxBackoffMs) {
            try {
                // Exclusive lock over the whole file from offset 0.
                return stream.channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                val message = e.message
                if (message != null && "Resource deadlock would occur" in message) {
                    delay(delayMs)
                    delayMs *= 2
                    continue
                }
                // Any other IOException, or one with no message, is rethrown without retry.
                throw e
            }
        }

        return stream.channel.lock(0L, Long.MAX_VALUE, false)
    }
}
