/*
 * Suspending extension on FlowSink whose body does nothing.
 */
package unnamed

internal suspend fun FlowSink.emptyCoroutine() {
}
