/*
 * Lite message whose dynamicMethod switches on a MessageMethod ordinal to return the byte 1,
 * schema data, a new instance, a builder, the shared default instance or a lazily built parser.
 * The static initializer sets DEFAULT_INSTANCE before any case reads it.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage {
    public static final int MEMBER_TAG_1 = 1;
    public static final int MEMBER_TAG_2 = 2;
    public static final int MEMBER_TAG_3 = 3;
    public static final int MEMBER_TAG_4 = 4;
    public static final int MEMBER_TAG_5 = 5;
    public static final int MEMBER_TAG_6 = 6;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        // Hands the class and its default instance to LiteMessage.t during class initialization.
        LiteMessage.t(SettingsMessage.class, settingsMessage);
    }

    private int bitField;
    private int version;
    private int mode;
    private int type;
    /**
     * Starts at 1000 rather than zero in every new instance, including DEFAULT_INSTANCE.
     */
    private int timeoutMs = 1000;
    private long timestamp;
    private NestedSettings nestedSettings;

    @Override
    public Object dynamicMethod(MessageMethod method, LiteMessage arg1) {
        // Ordinal 1 has no case and, like any other unlisted ordinal, reaches the default branch.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objectArray0 = {"", "", DefaultStrings.FIELD_INFO, "", "", "", "", ""};
                return new SchemaData(DEFAULT_INSTANCE, "", objectArray0);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Lazily create the parser with double-checked locking
                ProtoParser parser = PARSER;
                if(parser == null) {
                    synchronized(SettingsMessage.class) {
                        // Re-read under the lock so two racing threads cannot each install their
                        // own parser.
                        parser = PARSER;
                        if(parser == null) {
                            parser = new ProtoParserImpl(SettingsMessage.DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // Throwing null raises a NullPointerException.
                throw null;
            }
        }
    }
}
