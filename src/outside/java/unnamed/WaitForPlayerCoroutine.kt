/*
 * Polls a() every 100 milliseconds until it is non-null, then passes a new rz4 to its u.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun wd.waitForPlayerCoroutine() {
    while (a() == null) {
        delay(100.milliseconds)
    }

    a()?.u(rz4())
}
