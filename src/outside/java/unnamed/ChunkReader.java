/*
 * Declares a single operation that reads from a source into a buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ChunkReader {
    void read(ByteSource source, ByteBuffer buffer, long length, ChunkCallback closeable);
}
