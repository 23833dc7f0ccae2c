package unnamed;

public final class SuspendingCollector implements FlowCollector2 {
    public final SuspendAction flow;

    public SuspendingCollector(CollectAction action) {
        this.flow = action;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.flow.invoke(continuation, obj);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
