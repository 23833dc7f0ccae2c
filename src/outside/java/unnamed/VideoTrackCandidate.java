/*
 * Video track candidate ordered by pixel count, with kind 1 when the renderer supports the format
 * and 0 otherwise.
 */
package unnamed;

public final class VideoTrackCandidate extends TrackCandidate implements Comparable {
    public final int kind;
    public final int pixelCount;

    public VideoTrackCandidate(int rendererIndex, TrackGroupRef trackGroup, int trackIndex, SelectionParams params, int formatSupport) {
        super(rendererIndex, trackGroup, trackIndex);
        this.kind = RendererSupport.isSupported(formatSupport, params.allowExceedingCapabilities) ? 1 : 0;
        int width = this.format.u;
        int height = this.format.v;
        // Either value -1 gives -1, so unsized tracks sort below sized ones; for example 1280 by
        // 720 gives 921600.
        this.pixelCount = (width == -1 || height == -1) ? -1 : width * height;
    }

    @Override
    public final int getKind() {
        return this.kind;
    }

    @Override
    public final boolean isCompatible(TrackCandidate other) {
        // Never compatible with any other candidate.
        return false;
    }

    @Override
    public final int compareTo(Object o) {
        VideoTrackCandidate videoTrackCandidate = (VideoTrackCandidate) o;
        return Integer.compare(this.pixelCount, videoTrackCandidate.pixelCount);
    }
}
