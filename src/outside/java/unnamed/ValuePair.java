/*
 * Value type for two range bounds, with field-wise equality and a printed form that collapses
 * equal bounds.
 */
package unnamed;

public final class ValuePair {
    public final RangeBound first;
    public final RangeBound second;

    public ValuePair(RangeBound first, RangeBound second) {
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // obj.getClass() must be ValuePair itself, and both bounds must be equal, for a match.
            if (obj != null && ValuePair.class == obj.getClass()) {
                ValuePair valuePair = (ValuePair) obj;
                if (this.first.equals(valuePair.first) && this.second.equals(valuePair.second)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines both bounds' hashes with the usual multiplier 31, first bound first.
        return (this.first.hashCode() * 31) + this.second.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(this.first);
        // Equal bounds print once, e.g. [x]; different ones print as [x, y].
        return TextBuilders.appendAndBuild(sb, this.first.equals(this.second) ? "" : ", " + this.second, "]");
    }
}
