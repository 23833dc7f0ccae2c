/*
 * Abstract Device subclass whose constructor passes null for all seven superclass arguments.
 */
package unnamed;

public abstract class AbstractDevice extends Device {
    protected AbstractDevice() {
        super(null, null, null, null, null, null, null);
    }
}
