// Stand-in for LibVLC's MediaPlayer (libvlc-all): see LibVLC.java.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * Stand-in for LibVLC's player. It decodes nothing: play opens the media's URL (http or file) on
 * a thread and reports Opening, then Playing when it can be read or EncounteredError when not.
 * Pause, stop and release report their events. Events arrive on the main thread; there are no tracks.
 */
public class MediaPlayer {
    public static class Event {
        public static final int Opening = 0x102;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private IMedia media;
    private volatile boolean playing;
    private boolean viewsAttached;

    private final IVLCVout vout = new IVLCVout() {
        public void setVideoView(SurfaceView view) { }
        public void setVideoSurface(Surface surface, SurfaceHolder holder) { }
        public void addCallback(Callback callback) { }
        public void attachViews() { viewsAttached = true; }
        public void detachViews() { viewsAttached = false; }
        public boolean areViewsAttached() { return viewsAttached; }
    };

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void updateVideoSurfaces() {
    }

    public void setMedia(IMedia media) {
        this.media = media;
    }

    public IMedia getMedia() {
        return media;
    }

    public void play() {
        if (media == null) return;
        final Uri uri = ((Media) media).uri;
        // Only Opening, then Playing or EncounteredError, are reported, while LibVLC also sends
        // events such as Buffering while opening.
        post(Event.Opening);
        new Thread(() -> {
            boolean readable = canRead(uri);
            handler.post(() -> {
                playing = readable;
                notifyListener(readable ? Event.Playing : Event.EncounteredError);
            });
        }).start();
    }

    public void pause() {
        playing = false;
        post(Event.Paused);
    }

    public void stop() {
        playing = false;
        post(Event.Stopped);
    }

    public void release() {
        // Only stops, and only while playing, while LibVLC frees the native player.
        if (playing) stop();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setTime(long time) {
    }

    /**
     * Always 0, like getLength, and setTime is ignored, while LibVLC reports and seeks the
     * position.
     */
    public long getTime() {
        return 0;
    }

    public long getLength() {
        return 0;
    }

    /**
     * No tracks exist here, so selection fails, ids are -1 and lists are null, while LibVLC lists
     * the media's tracks.
     */
    public boolean setVideoTrack(int index) { return false; }
    public boolean setAudioTrack(int index) { return false; }
    public boolean setSpuTrack(int index) { return false; }
    public int getVideoTrack() { return -1; }
    public int getAudioTrack() { return -1; }
    public int getSpuTrack() { return -1; }
    public TrackDescription[] getVideoTracks() { return null; }
    public TrackDescription[] getAudioTracks() { return null; }
    public TrackDescription[] getSpuTracks() { return null; }

    /**
     * Slaves are always refused, while LibVLC adds them.
     */
    public boolean addSlave(int type, String uri, boolean select) {
        return false;
    }

    private void post(int type) {
        handler.post(() -> notifyListener(type));
    }

    private void notifyListener(int type) {
        EventListener l = listener;
        if (l != null) l.onEvent(new Event(type));
    }

    private static boolean canRead(Uri uri) {
        try {
            if ("file".equals(uri.getScheme())) {
                return new File(uri.getPath()).canRead();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return in.read() >= 0;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
