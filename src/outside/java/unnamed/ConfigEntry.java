/*
 * Message type whose presence bits live in zzb and whose shared default instance is registered
 * with LiteMessage when the class loads.
 */
package unnamed;

public final class ConfigEntry extends LiteMessage {
    private static final ConfigEntry zzh = new ConfigEntry();
    private int zzb;
    private boolean zze;
    private boolean zzf;
    private int zzg;
    private String zzd = "";

    static {
        LiteMessage.registerDefaultInstance(ConfigEntry.class, zzh);
    }

    // Answers the message runtime's operation codes.
    @Override
    public final Object dynamicMethod(int op) {
        // Shifted so op 1 yields byte 1, op 3 the schema, op 4 a new instance, op 5 a builder, op
        // 6 the default; op 2 and others throw NullPointerException.
        return switch (op - 1) {
            case 0 -> (byte) 1;
            case 2 -> new MessageInfo(zzh, "", new Object[]{"", "", "", "", ""});
            case 3 -> new ConfigEntry();
            case 4 -> new MessageBuilder(zzh);
            case 5 -> zzh;
            default -> throw null;
        };
    }

    public final String getName() {
        return this.zzd;
    }

    public final boolean hasLabel() {
        return (this.zzb & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.zze;
    }

    public final boolean hasLimit() {
        return (this.zzb & 4) != 0;
    }

    public final boolean isActive() {
        return this.zzf;
    }

    public final boolean hasCount() {
        return (this.zzb & 8) != 0;
    }

    public final int getCount() {
        return this.zzg;
    }

    public final void setName(String str) {
        // Throws NullPointerException on null before presence bit 1 is set.
        str.getClass();
        this.zzb |= 1;
        this.zzd = str;
    }
}
