/*
 * Lookup table from each HttpProtocolVersion ordinal to a case number: HTTP_1_0 gives 1, HTTP_1_1
 * gives 2, HTTP_2 gives 3, and any other constant 0.
 */
package unnamed;

public abstract class HttpVersionSwitchMap {

    public static final int[] $SwitchMap$unnamed$HttpProtocolVersion = new int[HttpProtocolVersion.values().length];


    static {
        // Each entry is filled on its own, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            $SwitchMap$unnamed$HttpProtocolVersion[HttpProtocolVersion.HTTP_1_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$HttpProtocolVersion[HttpProtocolVersion.HTTP_1_1.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$unnamed$HttpProtocolVersion[HttpProtocolVersion.HTTP_2.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }

}
