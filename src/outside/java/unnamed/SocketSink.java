/*
 * Writes buffered segments to a socket's output stream, and on close shuts only the output half
 * unless the other half is already closed. Writes, flushes and the close steps each run between
 * enter and exit on a SocketDeadline built from the same socket, and a deadline that fired turns
 * the outcome into a timeout exception. The connection's shared closeState lets this sink and the
 * other side agree on who closes the socket. Checked exceptions escape through sneakyThrow because
 * the DataSink methods here declare none.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSink implements DataSink {
    public final SocketConnection connection;
    public final OutputStream outputStream;
    public final SocketDeadline timeout;

    public SocketSink(SocketConnection connection) throws IOException {
        this.connection = connection;
        Socket socket = (Socket) connection.socket;
        this.outputStream = socket.getOutputStream();
        this.timeout = new SocketDeadline(socket);
    }

    @Override // unnamed.DataSink
    public final void write(SegmentBuffer source, long byteCount) {
        try {
            // Checks byteCount against the buffer's size before anything is written.
            ByteChecks.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0) {
                // Checked once per segment, so a passed deadline stops the loop between writes.
                this.timeout.throwIfReached();
                BufferSegment segment = source.head;
                // At most one segment is written per pass; e.g. 10,000 bytes over full segments of
                // 8,192 take two passes, 8,192 and then 1,808.
                int toWrite = (int) Math.min(byteCount, segment.limit - segment.pos);
                SocketDeadline deadline = this.timeout;
                deadline.enter();
                try {
                    try {
                        this.outputStream.write(segment.data, segment.pos, toWrite);
                    } catch (IOException e) {
                        // An I/O error during a write whose deadline fired is reported as a
                        // timeout wrapping that error.
                        throw deadline.exit() ? deadline.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    // Any other throwable still disarms the deadline before it propagates.
                    deadline.exit();
                    throw e;
                }
                // A write that completes after the deadline fired still counts as a timeout, and
                // the segment is then not marked consumed.
                if (deadline.exit()) {
                    throw deadline.newTimeoutException(null);
                }
                // Bookkeeping happens only after a successful write, so on failure the buffer
                // still holds the unsent bytes.
                segment.pos += toWrite;
                byteCount -= toWrite;
                source.size -= toWrite;
                // Fully drained segments are unlinked from the buffer head and handed to the
                // recycler.
                if (segment.pos == segment.limit) {
                    source.head = segment.pop();
                    SegmentRecycler.recycle(segment);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override // unnamed.DataSink
    public final void flush() {
        try {
            SocketDeadline deadline = this.timeout;
            deadline.enter();
            try {
                try {
                    this.outputStream.flush();
                } catch (IOException e) {
                    throw deadline.exit() ? deadline.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                deadline.exit();
                throw e;
            }
            if (deadline.exit()) {
                throw deadline.newTimeoutException(null);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override // unnamed.DataSink
    public final Deadline getTimeout() {
        return this.timeout;
    }

    @Override // unnamed.DataSink, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            OutputStream output = this.outputStream;
            SocketConnection socketConnection = this.connection;
            SocketDeadline deadline = this.timeout;
            deadline.enter();
            boolean checkTimeout;
            try {
                try {
                    AtomicInteger closeState = (AtomicInteger) socketConnection.closeState;
                    Socket socket = (Socket) socketConnection.socket;
                    // Bit 0 marks the output side as closed; 0 means it already was.
                    int state;
                    while (true) {
                        // The loop retries when another thread changes the state between get and
                        // compareAndSet.
                        int current = closeState.get();
                        if ((current & 1) != 0) {
                            state = 0;
                            break;
                        }
                        state = current | 1;
                        if (closeState.compareAndSet(current, state)) {
                            break;
                        }
                    }
                    // 0 means an earlier close already set the bit, so nothing is done and no
                    // timeout is raised.
                    if (state == 0) {
                        checkTimeout = false;
                    } else if (state == 3) {
                        // Both sides are closed now, so the socket itself goes.
                        socket.close();
                        checkTimeout = true;
                    } else if (!socket.isClosed() && !socket.isOutputShutdown()) {
                        output.flush();
                        try {
                            socket.shutdownOutput();
                        } catch (UnsupportedOperationException e) {
                            output.close();
                        }
                        checkTimeout = true;
                    } else {
                        checkTimeout = false;
                    }
                } catch (IOException e) {
                    throw deadline.exit() ? deadline.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                deadline.exit();
                throw e;
            }
            // A fired deadline counts as an error only when a close step actually ran.
            if (deadline.exit() && checkTimeout) {
                throw deadline.newTimeoutException(null);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + (Socket) this.connection.socket + ")";
    }

    // Rethrows checked exceptions that the sink interface does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
