package unnamed;

/**
 * Adds no state or behavior to ClientRequestBase; only the type differs.
 */
public final class ClientRequestException extends ClientRequestBase  {
  public ClientRequestException(ExceptionCause cause) {
    super(cause);
  }
}
