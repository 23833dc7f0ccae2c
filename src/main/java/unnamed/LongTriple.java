/*
 * Immutable holder of three long values whose constructor takes them in the order first, third,
 * second.
 */
package unnamed;

public final class LongTriple {
    public final long first;
    public final long second;
    public final long third;

    public LongTriple(long first, long third, long second) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
