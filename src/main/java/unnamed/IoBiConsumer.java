/*
 * Two-argument callback on plain Objects that may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface IoBiConsumer {

	void accept(Object first, Object second) throws IOException;
}
