/*
 * Final MessageBase subclass whose only constructor passes the message text up.
 */
package unnamed;

public final class MessageException extends MessageBase {
   public MessageException(String message) {
      super(message);
   }
}
