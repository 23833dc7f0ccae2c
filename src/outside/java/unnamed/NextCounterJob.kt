/*
 * Passes the host counter's handle to the native increment call and returns its result.
 */
package unnamed

class NextCounterJob(private val host: CounterHost) {
    fun run(): Int {
        val counter = host.counter
        return NativeCounter.nativeIncrementAndGetCounterValue(counter.handle)
    }
}
