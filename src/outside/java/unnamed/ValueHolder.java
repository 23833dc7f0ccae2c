/*
 * Supplier that reads owner.value on each call, so later changes to the owner show through.
 */
package unnamed;

public final class ValueHolder implements ValueSupplier {
    public final ValueStore owner;

    public ValueHolder(ValueStore owner) {
        this.owner = owner;
    }

    @Override
    public final Object getValue() {
        return this.owner.value;
    }
}
