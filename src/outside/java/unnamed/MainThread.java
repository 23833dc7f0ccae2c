/*
 * Holds shared statics: a Handler on the main Looper and one UiDispatcher.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final UiDispatcher HELPER = new UiDispatcher();
}
