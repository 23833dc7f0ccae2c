package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DefaultComponentRegistry {
    Map<HostPropertyKey, Class<?>> defaultComponentMap = new HashMap();

    private Class<?> oneShotFind(Class<?> cls, String str) {
        return this.defaultComponentMap.get(new HostPropertyKey(cls, str));
    }

    public void add(Class<?> cls, String str, Class<?> cls2) {
        this.defaultComponentMap.put(new HostPropertyKey(cls, str.toLowerCase(Locale.US)), cls2);
    }

    // Walks up the class hierarchy until a registered default is found.
    public Class<?> findDefaultComponentType(Class<?> cls, String str) {
        String lowerCase = str.toLowerCase(Locale.US);
        while (cls != null) {
            Class<?> oneShotFind = oneShotFind(cls, lowerCase);
            if (oneShotFind != null) {
                return oneShotFind;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
