/*
 * Protobuf-style message with a static default instance that is registered when the class loads.
 * dispatch answers runtime requests for schema info, new instances, builders and the default.
 */
package unnamed;

public final class ProtoMessage extends BaseMessage {
   private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
   private int bitField0;
   private boolean enabled;
   private boolean active;

   // Returns the object the message runtime asks for by operation code.
   @Override
   public final Object dispatch(int operation) {
      // Codes are shifted down by one, so code 1 lands on case 0 and returns 1 as a byte; codes
      // without a case, such as 2, throw.
      switch(operation - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] fieldInfo = new Object[]{"", "", ""};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
         return new ProtoMessage();
      case 4:
         return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }

   static {
      BaseMessage.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
   }
}
