/*
 * Starts a block undispatched in a new coroutine whose context joins the IO dispatcher with the
 * scope's thread event loop, then runs that loop with an awaiter on the deferred and returns its
 * result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RunBlockingCoroutine(private val block: SuspendFunction2) : suspend (Any?) -> Any? {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // The !! and cast require the scope to carry a ThreadEventLoop dispatcher; otherwise this
        // throws NullPointerException or ClassCastException.
        val dispatcher = scope.coroutineContext[DispatcherKey.Key]!! as ThreadEventLoop
        val dispatchedCoroutine = CoroutineBuilders.createDeferred()
        val startMode = StartMode.UNDISPATCHED // the new coroutine starts immediately on this thread
        val deferredBlockRunner = DeferredBlockRunner(dispatchedCoroutine, this.block, null)
        val combine = ContextUtils.combine(IoDispatcher, dispatcher, true)
        val fallbackDispatcher = IoDispatchers.dispatcher
        // Adds the fallback IO dispatcher only when the combined context has no dispatcher and is
        // not that dispatcher already.
        val actualContext =
            if (combine !== fallbackDispatcher && combine[DispatcherKey.Key] == null) combine + fallbackDispatcher else combine
        // Since startMode is UNDISPATCHED, the eager branch is always taken.
        val newCoroutine = if (startMode == StartMode.LAZY) LazyStartable(actualContext, deferredBlockRunner)
        else EagerStartable(actualContext, true)

        newCoroutine.start(startMode, newCoroutine, deferredBlockRunner)

        while (true) {
            if (dispatchedCoroutine.isDone) {
                return dispatchedCoroutine.result()
            } else {
                try {
                    return CoroutineBuilders.runEventLoop(
                        dispatcher,
                        DeferredAwaiter(dispatchedCoroutine, null)
                    )
                } catch (e: InterruptedException) {
                    // interrupted: try again unless the deferred has completed meanwhile
                }
            }
        }
    }

    override suspend operator fun invoke(v: Any?): Any? = invoke(v as CoroutineScope)
}
