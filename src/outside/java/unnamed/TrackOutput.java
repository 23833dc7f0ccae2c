/*
 * Sink for track format, sample bytes and sample metadata; the default helpers forward to the
 * abstract read and write methods.
 */
package unnamed;

public interface TrackOutput {
   void setFormat(androidx.media3.common.Format format);

   int readSampleData(DataReader input, int length, boolean allowEndOfInput);

   void writeSampleData(DataBuffer data, int length, int part);

   void writeSampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata metadata);

   default void setTimestampOffset(long offset) {
   }

   default void appendSampleData(int length, DataBuffer data) {
      // The argument order is swapped and the part is fixed at 0.
      this.writeSampleData(data, length, 0);
   }

   default int readSample(DataReader input, int length, boolean allowEndOfInput) {
      return this.readSampleData(input, length, allowEndOfInput);
   }
}
