/*
 * A privileged action that creates a ServiceLoader for ServiceProvider through the given class
 * loader; providers are found and instantiated lazily as the loader is iterated.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        return ServiceLoader.load(ServiceProvider.class, this.classLoader);
    }
}
