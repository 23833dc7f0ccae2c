/*
 * A future that completes through a CompletionTask scheduled at construction. The scheduled handle
 * answers delay and ordering queries, and it is cancelled once this future finishes.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureTask extends FutureBase implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledFutureTask(DelayScheduler scheduler) {
        this.delegate = scheduler.schedule(new CompletionTask(this));
    }

    @Override
    public final void afterDone() {
        Object state = this.state;
        // Interrupts the scheduled work only when this future ended through a cancellation that
        // asked for interruption; any other outcome cancels without interrupting.
        this.delegate.cancel(state instanceof Cancellation && ((Cancellation) state).wasInterrupted);
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException unless the argument is a Delayed.
        return this.delegate.compareTo((Delayed) obj);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }
}
