// Stand-in for LibVLC (libvlc-all), whose native libraries do not load on the JVM that runs the app here.
package org.videolan.libvlc;

import android.content.Context;
import java.util.List;

/** Stand-in for the LibVLC instance: loads no native code. */
public class LibVLC {
    private static boolean sLoaded = false;

    /**
     * Options are ignored, while LibVLC loads native code here.
     */
    public LibVLC(Context context, List<String> options) {
    }

    public void setUserAgent(String name, String http) {
    }

    public void release() {
    }
}
