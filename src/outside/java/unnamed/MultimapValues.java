/*
 * Values view of an ImmutableMultimap that keeps no copy. Reads go through to the multimap.
 */
package unnamed;

import java.util.Iterator;

public final class MultimapValues extends ImmutableCollection
{

	private final transient ImmutableMultimap multimap;
	private static final long serialVersionUID = 0L;

	public MultimapValues(ImmutableMultimap multimap) {
		this.multimap = multimap;
	}

	@Override
	public final boolean contains(Object target) {
		// The multimap's size field is the total number of values, not the key count.
		return this.multimap.containsValue(target);
	}

	@Override
	public final int copyIntoArray(Object[] dst, int offset) {
		final Iterator iterator = this.multimap.map.values().iterator();
		while (iterator.hasNext()) {
			// Each key's collection copies itself at the running offset and returns the next free
			// slot, so the values land back to back in map order.
			offset = ((ImmutableCollection)iterator.next()).copyIntoArray(dst, offset);
		}
		return offset;
	}

	@Override
	public final UnmodifiableIterator iterator() {
		final ImmutableMultimap multimap = this.multimap;
		return new MultimapValuesIterator(multimap);
	}

	@Override
	public final int size() {
		return this.multimap.size;
	}
}
