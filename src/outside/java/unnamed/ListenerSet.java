/*
 * Handles each event by dispatching a DispatchAction built from it through ListenerCollection.
 */
package unnamed;

import java.util.Set;

public final class ListenerSet extends ListenerCollection implements EventSink {
    public ListenerSet(Set set) {
        super(set);
    }

    @Override
    public final void onEvent(EventData event) {
        dispatch(new DispatchAction(event, 29));
    }
}
