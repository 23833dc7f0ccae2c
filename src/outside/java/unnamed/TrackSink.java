/*
 * Interface for a track output that takes a format, sample data from a buffer or an input, and
 * per-sample metadata.
 */
package unnamed;

import java.io.IOException;

public interface TrackSink {

    /**
     * Writes the whole length starting at offset 0 through writeSampleData.
     */
    default void appendSampleData(int length, MediaBuffer data) {
        writeSampleData(data, length, 0);
    }

    void writeSampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata metadata);
    /**
     * Forwards to readSampleData with the same arguments.
     */
    default int readSample(DataSourceInput input, int length, boolean allowEndOfInput) throws IOException {
        return readSampleData(input, length, allowEndOfInput);
    }
    int readSampleData(DataSourceInput input, int length, boolean allowEndOfInput) throws IOException;
    void writeSampleData(MediaBuffer data, int length, int offset);
    void setFormat(TrackFormat format);
}
