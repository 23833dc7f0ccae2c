/*
 * Event callback that updates the owner's reporter: mode 0 marks it ready and calls its
 * active-view notification, and any other mode clears the ready flag.
 */
package unnamed;

import java.util.Map;

public final class FlagToggler implements EventCallback {

    public final ToggleOwner owner;
    public final int mode;

    public FlagToggler( final ToggleOwner owner, final int mode ) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onEvent( final Object source, final Map data ) {
        // The cast throws ClassCastException if the event source is not an AdOverlayHost.
        final AdOverlayHost host = (AdOverlayHost) source;
        switch ( mode ) {
            case 0: {
                final ActiveViewReporter reporter = owner.reporter;
                reporter.isReady = true;
                reporter.notifyActiveView();
                break;
            }

            // Any nonzero mode, such as 1 or -1, takes this branch and clears readiness without
            // notifying.
            default:
                owner.reporter.isReady = false;
                break;
        }
    }

}
