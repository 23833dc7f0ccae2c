/*
 * Wraps each error in a ListenerCall built with code 23 and passes it to the inherited dispatch
 * over the listener set.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

import java.util.Set;

public final class ListenerDispatcher extends ListenerCollection implements ErrorListener {

    @Override // unnamed.ErrorListener
    public final void onError(zze error) {
        dispatch(new ListenerCall(error, 23));
    }

    public ListenerDispatcher(Set set) {
        super(set);
    }
}
