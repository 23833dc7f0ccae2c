/*
 * Message type holding a single int value, registered with its shared default instance when the
 * class loads. v dispatches on the ordinal of method to return a constant byte, field info, a new
 * message, a new builder, the default instance, or a parser created lazily.
 */
package unnamed;

public final class SettingsMessage2 extends wu9 {
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    /**
     * Volatile so that the double-checked creation in v publishes a fully built parser to other
     * threads.
     */
    private static volatile vv9 PARSER;
    private int value_;

    static {
        wu9.t(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage2Builder newBuilder() {
        return (SettingsMessage2Builder) DEFAULT_INSTANCE.q();
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setValue(int value) {
        this.value_ = value;
    }

    @Override
    public final Object v(vu9 method, wu9 argument) {
        Object result;
        switch (method.ordinal()) {
        case 0:
            result = (byte)1;
            return result;
        case 2:
            result = new bw9(DEFAULT_INSTANCE, "", new Object[]{""});
            return result;
        case 3:
            return new SettingsMessage2();
        case 4:
            return new SettingsMessage2Builder(DEFAULT_INSTANCE);
        case 5:
            return DEFAULT_INSTANCE;
        case 6:
            vv9 cached = PARSER;
            vv9 parser;
            // Checked once without the lock and again inside it, so at most one su9 is ever
            // stored.
            if (cached == null) {
                synchronized (SettingsMessage2.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new su9(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }

                result = parser;
            } else {
                result = cached;
            }

            return result;
        default:
            // Ordinals without a case, such as 1, end in a NullPointerException from throw null.
            throw null;
        }
    }

    public final int getValue() {
        return this.value_;
    }
}
