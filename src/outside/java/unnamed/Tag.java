/*
 * A mutable record of an id, a count and four strings, compared by value. equals and hashCode use
 * all six fields, so changing a public field after insertion into a hash-based collection leaves
 * the object under a stale hash.
 */
package unnamed;

public final class Tag {
    public static final String SYSTEM_NAME = System.getProperty("").replaceAll("", "");
    public static final String SYSTEM_LABEL = System.getProperty("").replaceAll("", "");
    public final int id;
    public int count;
    public String name;
    public String label;
    public String value;
    public String extra;

    public Tag(int i) {
        this.name = SYSTEM_NAME;
        this.label = SYSTEM_LABEL;
        this.value = "";
        this.extra = "";
        this.id = i;
        this.count = 0;
    }

    /**
     * Differs from Tag(int) only in fixing the id at 1.
     */
    public Tag() {
        this.name = SYSTEM_NAME;
        this.label = SYSTEM_LABEL;
        this.value = "";
        this.extra = "";
        this.id = 1;
        this.count = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Tag tag = (Tag) obj;
        // Each string field is dereferenced, so a field set to null makes equals throw
        // NullPointerException.
        return this.id == tag.id && this.count == tag.count && this.name.equals(tag.name) && this.label.equals(tag.label) && this.value.equals(tag.value) && this.extra.equals(tag.extra);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with (id * 31 + count) * 31, folds in name, label and value through
        // accumulateHash with 31 each time, then adds extra's hash.
        return this.extra.hashCode() + ListUtils.accumulateHash(ListUtils.accumulateHash(ListUtils.accumulateHash(((this.id * 31) + this.count) * 31, 31, this.name), 31, this.label), 31, this.value);
    }

    @Override
    public final String toString() {
        // Fields appear in the order name, label, id, count, value, extra.
        return TextBuilders.appendAndBuild(new StringBuilder().append(this.name).append("").append(this.label).append("").append(this.id).append("").append(this.count).append(" ").append(this.value), "", this.extra);
    }
}
