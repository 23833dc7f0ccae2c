package unnamed;

@SerializableType
public final class StatusPayload implements Payload {
    public static final StatusPayloadCompanion Companion = new StatusPayloadCompanion();
    public final String status;

    public StatusPayload() {
        status = "ok";
    }

    // Deserialization constructor: bit 0 of the mask tells whether status was present
    public StatusPayload(int seenMask, String status) {
        if ((seenMask & 1) == 0) {
            this.status = "ok";
            return;
        }
        // A present but null status stays null; only an absent one becomes "ok".
        this.status = status;
    }
}
