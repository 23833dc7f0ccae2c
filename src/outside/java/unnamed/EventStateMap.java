/*
 * Builds, once at class load, a table from each PlayerEvent ordinal to a case number from 1 to 7,
 * so switch statements over PlayerEvent can branch on small fixed integers. Ordinals of constants
 * not listed keep 0, which matches no case.
 */
package unnamed;

// Maps PlayerEvent constants to the case numbers used by switch statements.
public abstract class EventStateMap {
    public static final int[] $SwitchMap$unnamed$PlayerEvent;

    static {
        int[] map = new int[PlayerEvent.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own entry at 0.
        try {
            map[PlayerEvent.EVENT_STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerEvent.EVENT_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerEvent.EVENT_PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerEvent.EVENT_CONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerEvent.EVENT_BUFFERING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerEvent.EVENT_PLAYING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerEvent.EVENT_PLAY_START.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PlayerEvent = map;
    }
}
