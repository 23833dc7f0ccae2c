/*
 * Base for media sources that tracks which listeners use a source and which are enabled, so that
 * preparation and release happen once for the whole group. prepareSource binds the source to the
 * caller's looper on first use and calls prepareSourceInternal; later callers on the same looper
 * get any known timeline at once. refreshSourceInfo stores a new timeline and passes it to each
 * registered listener, and releaseSource calls releaseSourceInternal only when the last listener
 * leaves. onEnabled and onDisabled run when the enabled set changes from empty to non-empty and
 * back.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource implements MediaSourceListener {
    public final ArrayList eventListeners = new ArrayList(1);
    public final HashSet enabledListeners = new HashSet(1);
    public final EventDispatcher eventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public final EventDispatcher drmEventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public Looper looper;
    public Timeline timeline;
    public SessionTag playerId;

    public final void releaseSource(SourceListener mediaSourceListener) {
        // While other listeners remain, only the caller's enabled entry is dropped; once none
        // remain, the looper, timeline, player id and enabled set are cleared so the source can be
        // prepared again.
        this.eventListeners.remove(mediaSourceListener);
        if (this.eventListeners.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledListeners.clear();
            releaseSourceInternal();
            return;
        }
        disableListener(mediaSourceListener);
    }

    public abstract void prepareSourceInternal(MediaTransferListener transferListener);

    public void onEnabled() {
    }

    public void onDisabled() {
    }

    public final void prepareSource(SourceListener mediaSourceListener, MediaTransferListener transferListener, SessionTag playerId) {
        Looper myLooper = Looper.myLooper();
        Looper looper = this.looper;
        // Every prepare call must come from the looper that first prepared the source; a call from
        // another looper fails this check.
        Checks.checkArgument(looper == null || looper == myLooper);
        this.playerId = playerId;
        // Read before the listener is added; if no timeline has arrived yet, a later
        // refreshSourceInfo reaches this listener through eventListeners.
        Timeline timeline = this.timeline;
        this.eventListeners.add(mediaSourceListener);
        if (this.looper == null) {
            this.looper = myLooper;
            this.enabledListeners.add(mediaSourceListener);
            prepareSourceInternal(transferListener);
        } else if (timeline != null) {
            enableListener(mediaSourceListener);
            mediaSourceListener.onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void enableListener(SourceListener mediaSourceListener) {
        // Throws NullPointerException if the source has not been prepared, since looper is then
        // null.
        this.looper.getClass();
        // Taken before adding, so onEnabled runs only on the change from no enabled listeners to
        // one.
        boolean isEmpty = this.enabledListeners.isEmpty();
        this.enabledListeners.add(mediaSourceListener);
        if (isEmpty) {
            onEnabled();
        }
    }

    public abstract void releaseSourceInternal();

    public final void disableListener(SourceListener mediaSourceListener) {
        boolean isEmpty = this.enabledListeners.isEmpty();
        this.enabledListeners.remove(mediaSourceListener);
        // onDisabled runs only when this removal emptied a set that was non-empty before; removing
        // from an already empty set does nothing.
        if (!isEmpty && this.enabledListeners.isEmpty()) {
            onDisabled();
        }
    }

    public final EventDispatcher createDispatcher(MediaSourceEventInfo mediaSourceEventInfo) {
        // The new dispatcher shares this source's listener list, so listeners added later also
        // receive its events.
        return new EventDispatcher(this.eventDispatcher.listeners, 0, mediaSourceEventInfo);
    }

    public final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        ArrayList arrayList = this.eventListeners;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((SourceListener) arrayList.get(i)).onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        CopyOnWriteArrayList listeners = this.drmEventDispatcher.listeners;
        // Removing while looping works because the CopyOnWriteArrayList iterator walks a snapshot;
        // each holder wrapping this listener is removed.
        for (DrmListenerHolder holder : (CopyOnWriteArrayList<DrmListenerHolder>) listeners) {
            if (holder.listener == drmEventListener) {
                listeners.remove(holder);
            }
        }
    }

    public final void removeEventListener(MediaEventListener mediaEventListener) {
        CopyOnWriteArrayList listeners = this.eventDispatcher.listeners;
        for (MediaEventHolder holder : (CopyOnWriteArrayList<MediaEventHolder>) listeners) {
            if (holder.listener == mediaEventListener) {
                listeners.remove(holder);
            }
        }
    }
}
