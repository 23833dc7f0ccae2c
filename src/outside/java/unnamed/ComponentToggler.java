package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class ComponentToggler {
    static {
        LogTagFactory.createTag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), true != enabled ? 2 : 1, 1);
            LogTagFactory.get().debug();
        } catch (Exception e) {
            LogTagFactory.get().debug(e);
        }
    }
}
