/*
 * Holds the completing side of a future together with a debugging tag and a cancellation future.
 * setValue and setError complete the future; only when that completion succeeds do they drop all
 * three references so they can be collected. finalize fails a still-pending future if this holder
 * is collected, and completes the cancellation future if no result was ever supplied.
 */
package unnamed;

public final class DeferredValue {
    public CompleterHandle completer;
    public Object tag;
    public CancellationFuture listener;
    public boolean settled;

    public DeferredValue() {
    }

    public final void setValue(Object value) {
        // settled is raised even when the completer is gone or the future was already done, which
        // keeps finalize from completing the cancellation future.
        this.settled = true;
        CompleterHandle completer = this.completer;
        if (completer != null) {
            if (completer.future.set(value)) {
                this.tag = null;
                this.completer = null;
                this.listener = null;
            }
        }
    }

    public final void setError(Throwable th) {
        this.settled = true;
        CompleterHandle completer = this.completer;
        if (completer != null) {
            if (completer.future.setException(th)) {
                this.tag = null;
                this.completer = null;
                this.listener = null;
            }
        }
    }

    @Override
    public final void finalize() {
        CompleterHandle completer = this.completer;
        if (completer != null) {
            FutureBase future = completer.future;
            if (!future.isDone()) {
                future.setException(new CodedException("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag, 3));
            }
        }
        if (!this.settled) {
            FutureBase pending = this.listener;
            if (pending != null) {
                pending.set(null);
            }
        }
    }
}
