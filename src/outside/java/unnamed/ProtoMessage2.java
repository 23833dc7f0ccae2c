/*
 * Lite message type whose dispatchMethod answers the base class's numbered requests:
 * initialization state, schema description, new instance, builder, and the shared default
 * instance. The static block creates and registers that default instance once, at class load.
 */
package unnamed;

public final class ProtoMessage2 extends LiteMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int zzd;
    private Object zzf;
    private int zze = 0;
    private boolean zzg;

    static {
        ProtoMessage2 protoMessage2 = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage2;
        LiteMessage.registerDefaultInstance(ProtoMessage2.class, protoMessage2);
    }

    @Override // unnamed.LiteMessage
    public final Object dispatchMethod(int i) {
        // The request number is shifted down by one, so 1 returns byte 1, while 2 and any unlisted
        // value hit throw null, which throws a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", DataVariantMessage.class, AlternateVariantMessage.class});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
