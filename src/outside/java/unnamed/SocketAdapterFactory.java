/*
 * Tests whether it handles an SSLSocket and opens a SocketAdapter for it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket sSLSocket);

    SocketAdapter openAdapter(SSLSocket sSLSocket) throws NoSuchMethodException;
}
