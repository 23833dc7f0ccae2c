/*
 * MessageWrapperBase subclass that passes its message to the base constructor.
 */
package unnamed;

public final class MessageWrapper extends MessageWrapperBase {
   public MessageWrapper(WrappedMessage message) {
      super(message);
   }
}
