/*
 * Unchecked exception with a message and cause. Only the three-argument constructor also stores a
 * Serializable payload in data, so data is null for the other two constructors.
 */
package unnamed;

import java.io.Serializable;

public final class PayloadException extends RuntimeException {
    private static final long serialVersionUID = 661795454401413339L;
    protected Object data;

    public PayloadException(String message, Exception cause, Serializable data) {
        super(message, cause);
        this.data = data;
    }

    public PayloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public PayloadException(String message) {
        super(message);
    }
}
