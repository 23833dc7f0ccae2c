/*
 * Lets one object run as a Runnable while reporting errors, warnings, info and status against a
 * Context. Every method is redeclared from ContextAware without adding behaviour.
 */
package unnamed;

public interface ContextAwareRunnable extends Runnable, ContextAware {
    @Override
    void addError(String message);

    @Override
    void addError(String message, Throwable throwable);

    @Override
    void addInfo(String message);

    @Override
    void addInfo(String message, Throwable throwable);

    @Override
    void addStatus(Status status);

    @Override
    void addWarn(String message);

    @Override
    void addWarn(String message, Throwable throwable);

    @Override
    Context getContext();

    @Override
    void setContext(Context context);
}
