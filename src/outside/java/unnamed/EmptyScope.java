/*
 * Singleton CoroutineScope whose getScope always returns IoDispatcher.INSTANCE.
 */
package unnamed;

public final class EmptyScope implements CoroutineScope {
    public static final EmptyScope INSTANCE = new EmptyScope();

    @Override
    public final CoroutineContext getScope() {
        return IoDispatcher.INSTANCE;
    }
}
