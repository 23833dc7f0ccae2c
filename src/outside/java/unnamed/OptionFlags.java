/*
 * Immutable set of eight boolean options, marked serializable by its annotation. The first three
 * options default to true and the other five to false.
 */
package unnamed;

@SerializableType
public final class OptionFlags implements OptionSet {
    public static final OptionFlagsCompanion Companion = new OptionFlagsCompanion();
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final boolean eighthFlag;

    // Each bit of presentMask tells whether the matching value was given; missing ones take their defaults
    public OptionFlags(int presentMask, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, boolean eighthFlag) {
        // For example, presentMask 5 (bits 1 and 4) takes firstFlag and thirdFlag from the
        // arguments, sets secondFlag to true and sets the last five to false, whatever was passed
        // for them.
        if ((presentMask & 1) == 0) {
            this.firstFlag = true;
        } else {
            this.firstFlag = firstFlag;
        }

        if ((presentMask & 2) == 0) {
            this.secondFlag = true;
        } else {
            this.secondFlag = secondFlag;
        }

        if ((presentMask & 4) == 0) {
            this.thirdFlag = true;
        } else {
            this.thirdFlag = thirdFlag;
        }

        if ((presentMask & 8) == 0) {
            this.fourthFlag = false;
        } else {
            this.fourthFlag = fourthFlag;
        }

        if ((presentMask & 16) == 0) {
            this.fifthFlag = false;
        } else {
            this.fifthFlag = fifthFlag;
        }

        if ((presentMask & 32) == 0) {
            this.sixthFlag = false;
        } else {
            this.sixthFlag = sixthFlag;
        }

        if ((presentMask & 64) == 0) {
            this.seventhFlag = false;
        } else {
            this.seventhFlag = seventhFlag;
        }

        // Only the low eight bits are read; any higher bits in presentMask are ignored.
        if ((presentMask & 128) == 0) {
            this.eighthFlag = false;
        } else {
            this.eighthFlag = eighthFlag;
        }

    }

    /**
     * Gives the same values as a presentMask of 0.
     */
    public OptionFlags() {
        this.firstFlag = true;
        this.secondFlag = true;
        this.thirdFlag = true;
        this.fourthFlag = false;
        this.fifthFlag = false;
        this.sixthFlag = false;
        this.seventhFlag = false;
        this.eighthFlag = false;
    }
}
