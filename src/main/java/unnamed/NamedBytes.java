/*
 * Pairs a name with a byte array in final fields; the array is kept as passed, not copied.
 */
package unnamed;

public final class NamedBytes {
    public final String name;
    public final byte[] data;

    public NamedBytes(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
