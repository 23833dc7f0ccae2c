/*
 * A message type whose shared default instance is created and registered with the base class when
 * the class loads. dynamicMethod answers numbered requests after subtracting 1: 0 returns the byte
 * 1, 2 a schema MessageInfo, 3 a new instance, 4 a builder and 5 the default instance.
 */
package unnamed;

public final class ProtoMessage4 extends ProtoMessageBase {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigMessage config;
    private int state;
    private ExtraMessage extra;

    static {
        DEFAULT_INSTANCE = new ProtoMessage4();
        ProtoMessageBase.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ProtoVerifiers.enumVerifier, "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new ProtoMessage4Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other request, including 1, throws NullPointerException.
                throw null;
        }
    }
}
