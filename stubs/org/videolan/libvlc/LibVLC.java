// Stand-in for LibVLC (libvlc-all), whose native libraries do not load on the JVM that runs the app here.
package org.videolan.libvlc;

import android.content.Context;
import java.util.List;

/** Stand-in for the LibVLC instance: keeps its options and user agent; loads no native code. */
public class LibVLC {
    private static boolean sLoaded = false;
    final List<String> options;
    String userAgent;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        this.options = options;
    }

    public void setUserAgent(String name, String http) {
        this.userAgent = http;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
