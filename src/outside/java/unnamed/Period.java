/*
 * Mutable description of a playback period: its id, uid, owning window index, duration,
 * placeholder flag and ad playback state. set overwrites every field in one call, and the ad
 * accessors read from the current ad state. equals and hashCode compare the same six fields.
 */
package unnamed;

import androidx.media3.common.C;

import java.util.Objects;

public final class Period {
    /**
     * Starts as AdPlaybackState.NONE, and set puts it back to NONE on every call.
     */
    public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
    public long durationUs;
    public Object id;
    public boolean isPlaceholder;
    public Object uid;
    public int windowIndex;

    static {
        String ignored = qs8.a;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
    }

    public final void set(Object id, Object uid, int windowIndex, long durationUs, boolean isPlaceholder) {
        AdPlaybackState none = AdPlaybackState.NONE;
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.adPlaybackState = none;
        this.isPlaceholder = isPlaceholder;
    }

    public final long getAdDurationUs(int adGroupIndex, int adIndex) {
        AdGroup adGroup = this.adPlaybackState.getAdGroup(adGroupIndex);
        if (adGroup.a != -1) {
            // adIndex is not range-checked here, so an index past the end of durationsUs throws
            // ArrayIndexOutOfBoundsException.
            return adGroup.durationsUs[adIndex];
        }
        return C.TIME_UNSET;
    }

    public final void checkAdGroupIndex(int adGroupIndex) {
        // Throws NullPointerException if getAdGroup returns null, and otherwise has no effect.
        this.adPlaybackState.getAdGroup(adGroupIndex).getClass();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares the exact runtime class, so a Period is never equal to an object of any
            // other class.
            if (obj != null && Period.class.equals(obj.getClass())) {
                Period period = (Period) obj;
                if (Objects.equals(this.id, period.id) && Objects.equals(this.uid, period.uid) && this.windowIndex == period.windowIndex && this.durationUs == period.durationUs && this.isPlaceholder == period.isPlaceholder && Objects.equals(this.adPlaybackState, period.adPlaybackState)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object id = this.id;
        int uidHash = 0;
        int idHash = id == null ? 0 : id.hashCode();
        Object uid = this.uid;
        if (uid != null) {
            uidHash = uid.hashCode();
        }
        // 217 is 7 * 31, so null id and uid with window 0 give ((217 * 31) * 31 + 0) * 31 =
        // 6464647.
        int result = (((((idHash + 217) * 31) + uidHash) * 31) + this.windowIndex) * 31;
        long duration = this.durationUs;
        // The 64-bit duration is folded by XORing its high and low halves. All int arithmetic here
        // wraps on overflow.
        return this.adPlaybackState.hashCode() + ((((result + ((int) (duration ^ (duration >>> 32)))) * 961) + (this.isPlaceholder ? 1 : 0)) * 31);
    }
}
