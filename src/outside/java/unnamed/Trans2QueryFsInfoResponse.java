/*
 * Decodes the reply body into an FsAllocationInfo whose decoder type is chosen by
 * informationLevel.
 */
package unnamed;

public final class Trans2QueryFsInfoResponse extends Trans2Response {
    public int informationLevel;
    public FsAllocationInfo info;

    @Override
    public final int getBufferSize(byte[] bArr) {
        return 0;
    }

    @Override
    public final String toString() {
        return new String(TextBuilders.appendAll(new StringBuilder("Trans2QueryFSInformationResponse["), super.toString(), "]"));
    }

    @Override
    public final int writeBody(int i, byte[] bArr, int i2) throws SmbDecodeException {
        int i3;
        FsInfoDecoder decoder;
        int i4 = this.informationLevel;
        // Level -1 uses FsSizeInfo(1), 3 uses FsSizeInfo(0), 7 uses FsFullSizeInfo; any other
        // level decodes nothing.
        if (i4 != -1) {
            if (i4 == 3) {
                decoder = new FsSizeInfo(0);
            } else if (i4 != 7) {
                decoder = null;
            } else {
                decoder = new FsFullSizeInfo();
            }
        } else {
            decoder = new FsSizeInfo(1);
        }
        if (decoder != null) {
            // Decode receives dataCount; the method returns the decoder's count, and an unknown
            // level returns 0 and leaves info unchanged.
            i3 = decoder.decode(i, bArr, this.dataCount) + i;
            this.info = (FsAllocationInfo) decoder;
        } else {
            i3 = i;
        }
        return i3 - i;
    }

    public Trans2QueryFsInfoResponse(SmbConfig config) {
        super(config);
    }
}
