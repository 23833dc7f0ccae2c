/*
 * Takes a byte-array slice, given by offset and length, together with a ReceiveCallback.
 */
package unnamed;

public interface DataCallback {
    void onDataReceived(byte[] data, int offset, int length, ReceiveCallback callback);
}
