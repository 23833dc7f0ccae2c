/*
 * Runs a key and bundle through the owner's receiver when it is run.
 */
package unnamed;

import android.os.Bundle;

public final class BundleRunnable implements Runnable {
    public final int mode;
    public final BundleDispatcher owner;
    public final String key;
    public final Bundle bundle;

    public BundleRunnable(BundleDispatcher owner, String key, Bundle bundle, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // Mode 0 calls deliver; any other mode calls forward.
        switch (mode) {
            case 0:
                this.owner.receiver.deliver(this.key, this.bundle);
                return;
            default:
                this.owner.receiver.forward(this.key, this.bundle);
                return;
        }
    }
}
