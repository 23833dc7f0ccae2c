/*
 * Holds a required non-null value and a volatile mode that starts as POJO and can be changed and
 * read across threads.
 */
package unnamed;

import java.util.Objects;

public final class ContextKey {
    public final Object value;
    public volatile hn0 mode = hn0.POJO;

    public ContextKey(Object value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.format("", this.value, this.mode);
    }
}
