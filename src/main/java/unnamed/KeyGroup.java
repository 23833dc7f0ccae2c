/*
 * Names a list of segments, built from a list plus extra strings in that order. It compares and
 * hashes by name and segments. Example: KeyGroup("k", [a], "b") holds [a, b] and prints "k=[a,
 * b]".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class KeyGroup
{
	public final String name;
	public final List segments;

	public KeyGroup(final String name, final List list, final String... array) {
		this.name = name;
		final ArrayList segments = new ArrayList(array.length + list.size());
		segments.addAll(list);
		segments.addAll(Arrays.asList(array));
		// Later changes to the caller's list do not reach segments, and the wrapper rejects
		// changes.
		this.segments = Collections.unmodifiableList(segments);
	}

	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || KeyGroup.class != o.getClass()) {
			return false;
		}
		final KeyGroup key = (KeyGroup)o;
		return this.name.equals(key.name) && this.segments.equals(key.segments);
	}

	public final int hashCode() {
		return this.segments.hashCode() + this.name.hashCode() * 31;
	}

	public final String toString() {
		final Object[] array = { null, null };
		array[0] = this.name;
		array[1] = this.segments;
		return String.format("%s=%s", array);
	}
}
