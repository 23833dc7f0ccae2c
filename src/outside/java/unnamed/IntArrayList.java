/*
 * Stores primitive ints in a growable array and exposes them through the List interface as boxed
 * Integers, while getInt reads them directly. Only the first size slots of values are live; slots
 * past it are spare capacity. Mutating methods call b() first. The bulk add and equals have fast
 * paths for another IntArrayList and fall back to the superclass otherwise. hashCode follows the
 * java.util.List formula, so it equals that of a List<Integer> holding the same elements.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends hba implements RandomAccess, hea {
    /**
     * Backing storage; its length is the capacity and may exceed size.
     */
    public int[] values;
    public int size;

    public IntArrayList(int size, boolean mutable, int[] values) {
        super(mutable);
        this.values = values;
        this.size = size;
    }

    @Override
    public final boolean add(Object element) {
        // A null element fails this unboxing with a NullPointerException.
        int value = (Integer)element;
        b();
        int size = this.size;
        int length = values.length;
        // Grows only when full. growCapacity picks the new length, and the first size values are
        // copied across.
        if (size == length) {
            int[] grown = new int[ArrayCapacity.growCapacity(length, 3, 2, 1, 10)];
            System.arraycopy(values, 0, grown, 0, this.size);
            values = grown;
        }
        values[this.size++] = value;
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        int value = (Integer)element;
        b();
        if (index >= 0) {
            int size = this.size;
            // Valid positions are 0 through size inclusive; index == size appends.
            if (index <= size) {
                int next = index + 1;
                int[] current = this.values;
                int length = current.length;
                // Example: for values [1,2,3,_] with size 3, add(1, 9) shifts the tail [2,3] right
                // one slot, then slot 1 takes 9, giving [1,9,2,3].
                if (size < length) {
                    System.arraycopy(current, index, current, next, size - index);
                } else {
                    // When the array is full, the two halves are copied into the larger array with
                    // a one-slot gap at index, so no second shift is needed.
                    int[] grown = new int[ArrayCapacity.growCapacity(length, 3, 2, 1, 10)];
                    System.arraycopy(this.values, 0, grown, 0, index);
                    System.arraycopy(this.values, index, grown, next, this.size - index);
                    this.values = grown;
                }
                this.values[index] = value;
                this.size++;
                modCount++;
                return;
            }
        }
        StringBuilder stringBuilder = new StringBuilder("Index:");
        stringBuilder.append(index);
        stringBuilder.append(", Size:");
        stringBuilder.append(this.size);
        throw new IndexOutOfBoundsException(stringBuilder.toString());
    }

    @Override
    public final lea a(int capacity) {
        // A capacity below size would lose elements, so it is rejected.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        // A capacity of 0 shares EMPTY_VALUES. Otherwise copyOf pads with zeros: size 3 and
        // capacity 5 give a length-5 array whose last two slots are 0.
        int[] copy = capacity == 0 ? EMPTY_VALUES : Arrays.copyOf(this.values, capacity);
        return new IntArrayList(this.size, true, copy);
    }

    @Override
    public final boolean addAll(Collection collection) {
        b();
        Charset charset = mea.a;
        // A null collection throws a NullPointerException here.
        collection.getClass();
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList other = (IntArrayList)collection;
        int otherSize = other.size;
        // Adding an empty list changes nothing and reports false.
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Written as a subtraction so that the check cannot itself overflow. For example, a size
        // of Integer.MAX_VALUE - 1 plus 2 elements throws.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        int[] current = this.values;
        // Grows to exactly the combined size, not to a larger capacity.
        if (newSize > current.length) {
            this.values = Arrays.copyOf(current, newSize);
        }
        System.arraycopy(other.values, 0, this.values, this.size, other.size);
        this.size = newSize;
        modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object element) {
        if (indexOf(element) != -1) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Other list types go to the superclass comparison.
        if (!(other instanceof IntArrayList)) {
            return super.equals(other);
        }
        IntArrayList otherList = (IntArrayList)other;
        if (this.size != otherList.size) {
            return false;
        }
        int[] otherValues = otherList.values;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != otherValues[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        ensureIndexInRange(index);
        return Integer.valueOf(this.values[index]);
    }

    public final int getInt(int index) {
        ensureIndexInRange(index);
        return this.values[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            // Uses the same recurrence as List.hashCode, with each int standing for its Integer
            // hash.
            result = (result * 31) + this.values[i];
        }
        return result;
    }

    @Override
    public final int indexOf(Object element) {
        // Only an Integer can match, so a Long 5L or the string "5" gives -1 and contains returns
        // false.
        if (!(element instanceof Integer)) {
            return -1;
        }
        int value = ((Integer) element).intValue();
        int size = this.size;
        for (int i = 0; i < size; i++) {
            if (this.values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int index) {
        b();
        ensureIndexInRange(index);
        int[] current = this.values;
        int removed = current[index];
        int size = this.size;
        // Removing the last element needs no shift; otherwise the tail moves left one slot.
        if (index < size - 1) {
            System.arraycopy(current, index + 1, current, index, (size - index) - 1);
        }
        this.size--;
        modCount++;
        return Integer.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        b();
        if (toIndex >= fromIndex) {
            int[] current = this.values;
            // Example: [a,b,c,d,e] with removeRange(1,3) copies d and e down to slots 1 and 2, and
            // size drops from 5 to 3.
            System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int index, Object element) {
        int value = (Integer)element;
        b();
        ensureIndexInRange(index);
        int[] current = this.values;
        int previous = current[index];
        // Replaces the value in place; size is unchanged.
        current[index] = value;
        return Integer.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Declared before EMPTY because static fields initialize in order, and EMPTY needs this array
     * to be non-null.
     */
    public static final int[] EMPTY_VALUES = new int[0];

    /**
     * A shared empty instance, built with the mutable flag false.
     */
    public static final IntArrayList EMPTY = new IntArrayList(0, false, EMPTY_VALUES);

    public final void ensureIndexInRange(int index) {
        // Valid indexes are 0 to size - 1. For example, index 3 on a list of size 3 throws with
        // "Index:3, Size:3".
        if (index < 0 || index >= this.size) {
            StringBuilder stringBuilder = new StringBuilder("Index:");
            stringBuilder.append(index);
            stringBuilder.append(", Size:");
            stringBuilder.append(this.size);
            throw new IndexOutOfBoundsException(stringBuilder.toString());
        }
    }
}
