/*
 * Creates overlays from a context alone or together with a view, activity or tag, returning each
 * as a TaskResult. It also reports ad metadata, a version and input events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

public interface OverlayEventHandler {

    TaskResult createOverlay(Context context);

    TaskResult createOverlayForView(Context context, View view, Activity activity);

    String getAdFormat();

    AdInfo getAdInfo();

    int getVersion();

    void reportInputEvent(InputEvent inputEvent);

    TaskResult createTaggedOverlay(Context context, String tag, View view);
}
