/*
 * Holds a track format with start and end times; nothing checks that the end follows the start.
 */
package unnamed;

public final class Segment {
    public final TrackFormat format;
    public final long startTime;
    public final long endTime;

    public Segment(TrackFormat format, long startTime, long endTime) {
        this.format = format;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
