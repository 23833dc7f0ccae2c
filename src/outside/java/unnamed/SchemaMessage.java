package unnamed;

public final class SchemaMessage extends LiteMessage {
   private static final SchemaMessage DEFAULT_INSTANCE;

   static {
      SchemaMessage instance = new SchemaMessage();
      DEFAULT_INSTANCE = instance;
      LiteMessage.registerDefault(SchemaMessage.class, instance);
   }

   // Answers the base class's requests, selected by the method number
   @Override
   public final Object dispatch(int method) {
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         throw null;
      case 2:
         return new MessageSchema(DEFAULT_INSTANCE, "\u0004\u0000", null);
      case 3:
         return new SchemaMessage();
      case 4:
         return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
