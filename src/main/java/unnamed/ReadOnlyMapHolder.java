/*
 * Wraps a HashMap in an unmodifiable view and compares holders by the map's contents, so two
 * holders with equal entries are equal and hash alike; EMPTY holds an empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ReadOnlyMapHolder {
    public static final ReadOnlyMapHolder EMPTY = new ReadOnlyMapHolder(new HashMap());
    public final Map map;

    public ReadOnlyMapHolder(HashMap data) {
        // The map is wrapped rather than copied, so later changes to the passed HashMap show
        // through this view.
        this.map = Collections.unmodifiableMap(data);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadOnlyMapHolder)) {
            return false;
        }
        ReadOnlyMapHolder other = (ReadOnlyMapHolder) obj;
        return this.map.equals(other.map);
    }

    public final int hashCode() {
        return this.map.hashCode();
    }
}
