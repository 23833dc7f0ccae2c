/*
 * A ChainedException that can be created bare or around a cause.
 */
package unnamed;

public class WrappedException extends ChainedException {
    public WrappedException() {
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
