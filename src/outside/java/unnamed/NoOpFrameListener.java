/*
 * Accepts the callback for a frame about to be rendered and ignores it, for use where a listener
 * is required.
 */
package unnamed;

import android.media.MediaFormat;

public final class NoOpFrameListener implements FrameMetadataListener {
    @Override
    public final void onFrameAboutToBeRendered(long presentationTime, long releaseTime, androidx.media3.common.b format, MediaFormat mediaFormat) {}
}
