/*
 * Parses the fixed body of an SMB2 WRITE response and keeps only the count of bytes written.
 */
package unnamed;

public final class Smb2WriteResponse extends e75 {

	public int count;

	public Smb2WriteResponse(mj0 config) {

		super(config);
	}

	@Override
	public final int r0(int offset, byte[] data) throws my4 {

		int t = offset;

		int structureSize = bv4.y(t, data);

		if (structureSize != 17) {

			throw new my4("Expected structureSize = 17");
		}

		t += 4;

		count = bv4.z(t, data);

		t += 4;

		bv4.z(t, data);

		t += 8;

		// Always 16: a two-byte size and two reserved bytes, the count, a four-byte value that is
		// read but not kept, and eight more bytes.
		return t - offset;
	}

	@Override
	public final int v0(int offset, byte[] data) {

		return 0;
	}
}
