/*
 * Wraps another iterator and maps each element it yields through one of two abstract conversions,
 * chosen by a mode fixed at construction. hasNext and remove go straight to the source, so removal
 * deletes from the underlying collection. The mapping runs lazily, once per next call.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator implements Iterator {
    public final int mode;
    public final Iterator source;

    public TransformingIterator(Iterator iterator, int mode) {
        this.mode = mode;
        // A null source fails here with NullPointerException rather than on the first hasNext
        // call.
        this.source = Objects.requireNonNull(iterator);
    }

    public abstract Object transformForward(Object obj);

    public abstract Object transformBackward(Object obj);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    // Mode 0 maps elements with transformForward, any other mode with transformBackward.
    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                return transformForward(this.source.next());
            default:
                return transformBackward(this.source.next());
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.source.remove();
    }
}
