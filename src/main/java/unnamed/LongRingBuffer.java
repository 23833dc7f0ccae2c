/*
 * Keeps long values in a circular array tracked by head index, size and bit mask, and removes them
 * from the front.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class LongRingBuffer {
    public int head;
    public int tail;
    public int size;
    public long[] elements;
    public int mask;

    public long removeFirst() {
        int count = this.size;
        if (count == 0) {
            throw new NoSuchElementException();
        }
        long[] elements = this.elements;
        int head = this.head;
        long first = elements[head];
        // Masking wraps the index: with mask 7, head 7 advances to 0.
        this.head = this.mask & (head + 1);
        this.size = count - 1;
        return first;
    }

    /**
     * Same steps and result as removeFirst.
     */
    public long removeHead() {
        int count = this.size;
        if (count == 0) {
            throw new NoSuchElementException();
        }
        long[] elements = this.elements;
        int head = this.head;
        long first = elements[head];
        this.head = this.mask & (head + 1);
        this.size = count - 1;
        return first;
    }
}
