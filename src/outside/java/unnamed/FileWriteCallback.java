/*
 * Callback that writes a FileSource into a directory, possibly throwing IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileWriteCallback {
    void writeFile(FileSource source, File directory, boolean overwrite) throws IOException;
}
