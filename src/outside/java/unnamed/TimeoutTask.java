/*
 * Coroutine operation that, when run, cancels its coroutine with a TimeoutCancellationException
 * naming the timeout; its name string also shows the timeout in milliseconds.
 */
package unnamed;

import kotlinx.coroutines.TimeoutCancellationException;

public final class TimeoutTask extends AsyncOperation implements Runnable {
    public final long timeoutMillis;

    public TimeoutTask(long timeMillis, ContinuationImpl continuationImpl) {
        super(continuationImpl, continuationImpl.getContext());
        this.timeoutMillis = timeMillis;
    }

    @Override
    public final String nameString() {
        return super.nameString() + "(timeMillis=" + this.timeoutMillis + ")";
    }

    @Override
    public final void run() {
        CoroutineBuilders.getDelay(this.continuation);
        // With a 500 ms timeout the message reads "Timed out waiting for 500".
        cancelCoroutine(new TimeoutCancellationException("Timed out waiting for " + this.timeoutMillis, this));
    }
}
