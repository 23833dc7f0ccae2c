/*
 * Frame buffer built from a source and a byte array, passing true and the source to its base
 * class.
 */
package unnamed;

public final class CopiedBytesFrame extends FrameBuffer {
    public final byte[] data;

    public CopiedBytesFrame(FrameSource source, byte[] bytes) {
        super(true, source);
        this.data = ByteArrayUtils.copy(bytes);
    }
}
