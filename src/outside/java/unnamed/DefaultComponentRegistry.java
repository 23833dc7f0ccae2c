/*
 * Maps a host class and lowercased property name to a default component class; add and lookup both
 * lowercase in the US locale, so names match case-insensitively.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DefaultComponentRegistry {
    Map<HostPropertyKey, Class<?>> defaultComponentMap = new HashMap();

    private Class<?> oneShotFind(Class<?> hostClass, String propertyName) {
        return this.defaultComponentMap.get(new HostPropertyKey(hostClass, propertyName));
    }

    public void add(Class<?> hostClass, String propertyName, Class<?> componentClass) {
        this.defaultComponentMap.put(new HostPropertyKey(hostClass, propertyName.toLowerCase(Locale.US)), componentClass);
    }

    // Walks up the class hierarchy until a registered default is found.
    public Class<?> findDefaultComponentType(Class<?> hostClass, String propertyName) {
        String lowerCase = propertyName.toLowerCase(Locale.US);
        // Only superclasses are tried, not interfaces: if A has "Color" registered, querying
        // subclass B with "COLOR" misses B, then hits A.
        while (hostClass != null) {
            Class<?> componentClass = oneShotFind(hostClass, lowerCase);
            if (componentClass != null) {
                return componentClass;
            }
            hostClass = hostClass.getSuperclass();
        }
        return null;
    }
}
