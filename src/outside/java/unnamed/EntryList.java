/*
 * Exposes outer's entries as a list of immutable map entries. The entries are read from the array
 * returned by xn4.r, where keys and values are interleaved in pairs.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryList extends ImmutableList
{
	final xn4 outer;

	public EntryList(xn4 outer) {
		this.outer = outer;
	}

	@Override
	public final Object get(final int index) {
		Preconditions.o(index, xn4.q(this.outer));
		final Object[] elements = xn4.r(this.outer);
		// Entry i reads slots 2i + s and 2i + (s ^ 1), so s picks the key's side: with s 0 and i
		// 3, key 6 and value 7; with s 1, key 7 and value 6.
		final int offset = index * 2;
		final Object key = elements[offset + xn4.s(this.outer)];
		// Null in either slot throws NullPointerException instead of yielding an entry with null.
		Objects.requireNonNull(key);
		final Object value = xn4.r(this.outer)[offset + (xn4.s(this.outer) ^ 0x1)];
		Objects.requireNonNull(value);
		return new AbstractMap.SimpleImmutableEntry(key, value);
	}

	@Override
	public final boolean isPartialView() {
		return true;
	}

	@Override
	public final int size() {
		return xn4.q(this.outer);
	}
}
