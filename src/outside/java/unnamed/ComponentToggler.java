/*
 * Enables or disables one of the app's components through PackageManager with DONT_KILL_APP,
 * logging the result; any exception is caught and logged, so callers never see a failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class ComponentToggler {
    static {
        LogTagFactory.createTag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), true != enabled ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            LogTagFactory.get().debug();
        } catch (Exception e) {
            LogTagFactory.get().debug(e);
        }
    }
}
