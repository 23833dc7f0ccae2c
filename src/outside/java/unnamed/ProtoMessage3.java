/*
 * Declares a message type whose shared default instance is created and registered with LiteMessage
 * when the class loads. dynamicMethod then returns schema info, new instances, builders or that
 * default, chosen by request index.
 */
package unnamed;

public final class ProtoMessage3 extends LiteMessage {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int zzd;
    private Object zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zze = 0;

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(ProtoMessage3.class, instance);
    }

    // Answers the message runtime's per-operation requests by index.
    @Override
    public final Object dynamicMethod(int i) {
        // The index is shifted down by one. For example, 1 returns the byte 1, 3 the schema info,
        // 4 a fresh instance, 5 a builder over the default and 6 the default itself. Index 2 or
        // any unlisted index throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ReasonCode.VERIFIER, "", StatusCode.VERIFIER, OptionPayload.class, RangePayload.class, ListPayload.class, MapPayload.class, FlagPayload.class});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
