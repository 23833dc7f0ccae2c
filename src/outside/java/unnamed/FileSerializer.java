/*
 * Supplies a default object, reads one from a file stream and writes one to a sink.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public interface FileSerializer {
    Object createDefault();

    Object readFrom(FileInputStream input) throws jq0;

    void writeTo(Object t, l40 bufferedSink) throws IOException;
}
