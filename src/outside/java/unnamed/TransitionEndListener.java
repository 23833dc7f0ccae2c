/*
 * Removes a transition from the list that runningTransitions keeps for the host's scene root, then
 * detaches itself from that transition.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionEndListener extends TransitionCallbacks {
    public final TransitionRunner host;
    public final TransitionMap runningTransitions;

    public TransitionEndListener(TransitionRunner host, TransitionMap runningTransitions) {
        this.host = host;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public final void removeTransition(SceneTransition transition) {
        // A scene root with no list throws NullPointerException on the remove call.
        ViewGroup sceneRoot = this.host.sceneRoot;
        ((ArrayList) this.runningTransitions.get(sceneRoot)).remove(transition);
        transition.removeListener(this);
    }
}
