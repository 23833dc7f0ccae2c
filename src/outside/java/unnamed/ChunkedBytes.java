package unnamed;

import java.util.Iterator;

public class ChunkedBytes implements Iterable {
    public final String name;
    public final byte[][] chunks;
    public final long totalLength;

    public ChunkedBytes(String name, byte[]... bArr) {
        this.name = name;
        this.chunks = bArr;
        long jLength = 0;
        for (byte[] bArr2 : bArr) {
            jLength += bArr2.length;
        }
        this.totalLength = jLength;
    }

    @Override
    public final Iterator iterator() {
        return new ChunkIterator(this);
    }
}
