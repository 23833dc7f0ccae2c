// Stand-in for LibVLC's Media (libvlc-all): see LibVLC.java.
package org.videolan.libvlc;

import android.net.Uri;
import org.videolan.libvlc.interfaces.IMedia;

/** Stand-in for a LibVLC media: its URL; it is parsed by nobody, so it has no tracks. */
public class Media implements IMedia {
    final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    @Override
    public void addOption(String option) {
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void setEventListener(IMedia.EventListener listener) {
    }

    @Override
    public int getTrackCount() {
        // Always 0 here, while LibVLC reports the parsed tracks.
        return 0;
    }

    @Override
    public IMedia.Track getTrack(int index) {
        return null;
    }

    @Override
    public void release() {
    }
}
