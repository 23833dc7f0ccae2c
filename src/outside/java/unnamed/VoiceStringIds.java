package unnamed;

public abstract class VoiceStringIds {

    /**
     * String resource id: lb_voice_failure
     */
    public static final int lb_voice_failure = 2132017158;

    /**
     * String resource id: lb_voice_no_input
     */
    public static final int lb_voice_no_input = 2132017159;

    /**
     * String resource id: lb_voice_open
     */
    public static final int lb_voice_open = 2132017160;

    /**
     * String resource id: lb_voice_success
     */
    public static final int lb_voice_success = 2132017161;
}
