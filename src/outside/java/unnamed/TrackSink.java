package unnamed;

import java.io.IOException;

public interface TrackSink {

    default void videoDequeue(int size, MediaBuffer sliceSize) {
        writeBufferHeader(sliceSize, size, 0);
    }

    void setEntry(long start, int position, int length, int sliceSize, SampleMetadata sliceOffset);
    default int audioDequeue(DataSourceInput output, int type, boolean chunkSize) throws IOException {
        return readExactly(output, type, chunkSize);
    }
    int readExactly(DataSourceInput input, int length, boolean position) throws IOException;
    void writeBufferHeader(MediaBuffer buffer, int length, int offset);
    void insertAsset(TrackFormat mPipeline);
}
