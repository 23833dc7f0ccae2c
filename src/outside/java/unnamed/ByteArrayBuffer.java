/*
 * Sample buffer whose contents sit in a public byte array.
 */
package unnamed;

public final class ByteArrayBuffer extends BaseSampleBuffer {
    public byte[] data;

    public ByteArrayBuffer(boolean flag, Object owner) {
        super(flag, owner);
    }
}
