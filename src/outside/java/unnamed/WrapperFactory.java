/*
 * Passes its config straight to WrapperBase and adds nothing else.
 */
package unnamed;

public final class WrapperFactory extends WrapperBase {
    public WrapperFactory(WrapperConfig config) {
        super(config);
    }
}
