/*
 * Interface exposing a boxed flag and amount, a source, and apply.
 */
package unnamed;

public interface ValueProvider {
    Boolean getFlag();

    Object apply(vo0 continuation);

    ValueSource getSource();

    Double getAmount();
}
