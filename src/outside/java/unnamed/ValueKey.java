/*
 * Wraps a ValueHolder so it can serve as a hash key.
 */
package unnamed;

public final class ValueKey {
    public final ValueHolder key;

    public ValueKey(ValueHolder key) {
        this.key = key;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueKey)) {
            return false;
        }
        // equals uses the holder's equals while hashCode uses its value's hash, so the two must
        // agree for map lookups to work; a null value makes hashCode throw.
        return this.key.equals(((ValueKey) obj).key);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.getValue().hashCode();
    }
}
