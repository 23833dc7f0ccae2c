/*
 * Non-empty optional holding one value; equals, hashCode and toString dereference it, so it must
 * not be null. transform applies the function and rejects a null result through Checks before
 * wrapping the result again.
 */
package unnamed;

public final class PresentOptional extends OptionalValue {
    private final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final OptionalValue transform(ValueFunction function) {
        Object apply = function.apply(this.value);
        Checks.checkNotNull(apply, "the Function passed to Optional.transform() must not return null.");
        return new PresentOptional(apply);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            // Only another PresentOptional can be equal, and then only through its value's equals.
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String obj = this.value.toString();
        // A capacity of 13 covers the 12 characters of Optional.of( plus the closing parenthesis.
        StringBuilder sb = new StringBuilder(obj.length() + 13);
        sb.append("Optional.of(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
