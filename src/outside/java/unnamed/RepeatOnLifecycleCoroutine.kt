/*
 * Suspends inside a coroutine scope until an observer sees ON_DESTROY. It launches block under a
 * mutex whenever the start event for state arrives, and passes the job to c on the matching cancel
 * event. The finally block runs both after that resume and when the caller is cancelled, so the
 * job and observer reach c and b either way.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [block] in a new coroutine when the lifecycle reaches [state] and cancels it
 * when the lifecycle moves back below [state].
 */
suspend fun unnamed.RepeatOnLifecycleCoroutine(
    state: r03,
    block: e12,
) {
    if ((this as c13).d === r03.DESTROYED) return

    coroutineScope {
        val launchedJob = Ref.ObjectRef<vt2>()
        val observer = Ref.ObjectRef<x03>()
        // Runs of the block are serialized
        val mutex = Mutex()

        try {
            // Suspends until the observer resumes the continuation
            suspendCancellableCoroutine<kotlin.Unit> { cont ->
                val startWorkEvent = when (state) {
                    // Any other state, such as DESTROYED, leaves startWorkEvent null, so there is
                    // no event to launch block on.
                    r03.CREATED -> q03.ON_CREATE
                    r03.STARTED -> q03.ON_START
                    r03.RESUMED -> q03.ON_RESUME
                    else -> null
                }
                val cancelWorkEvent = o03.a(state)

                observer.element = x03 { source, event ->
                    if (event === startWorkEvent) {
                        launchedJob.element = launch {
                            // Holding the mutex makes a fresh run wait until an earlier run has
                            // fully returned.
                            mutex.withLock {
                                coroutineScope {
                                    block()
                                }
                            }
                        }
                        return@x03
                    }
                    if (event === cancelWorkEvent) {
                        launchedJob.element?.c(null)
                        // Clearing the reference keeps the finally block away from a job already
                        // handled.
                        launchedJob.element = null
                    }
                    if (event === q03.ON_DESTROY) {
                        // Resuming lets finally run, after which coroutineScope waits for any
                        // launched child to finish.
                        cont.resume(Unit)
                    }
                }
                this@RepeatOnLifecycleCoroutine.a(observer.element)
            }
        } finally {
            launchedJob.element?.c(null)
            observer.element?.let { this@RepeatOnLifecycleCoroutine.b(it) }
        }
    }
}
