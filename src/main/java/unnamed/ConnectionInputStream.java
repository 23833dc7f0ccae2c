package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionInputStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public ConnectionInputStream(HttpURLConnection connection) throws IOException {
        super(streamOf(connection));
        this.connection = connection;
    }

    // Falls back to the error stream when the response has no regular body
    private static InputStream streamOf(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            // Without an error body (no response at all) the failure goes on to the caller.
            InputStream error = connection.getErrorStream();
            if (error == null) {
                throw e;
            }
            return error;
        }
    }

    @Override
    public final void close() throws IOException {
        // Closing the stream also disconnects, so one close() releases both.
        super.close();
        connection.disconnect();
    }
}
