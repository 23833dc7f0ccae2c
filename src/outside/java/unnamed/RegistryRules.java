/*
 * Registers default layout and encoder classes for both output types, then adds the extra rules
 * into the same registry.
 */
package unnamed;

public class RegistryRules {
    public static void addDefaultNestedComponentRegistryRules(NestedComponentRegistry registry) {
        registry.add(BaseOutput.class, "layout", DefaultLayout.class);
        registry.add(SimpleOutput.class, "layout", DefaultLayout.class);
        registry.add(BaseOutput.class, "encoder", DefaultEncoder.class);
        registry.add(SimpleOutput.class, "encoder", DefaultEncoder.class);
        ExtraRegistryRules.addDefaultNestedComponentRegistryRules(registry);
    }
}
