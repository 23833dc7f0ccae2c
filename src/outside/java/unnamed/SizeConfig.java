/*
 * Immutable serializable model holding three integer sizes.
 */
package unnamed;

@SerializableModel
public final class SizeConfig implements ConfigModel {
    public static final SizeConfigCompanion Companion = new SizeConfigCompanion();
    public final int primary;
    public final int secondary;
    public final int tertiary;

    /**
     * Bits 0, 1 and 2 of presentMask say whether primary, secondary and tertiary were supplied,
     * and a missing one becomes 0. E.g. mask 5 keeps primary and tertiary and zeroes secondary.
     */
    public SizeConfig(int presentMask, int primary, int secondary, int tertiary) {
        if ((presentMask & 1) == 0) {
            this.primary = 0;
        } else {
            this.primary = primary;
        }
        if ((presentMask & 2) == 0) {
            this.secondary = 0;
        } else {
            this.secondary = secondary;
        }
        if ((presentMask & 4) == 0) {
            this.tertiary = 0;
        } else {
            this.tertiary = tertiary;
        }
    }

    public SizeConfig(int primary) {
        this.primary = primary;
        this.secondary = 0;
        this.tertiary = 0;
    }
}
