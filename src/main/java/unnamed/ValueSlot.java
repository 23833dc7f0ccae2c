/*
 * A mutable holder of public fields of several types, with no behavior.
 */
package unnamed;

public final class ValueSlot {
    public boolean flag;
    public long longValue;
    public int intValue;
    public Object first;
    public Object second;
}
