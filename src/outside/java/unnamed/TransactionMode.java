package unnamed;

public enum TransactionMode {
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE;

    private static final EntryList $ENTRIES = new ArrayEntryList(values());
}
