/*
 * Supplies a ProviderState created by a StateFactory held inside a MemoizingSupplier. The shared
 * INSTANCE gives callers one supplier.
 */
package unnamed;

public final class StateProvider implements ValueSupplier {
    public final MemoizingSupplier lazyProvider;

    public StateProvider() {
        StateFactory factory = new StateFactory();
        this.lazyProvider = new MemoizingSupplier(factory);
    }

    public static final StateProvider INSTANCE = new StateProvider();

    @Override
    public final Object get() {
        // The cast fails with ClassCastException if the supplier yields something other than a
        // ProviderState.
        return (ProviderState) this.lazyProvider.get();
    }
}
