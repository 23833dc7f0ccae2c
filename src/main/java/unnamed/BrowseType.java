package unnamed;

public enum BrowseType {
    METADATA("BrowseMetadata"),
    DIRECT_CHILDREN("BrowseDirectChildren");

    private final String protocolString;

    BrowseType(String protocolString) {
        this.protocolString = protocolString;
    }

    @Override
    public final String toString() {
        return this.protocolString;
    }
}
