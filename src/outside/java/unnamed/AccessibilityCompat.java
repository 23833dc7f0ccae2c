/*
 * Static adapters that call newer platform back-gesture, accessibility and notification methods
 * from one place. toBackEventCompat copies a platform back event into a BackEventData. Each other
 * method forwards a single call to an AccessibilityNodeInfo or Notification.Builder and does no
 * version check of its own, so callers must only use them where the platform provides those
 * methods.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.BackEvent;

public abstract class AccessibilityCompat {

    public static final BackEventData toBackEventCompat(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        long frameTimeMillis = 0;
        // The frame time is only read on API 36 and later; older releases report 0.
        if (Build.VERSION.SDK_INT >= 36) {
            frameTimeMillis = backEvent.getFrameTimeMillis();
        }
        return new BackEventData(swipeEdge, progress, touchX, touchY, frameTimeMillis);
    }

    public static int getChecked(AccessibilityNodeInfo info) {
        return info.getChecked();
    }

    public static int getExpandedState(AccessibilityNodeInfo info) {
        return info.getExpandedState();
    }

    public static CharSequence getSupplementalDescription(AccessibilityNodeInfo info) {
        return info.getSupplementalDescription();
    }

    public static boolean isFieldRequired(AccessibilityNodeInfo info) {
        return info.isFieldRequired();
    }

    public static void setShortCriticalText(Notification.Builder builder) {
        builder.setShortCriticalText(null);
    }
}
