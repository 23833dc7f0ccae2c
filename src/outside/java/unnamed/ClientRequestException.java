/*
 * ClientRequestBase subtype that only forwards an ExceptionCause to its superclass.
 */
package unnamed;

public final class ClientRequestException extends ClientRequestBase {
    public ClientRequestException(ExceptionCause exceptionCause) {
        super(exceptionCause);
    }
}
