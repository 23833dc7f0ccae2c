/*
 * A Runnable that acts on its owner according to mode: mode 0 posts a StatusMessage built with 3,
 * and any other mode calls onCallback on the listener reached through the owner's delegate.
 */
package unnamed;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final CallbackHost owner;

    public CallbackTask(CallbackHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                StatusMessage message = new StatusMessage(3);
                owner.post(message);
                return;
            default:
                ((CallbackListener) ((ListenerHolder) ((DelegateWrapper) owner.delegate).holder).listener).onCallback();
                return;
        }
    }
}
