/*
 * Lite protobuf message holding a seed string and a list of experiment entries; the static block
 * registers its shared default instance. dynamicMethod serves the runtime by operation ordinal:
 * initialization state, message layout info, new instances, builders, the default instance and a
 * parser.
 */
package unnamed;

public final class VariationsSeed extends GeneratedMessageLite {
    private static final VariationsSeed DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private String seedString_ = "";
    private ProtobufList experiments_ = ArrayProtoList.EMPTY;

    static {
        VariationsSeed variationsSeed = new VariationsSeed();
        DEFAULT_INSTANCE = variationsSeed;
        GeneratedMessageLite.registerDefaultInstance(VariationsSeed.class, variationsSeed);
    }

    // Dispatches on the requested message operation; the parser is created lazily.
    @Override
    public final Object dynamicMethod(VariationsSeedMethod variationsSeedMethod, GeneratedMessageLite generatedMessageLite) {
        // Ordinals with no case, such as 1, reach the default and throw a NullPointerException
        // through throw null.
        switch (variationsSeedMethod.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ExperimentEntry.class});
            case 3:
                return new VariationsSeed();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER makes threads that race here share
                // one parser, and later calls skip the lock.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (VariationsSeed.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new ProtoParserImpl(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                throw null;
        }
    }
}
