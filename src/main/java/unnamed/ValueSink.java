/*
 * Declares one callback method, accept2, that takes a value of any type.
 */
package unnamed;

public interface ValueSink {
    public void accept2(Object value);
}
