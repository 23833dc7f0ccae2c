/*
 * Checked exception for decode failures, created empty, wrapping a cause, or from an int code.
 */
package unnamed;

public final class DecodeException extends Exception {
    public DecodeException() {
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }

    public DecodeException(IllegalArgumentException cause) {
        super(cause);
    }

    public DecodeException(int code) {
    }
}
