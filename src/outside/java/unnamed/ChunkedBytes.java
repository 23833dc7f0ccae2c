/*
 * Holds named byte chunks with their total length summed once, as a long, at construction;
 * iterating yields a ChunkIterator over this object.
 */
package unnamed;

import java.util.Iterator;

public class ChunkedBytes implements Iterable {
    public final String name;
    public final byte[][] chunks;
    public final long totalLength;

    public ChunkedBytes(String name, byte[]... chunks) {
        this.name = name;
        this.chunks = chunks;
        long length = 0;
        for (byte[] chunk : chunks) {
            length += chunk.length;
        }
        this.totalLength = length;
    }

    @Override
    public final Iterator iterator() {
        return new ChunkIterator(this);
    }
}
