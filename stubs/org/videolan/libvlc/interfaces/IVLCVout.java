// Stand-in for LibVLC's video output (libvlc-all): see LibVLC.java.
package org.videolan.libvlc.interfaces;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Stand-in for LibVLC's video output: remembers its view or surface; draws nothing. */
public interface IVLCVout {
    void setVideoView(SurfaceView view);

    void setVideoSurface(Surface surface, SurfaceHolder holder);

    void addCallback(Callback callback);

    void attachViews();

    void detachViews();

    boolean areViewsAttached();

    /**
     * Empty here; LibVLC's callback is told when surfaces are created and destroyed.
     */
    interface Callback {
    }
}
