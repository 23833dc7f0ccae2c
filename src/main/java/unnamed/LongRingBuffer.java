package unnamed;

import java.util.NoSuchElementException;

public final class LongRingBuffer {
    public int head;
    public int tail;
    public int size;
    public long[] elements;
    public int mask;

    public long removeFirst() {
        int i = this.size;
        if (i == 0) {
            throw new NoSuchElementException();
        }
        long[] jArr = this.elements;
        int i2 = this.head;
        long j = jArr[i2];
        this.head = this.mask & (i2 + 1);
        this.size = i - 1;
        return j;
    }

    public long removeHead() {
        int i = this.size;
        if (i == 0) {
            throw new NoSuchElementException();
        }
        long[] jArr = this.elements;
        int i2 = this.head;
        long j = jArr[i2];
        this.head = this.mask & (i2 + 1);
        this.size = i - 1;
        return j;
    }
}
