/*
 * Each subscriber gets back an unsubscribe function. Publishing iterates a snapshot, so changes
 * made during onNext apply from the next value.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** Hands each published value to every subscriber, on the publishing thread. */
class EventPublisher<T> {
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    fun subscribe(listener: (T) -> Unit): () -> Unit {
        listeners.add(listener)
        return { listeners.remove(listener) }
    }

    fun onNext(value: T) {
        for (listener in listeners) listener(value)
    }
}
