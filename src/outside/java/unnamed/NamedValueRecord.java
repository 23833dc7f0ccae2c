/*
 * Record carrying a name and an arbitrary value on top of the source and context given to
 * BaseRecord, with a fixed serialVersionUID.
 */
package unnamed;

public final class NamedValueRecord extends BaseRecord {
    private static final long serialVersionUID = -1466635426192317793L;
    private String name;
    private Object value;

    public NamedValueRecord(RecordSource source, RecordContext context, String name, Object value) {
        super(source, context);
        this.name = name;
        this.value = value;
    }
}
