// Stand-in for media3's RTSP module (media3-exoplayer-rtsp), which the registry does not serve.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.BaseMediaSource;

/** Stand-in for media3's RTSP source, whose module is not served: RTSP urls fail to prepare. */
public abstract class RtspMediaSource extends BaseMediaSource {
    public static final class Factory {
        public Factory setUserAgent(String userAgent) {
            return this;
        }

        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            // This stub always throws, while media3's factory returns an RTSP source.
            throw new IllegalStateException("RTSP is not available");
        }
    }
}
