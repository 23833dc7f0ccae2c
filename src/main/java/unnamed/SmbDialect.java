/*
 * Lists SMB protocol dialects in ascending order. isAtLeast compares declaration order, so new
 * constants must be inserted in sequence. SMB1 carries no dialect code, and getDialectCode throws
 * UnsupportedOperationException for it.
 */
package unnamed;

public enum SmbDialect {
    SMB1,
    SMB202(0x0202),
    SMB210(0x0210),
    SMB300(0x0300),
    SMB302(0x0302),
    SMB311(0x0311);

    private final boolean smb2;
    private final int dialect;

    SmbDialect() {
        this.smb2 = false;
        this.dialect = -1;
    }

    SmbDialect(int dialect) {
        this.smb2 = true;
        this.dialect = dialect;
    }

    public final boolean isAtLeast(SmbDialect other) {
        return this.ordinal() >= other.ordinal();
    }

    public final int getDialectCode() {
        if (!smb2) {
            throw new UnsupportedOperationException();
        }
        return dialect;
    }

    public final boolean isSmb2() {
        return smb2;
    }
}
