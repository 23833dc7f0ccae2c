package unnamed;

public final class NamedBytes {
    public final String name;
    public final byte[] data;

    public NamedBytes(String str, byte[] bArr) {
        this.name = str;
        this.data = bArr;
    }
}
