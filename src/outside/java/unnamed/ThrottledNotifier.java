/*
 * Turns app state events into OverlayStateTask runs on an executor, code 3 for active and 2 for
 * inactive, gated by a flag read on every event.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ThrottledNotifier implements AppStateListener {
    /**
     * Starts null, so the first event of either kind notifies.
     */
    public final AtomicReference<Boolean> lastValue = new AtomicReference<>();
    public final AdOverlayHost callback;
    public final Executor executor;

    public ThrottledNotifier(AdOverlayHost adOverlayHost, Executor executor) {
        this.callback = adOverlayHost;
        this.executor = executor;
    }

    // Only notifies when the state actually changes.
    @Override
    public final synchronized void onEvent(AppStateEvent event) {
        if (this.callback != null) {
            Flag flag = Flags.stateNotifications;
            if (((Boolean) zzba.zzc().a(flag)).booleanValue()) {
                if (event.active) {
                    // getAndSet records the new value and returns the old; events active, active,
                    // inactive post tasks 3, none, 2.
                    if (!Boolean.TRUE.equals(this.lastValue.getAndSet(Boolean.TRUE))) {
                        this.executor.execute(new OverlayStateTask(this.callback, 3));
                    }
                } else if (!Boolean.FALSE.equals(this.lastValue.getAndSet(Boolean.FALSE))) {
                    this.executor.execute(new OverlayStateTask(this.callback, 2));
                }
            }
        }
    }
}
