/*
 * Turns an action into a collector that runs the action for each emitted value.
 */
package unnamed;

public final class SuspendingCollector implements FlowCollector2 {
    public final SuspendAction action;

    public SuspendingCollector(CollectAction action) {
        this.action = action;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.action.invoke(continuation, obj);
        // Passing the suspension marker back lets the caller suspend; any other result of the
        // action is discarded.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
