/*
 * Caps how many bytes can be read or skipped from a wrapped stream, with read, bulk read and skip
 * all drawing on one shared remaining budget. Once the budget reaches zero the stream reports end
 * of input.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    /**
     * Bytes still allowed; each path lowers it only by what it charges for the wrapped stream's
     * reads or skips.
     */
    public long remaining;
    public final InputStream wrapped;

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    public LimitedInputStream(InputStream inputStream, long limit) {
        this.wrapped = inputStream;
        this.remaining = limit;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        long left = this.remaining;
        if (left <= 0) {
            return -1;
        }
        this.remaining = left - 1;
        return this.wrapped.read();
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        long left = this.remaining;
        if (left == 0) {
            return -1;
        }
        // Clamp the request to the budget; the cast fits because left is below length, an int.
        // E.g. remaining 3 and length 10 asks the wrapped stream for at most 3.
        if (length > left) {
            length = (int) left;
        }
        int read = this.wrapped.read(buffer, offset, length);
        // A -1 from the wrapped stream leaves the budget unchanged.
        if (read >= 0) {
            this.remaining -= read;
        }
        return read;
    }

    @Override // java.io.InputStream
    public final long skip(long count) throws IOException {
        long min = Math.min(this.remaining, count);
        long skip = this.wrapped.skip(min);
        this.remaining -= skip;
        return skip;
    }
}
