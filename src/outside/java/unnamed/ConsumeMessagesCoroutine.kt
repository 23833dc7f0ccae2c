/*
 * Takes messages from c and passes each to b until the counter d.e counts down to zero; with d.e
 * at 3, the loop handles three messages and then returns.
 */
package unnamed

import kotlinx.coroutines.ensureActive

internal suspend fun ae5.consumeMessages() {
    // The loop stops when d.e decrements to zero, so it must start above zero.
    check(d.e.get() > 0)
    while (true) {
        // Throws CancellationException once a is no longer active, even between messages.
        a.ensureActive()
        b(
            c.receive()
        )
        if (d.e.decrementAndGet() == 0) break
    }
}
