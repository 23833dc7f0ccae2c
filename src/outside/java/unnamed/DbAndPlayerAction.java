/*
 * Runs one of many small actions in invoke, picked by an integer kind fixed at construction. The
 * actions include logging hooks, setting a flag on a wu2, clearing the remote_controls table,
 * turning cursor rows into an int list, querying or tearing down a VLC MediaPlayer or LibVLC
 * instance, and narrowing a View to BrowserWebView. Each branch casts the argument to the type its
 * kind expects, so a mismatched argument throws ClassCastException. Any kind without its own case,
 * such as 11 or 27, falls to the default View branch.
 */
package unnamed;

import android.view.View;

import com.telvovia.stbemu.views.WebViewParent;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

public final class DbAndPlayerAction implements ResultCallback {
    /**
     * Selects the branch taken in invoke; it is final, so one instance always performs the same
     * action.
     */
    public final int kind;

    public DbAndPlayerAction(int kind) {
        this.kind = kind;
    }

    // Kinds 3, 5, 7, 12, 13 and 14 (queries) moved to ProfileDao, RemoteControlDao,
    // RemoteControlKeyDao and SettingsDao.
    @Override // unnamed.ResultCallback
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                String obj = (String) arg;
                LogHolder.INSTANCE.getClass();
                return xb6.a;
            case 1:
                String obj2 = (String) arg;
                LogHolder.INSTANCE.getClass();
                return xb6.a;
            case 2:
                String obj3 = (String) arg;
                LogHolder.INSTANCE.getClass();
                return xb6.a;
            case 4:
                wu2 $this$Json = (wu2) arg;
                tr2.h($this$Json, "$this$Json");
                $this$Json.a = true;
                return xb6.a;
            case 6:
                DatabaseConnection _connection3 = (DatabaseConnection) arg;
                tr2.h(_connection3, "_connection");
                // The cursor is stepped once before it is closed, and the finally closes it even
                // when stepping throws.
                QueryCursor query3 = _connection3.query("delete from remote_controls");
                try {
                    query3.moveToNext();
                    return xb6.a;
                } finally {
                    query3.close();
                }
            case 8:
                wu2 $this$Json2 = (wu2) arg;
                tr2.h($this$Json2, "$this$Json");
                $this$Json2.a = true;
                return xb6.a;
            case 9:
                Throwable t = (Throwable) arg;
                // A CancellationException takes the branch without an error log; every other
                // throwable goes to error with the message.
                if (t instanceof CancellationException) {
                    LogHolder.INSTANCE.getClass();
                } else {
                    LogHolder.INSTANCE.error(t, "Remote control service failed");
                }
                return xb6.a;
            case 10:
                // True only for a null argument; any non-null object gives false.
                return Boolean.valueOf(arg == null);
            case 16:
                QueryCursor it = (QueryCursor) arg;
                tr2.h(it, "it");
                // Advances the cursor by one row and reports whether such a row existed.
                return Boolean.valueOf(it.moveToNext());
            case 17:
                QueryCursor statement = (QueryCursor) arg;
                tr2.h(statement, "statement");
                IntListBuilder intListBuilder = new IntListBuilder();
                // Reads column 0 of every remaining row and narrows each long to int, so values
                // outside int range wrap; an empty cursor gives an empty list.
                while (statement.moveToNext()) {
                    intListBuilder.add((int) statement.getLong(0));
                }
                return intListBuilder.build();
            case 18:
                JsonWrapper it2 = (JsonWrapper) arg;
                tr2.h(it2, "obj");
                return it2.toElement();
            case 19:
                MediaPlayer player = (MediaPlayer) arg;
                tr2.h(player, "$this$safeCall");
                player.release();
                return xb6.a;
            case 20:
                MediaPlayer player2 = (MediaPlayer) arg;
                tr2.h(player2, "$this$safeCall");
                return Boolean.valueOf(player2.isPlaying());
            case 21:
                MediaPlayer player3 = (MediaPlayer) arg;
                tr2.h(player3, "$this$safeCall");
                return Long.valueOf(player3.getTime());
            case 22:
                MediaPlayer player4 = (MediaPlayer) arg;
                tr2.h(player4, "$this$safeCall");
                return Long.valueOf(player4.getLength());
            case 23:
                ((MediaPlayer) arg).pause();
                return xb6.a;
            case 24:
                MediaPlayer player5 = (MediaPlayer) arg;
                try {
                    // Stops only while playing and releases only if not yet released, so a second
                    // call on the same player does not release it again; an IllegalStateException
                    // from these calls is logged rather than thrown.
                    if (player5.isPlaying()) {
                        player5.stop();
                    }
                    if (!player5.isReleased()) {
                        player5.release();
                    }
                } catch (IllegalStateException e) {
                    LogHolder.INSTANCE.error(e, "Cannot stop VLC player");
                }
                return xb6.a;
            case 25:
                LibVLC libVLC = (LibVLC) arg;
                // Guarded the same way, so calling this on an already released instance does
                // nothing.
                if (!libVLC.isReleased()) {
                    libVLC.release();
                }
                return xb6.a;
            case 26:
                ((MediaPlayer) arg).stop();
                return xb6.a;
            default:
                View it3 = (View) arg;
                int ignored = WebViewParent.e;
                tr2.h(it3, "it");
                // Returns the view itself when it is a BrowserWebView, and null for any other
                // view.
                return it3 instanceof BrowserWebView ? (BrowserWebView) it3 : null;
        }
    }
}
