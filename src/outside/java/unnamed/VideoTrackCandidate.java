package unnamed;

public final class VideoTrackCandidate extends TrackCandidate implements Comparable {
    public final int kind;
    public final int pixelCount;

    public VideoTrackCandidate(int i, TrackGroupRef trackGroup, int i2, SelectionParams params, int i3) {
        super(i, trackGroup, i2);
        this.kind = RendererSupport.isSupported(i3, params.allowExceedingCapabilities) ? 1 : 0;
        int i4 = this.format.u;
        int i5 = this.format.v;
        this.pixelCount = (i4 == -1 || i5 == -1) ? -1 : i4 * i5;
    }

    @Override
    public final int getKind() {
        return this.kind;
    }

    @Override
    public final boolean isCompatible(TrackCandidate other) {
        return false;
    }

    @Override
    public final int compareTo(Object o) {
        VideoTrackCandidate videoTrackCandidate = (VideoTrackCandidate) o;
        return Integer.compare(this.pixelCount, videoTrackCandidate.pixelCount);
    }
}
