/*
 * An IllegalArgumentException with the message "Bad HostPort" that keeps the parser and the given
 * exception, which is also set as its standard cause.
 */
package unnamed;

public final class BadHostPortException extends IllegalArgumentException {
  final HostPortParser parser;
  final Exception cause;

  public BadHostPortException(HostPortParser parser, Exception cause) {
    super("Bad HostPort");
    this.parser = parser;
    this.cause = cause;
    initCause(cause);
  }
}
