/*
 * Looks up a NamedType by key with a linear scan of its entries.
 */
package unnamed;

public final class TypeLookup {
    // Returns the entry whose key matches, or Unknown when none does.
    public static NamedType find(String key) {
        EntryList entries = (EntryList) NamedType.entries();
        // Throws NullPointerException if entries() returns null.
        entries.getClass();
        EntryListIterator iterator = new EntryListIterator(entries, 0);
        Object next;
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            // The first entry with an equal key wins, so duplicate keys resolve to the earliest.
            if (Equality.areEqual(((NamedType) next).getKey(), key)) {
                break;
            }
        }
        NamedType found = (NamedType) next;
        return found == null ? NamedType.Unknown : found;
    }
}
