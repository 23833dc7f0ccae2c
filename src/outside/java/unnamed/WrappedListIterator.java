/*
 * List iterator over the backing list of a WrappedCollection that runs validateIterator before
 * each delegated call. Only add touches the owning CountingMultimap: it raises the total size by
 * one and, when the collection was empty before the insert, registers the collection with its
 * owner.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {
    public final WrappedCollection parent;

    public WrappedListIterator(WrappedCollection collection) {
        super(collection, (byte) 0);
        this.parent = collection;
    }

    /**
     * Starts at index i of the backing list, which must be a List for the cast to succeed.
     */
    public WrappedListIterator(WrappedCollection collection, int i) {
        super(collection, ((List) collection.backing).listIterator(i), (byte) 0);
        this.parent = collection;
    }

    @Override
    public final void add(Object obj) {
        WrappedCollection collection = this.parent;
        // Emptiness is read before the insert, since the insert makes the collection non-empty and
        // the first-element case could no longer be seen.
        boolean isEmpty = collection.isEmpty();
        validateIterator();
        ((ListIterator) this.delegate).add(obj);
        CountingMultimap multimap = (CountingMultimap) collection.owner;
        multimap.setTotalSize(multimap.getTotalSize() + 1);
        if (isEmpty) {
            collection.addToOwner();
        }
    }

    @Override
    public final boolean hasPrevious() {
        validateIterator();
        return ((ListIterator) this.delegate).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        validateIterator();
        return ((ListIterator) this.delegate).nextIndex();
    }

    @Override
    public final Object previous() {
        validateIterator();
        return ((ListIterator) this.delegate).previous();
    }

    @Override
    public final int previousIndex() {
        validateIterator();
        return ((ListIterator) this.delegate).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        // Replacing an element leaves the size unchanged, so no counter is updated.
        validateIterator();
        ((ListIterator) this.delegate).set(obj);
    }
}
