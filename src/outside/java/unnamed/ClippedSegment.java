/*
 * MediaSpan that also keeps two further long values, startUs and endUs, from its constructor.
 */
package unnamed;

public final class ClippedSegment extends MediaSpan {
    public final long startUs;
    public final long endUs;

    public ClippedSegment(SourceRef source, long j, long j2, long j3, long j4) {
        super(source, j, j2);
        this.startUs = j3;
        this.endUs = j4;
    }
}
