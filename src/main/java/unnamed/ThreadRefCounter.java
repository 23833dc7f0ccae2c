/*
 * Counts references to a shared HandlerThread and its Looper under one lock, quitting the thread
 * when the last reference is released. Both release methods do the same steps.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;
import com.google.common.base.Preconditions;

public final class ThreadRefCounter {
    /**
     * Guards refCount, looper and handlerThread in both release methods.
     */
    public final Object lock;
    public Looper looper;
    public HandlerThread handlerThread;
    public int refCount;

    public ThreadRefCounter(int i) {
        // Both branches set the same initial state, so the argument does not change the result.
        switch (i) {
            case 1:
                this.lock = new Object();
                this.looper = null;
                this.handlerThread = null;
                this.refCount = 0;
                return;
            default:
                this.lock = new Object();
                this.looper = null;
                this.handlerThread = null;
                this.refCount = 0;
                return;
        }
    }

    // Drops one reference and quits the thread once none are left.
    public final void release() {
        synchronized (this.lock) {
            // Releasing with no references held throws IllegalStateException before the count
            // changes.
            Preconditions.checkState(this.refCount > 0);
            int count = this.refCount - 1;
            this.refCount = count;
            if (count == 0) {
                HandlerThread handlerThread = this.handlerThread;
                if (handlerThread != null) {
                    // Fields are cleared after quit so neither keeps pointing at the stopped
                    // thread; if no thread was set, reaching zero changes nothing else.
                    handlerThread.quit();
                    this.handlerThread = null;
                    this.looper = null;
                }
            }
        }
    }

    public final void releaseReference() {
        synchronized (this.lock) {
            // Same checks and steps as release.
            Preconditions.checkState(this.refCount > 0);
            int count = this.refCount - 1;
            this.refCount = count;
            if (count == 0) {
                HandlerThread handlerThread = this.handlerThread;
                if (handlerThread != null) {
                    handlerThread.quit();
                    this.handlerThread = null;
                    this.looper = null;
                }
            }
        }
    }
}
