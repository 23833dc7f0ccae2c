/*
 * Writes strings and booleans, returning a ChainedWriter so calls can chain.
 */
package unnamed;

import java.io.IOException;

public interface ChainedWriter {

	ChainedWriter writeString(String string) throws IOException;

	ChainedWriter writeBoolean(boolean b) throws IOException;
}
