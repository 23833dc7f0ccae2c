/*
 * Wraps an array of MetadataEntry values, filtering them by type and predicate into an
 * ImmutableSeq and building new instances by appending, with equality and hashing based on array
 * contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class EntryArray {
    public final MetadataEntry[] entries;

    public EntryArray(MetadataEntry... entries) {
        // Keeps the caller's array itself, not a copy.
        this.entries = entries;
    }

    public EntryArray(List list) {
        this.entries = (MetadataEntry[]) list.toArray(new MetadataEntry[0]);
    }

    // Collects the entries of the given type that the filter accepts.
    public final ImmutableSeq filterByType(Class cls, EntryFilter filter) {
        int kind = ImmutableSeq.KIND;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] objArrCopyOf = new Object[4];
        MetadataEntry[] entryArr = this.entries;
        int i = 0;
        // A null element throws NullPointerException at getClass.
        for (MetadataEntry entry : entryArr) {
            MetadataEntry cast;
            if (cls.isAssignableFrom(entry.getClass())) {
                cast = (MetadataEntry) cls.cast(entry);
                if (!filter.accept(cast)) {
                    cast = null;
                }
            } else {
                cast = null;
            }
            if (cast != null) {
                // The buffer starts at 4 slots and grows only when the next write would not fit.
                int iD = CapacityMath.expandedCapacity(objArrCopyOf.length, i + 1);
                if (iD > objArrCopyOf.length) {
                    objArrCopyOf = Arrays.copyOf(objArrCopyOf, iD);
                }
                objArrCopyOf[i] = cast;
                i++;
            }
        }
        // Passes the filled count i so unused trailing slots are left out.
        return ImmutableSeq.fromArray(objArrCopyOf, i);
    }

    public final EntryArray concat(EntryArray entryArray) {
        // A null argument returns this instance unchanged.
        return entryArray == null ? this : append(entryArray.entries);
    }

    public final EntryArray append(MetadataEntry... added) {
        int length = added.length;
        if (length == 0) {
            return this;
        }
        String version = LibraryInfo.VERSION;
        MetadataEntry[] current = this.entries;
        int length2 = current.length;
        // Arrays.copyOf keeps the runtime type of current, which makes the cast below valid; with
        // 3 current and 2 added, the copy has length 5 and the added ones land at indices 3 and 4.
        Object[] objArrCopyOf = Arrays.copyOf(current, length2 + length);
        System.arraycopy(added, 0, objArrCopyOf, length2, length);
        return new EntryArray((MetadataEntry[]) objArrCopyOf);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, then compares arrays element by element.
        if (obj == null || EntryArray.class != obj.getClass()) {
            return false;
        }
        EntryArray other = (EntryArray) obj;
        return Arrays.equals(this.entries, other.entries);
    }

    public final int hashCode() {
        // Built only from the array hash, so equal arrays give equal hashes.
        return Long.hashCode(-9223372036854775807L) + (Arrays.hashCode(this.entries) * 31);
    }

    public final String toString() {
        return "entries=" + Arrays.toString(this.entries) + "";
    }
}
