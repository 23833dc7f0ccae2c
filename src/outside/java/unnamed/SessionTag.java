/*
 * Names a log session and, from API 31, keeps a LogSessionHolder whose session id is read under
 * the instance lock.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class SessionTag {
    public static final SessionTag PRELOAD;
    public final String tag;
    public final LogSessionHolder sessionHolder;

    static {
        new SessionTag("");
        PRELOAD = new SessionTag("preload");
    }

    public SessionTag(String tag) {
        this.tag = tag;
        this.sessionHolder = Build.VERSION.SDK_INT >= 31 ? new LogSessionHolder(0) : null;
    }

    public final synchronized LogSessionId getLogSessionId() {
        LogSessionHolder holder = this.sessionHolder;
        // Below API 31 the holder is null and this throws NullPointerException.
        holder.getClass();
        return holder.logSessionId;
    }
}
