/*
 * Holds the services used for signal collection and gates every request on signalFuture. While
 * that future is null, collectSignals returns ImmediateFutures.EMPTY and the three queue methods
 * return without doing anything. Once it is set, each call chains work onto it, either through
 * FutureTransforms.transformAsync or as a listener wrapping a callback, and that work runs on the
 * shared executor. All four public methods synchronize on the instance, so each of them reads
 * signalFuture under the same lock.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class SignalCollector {
    public final zza appInfo;
    public final Context context;
    public final SignalDataStore dataStore;
    public final Executor executor;
    public final SignalSource fetcher;
    public final CacheManager cacheManager;
    public final SignalSettings settings;
    /**
     * Not final and starts as null. Every public method treats null as not ready.
     */
    public TransformableFuture signalFuture;
    public final SignalStore signalStore;
    public final SignalsLogger signalsLogger;
    public final SignalsCache signalsCache;
    public final TaskScheduler scheduler;
    public final VersionInfoParcel versionInfo;

    public SignalCollector(SignalComponent component) {
        this.context = component.context;
        this.executor = component.executor;
        this.scheduler = component.scheduler;
        this.versionInfo = component.versionInfo;
        this.appInfo = component.appInfo;
        // dataStore and signalStore are created fresh for each collector. The other collaborators
        // all come from the component.
        this.dataStore = new SignalDataStore();
        this.signalStore = new SignalStore();
        this.fetcher = component.fetcher;
        this.signalsCache = component.signalsCache;
        this.settings = component.settings;
        this.signalsLogger = component.signalsLogger;
        this.cacheManager = component.cacheManager;
    }

    public final synchronized AsyncResult collectSignals(JSONObject json, String key) {
        TransformableFuture future = this.signalFuture;
        if (future == null) {
            return ImmediateFutures.EMPTY;
        }
        // The returned result depends on the future's outcome, and SignalRequestTransform receives
        // this collector together with the key and JSON.
        return FutureTransforms.transformAsync(future, new SignalRequestTransform(this, key, json), this.executor);
    }

    public final synchronized void queueSignalRequest(String key, SignalHandler handler) {
        ObservableFuture future = this.signalFuture;
        if (future == null) {
            return;
        }
        SignalRequestCallback callback = new SignalRequestCallback(this, key, handler);
        Executor executor = this.executor;
        // Each callback gets the collector, so when it runs it can reach the stores and services
        // held here.
        future.addListener(new FutureCallbackRunnable(0, future, callback), executor);
    }

    public final synchronized void queueSignalUpdate(String key, SignalHandler handler) {
        ObservableFuture future = this.signalFuture;
        if (future == null) {
            return;
        }
        SignalUpdateCallback callback = new SignalUpdateCallback(this, key, handler);
        Executor executor = this.executor;
        future.addListener(new FutureCallbackRunnable(0, future, callback), executor);
    }

    public final synchronized void queueMapUpdate(Map map) {
        ObservableFuture future = this.signalFuture;
        if (future == null) {
            return;
        }
        MapUpdateCallback callback = new MapUpdateCallback(this, map);
        Executor executor = this.executor;
        future.addListener(new FutureCallbackRunnable(0, future, callback), executor);
    }
}
