/*
 * Runs one of two setup steps for a performance event transport manager, chosen by mode. Mode 0
 * copies the manager's foreground flag into both of its rate limiters. Any other mode runs the
 * full setup in order: it resolves the app context and package name and builds the rate limiter.
 * It then settles the log source name and transport, registers for app state callbacks and fills
 * the app info message. Finally it marks the manager initialized and hands events queued before
 * that point to the executor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class DeferredInitTask implements Runnable {
    public final int mode;
    public final PerfTransportManager owner;

    public DeferredInitTask(PerfTransportManager owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PerfTransportManager manager = owner;
                EventRateLimiter rateLimiter = manager.rateLimiter;
                boolean foreground = manager.isForeground;
                // Both limiters are updated together so they never disagree about the foreground
                // state.
                rateLimiter.traceLimiter.setForeground(foreground);
                rateLimiter.networkLimiter.setForeground(foreground);
                return;
            }
            default: {
                PerfTransportManager manager = owner;
                AppHandle app = manager.app;
                app.checkNotDeleted();
                manager.appContext = app.context;
                manager.packageName = manager.appContext.getPackageName();
                manager.configResolver = PerfConfig.getInstance();
                Context context = manager.appContext;
                TimeUnit timeUnit = TimeUnit.MINUTES;
                RateWindow rateWindow = new RateWindow(100L, 1L, timeUnit);
                manager.rateLimiter = new EventRateLimiter(context, rateWindow);
                manager.appStateMonitor = AppStateTracker.getInstance();
                Object shared = LogTransport.SHARED;
                TransportFactoryProvider factoryProvider = manager.transportFactoryProvider;
                PerfConfig resolver = manager.configResolver;
                // Here and below, getClass() serves only to throw NullPointerException if the
                // reference is null.
                resolver.getClass();
                LogSourceSetting current = LogSourceSetting.instance;
                LogSourceSetting logSourceSetting;
                // Lazily creates the shared LogSourceSetting under the class lock, so concurrent
                // callers end up with the same instance.
                synchronized (LogSourceSetting.class) {
                    if (LogSourceSetting.instance == null) {
                        LogSourceSetting.instance = new LogSourceSetting();
                    }
                    logSourceSetting = LogSourceSetting.instance;
                }
                logSourceSetting.getClass();
                Long logSource = resolver.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L);
                logSource.getClass();
                Map logSources = LogSourceSetting.LOG_SOURCES;
                String sourceName;
                // A known remote log source is cached; otherwise the cached value or the default is used.
                if (logSources.containsKey(logSource)
                        && (sourceName = (String) logSources.get(logSource)) != null) {
                    // A recognized remote source name is written to the device cache before use.
                    resolver.deviceCache.setValue("com.google.firebase.perf.LogSourceName", sourceName);
                } else {
                    OptionalValue cached = resolver.getDeviceCacheString(logSourceSetting);
                    if (cached.isAvailable()) {
                        sourceName = (String) cached.get();
                    } else {
                        sourceName = "FIREPERF";
                    }
                }
                // The transport is bound to the resolved source name when it is constructed.
                manager.logTransport = new LogTransport(factoryProvider, sourceName);

                ConcurrentLinkedQueue pendingEvents = manager.pendingEvents;
                AppStateTracker monitor = manager.appStateMonitor;
                PerfTransportManager instance = PerfTransportManager.INSTANCE;
                // The registered callback is the shared INSTANCE, held weakly so the monitor's
                // list does not keep it reachable.
                WeakReference reference = new WeakReference<>(instance);
                // Adds under the list's own lock so this registration cannot interleave with other
                // threads using the callbacks.
                synchronized (monitor.appStateCallbacks) {
                    monitor.appStateCallbacks.add(reference);
                }

                AppInfoBuilder appInfoBuilder = AppInfo.newBuilder();
                manager.appInfoBuilder = appInfoBuilder;
                AppHandle currentApp = manager.app;
                currentApp.checkNotDeleted();
                String applicationId = currentApp.options.applicationId;
                // copyOnWrite precedes every setter so the builder changes its own copy of the
                // message rather than an instance already handed out.
                appInfoBuilder.copyOnWrite();
                AppInfo.setGoogleAppId((AppInfo) appInfoBuilder.instance, applicationId);

                AndroidAppInfoBuilder androidInfoBuilder = AndroidAppInfo.newBuilder();
                String packageName = manager.packageName;
                androidInfoBuilder.copyOnWrite();
                AndroidAppInfo.setPackageName((AndroidAppInfo) androidInfoBuilder.instance, packageName);
                androidInfoBuilder.copyOnWrite();
                AndroidAppInfo.setSdkVersion((AndroidAppInfo) androidInfoBuilder.instance);

                Context packageContext = manager.appContext;
                // The name stays empty if the package is not found or reports no version name, so
                // the setter below always receives a non-null string.
                String versionName = "";
                try {
                    String installedVersion = packageContext.getPackageManager().getPackageInfo(packageContext.getPackageName(), 0).versionName;
                    if (installedVersion != null) {
                        versionName = installedVersion;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                androidInfoBuilder.copyOnWrite();
                AndroidAppInfo.setVersionName((AndroidAppInfo) androidInfoBuilder.instance, versionName);
                appInfoBuilder.copyOnWrite();
                AppInfo.setAndroidAppInfo((AppInfo) appInfoBuilder.instance, (AndroidAppInfo) androidInfoBuilder.build());
                // Raised only after every field above is assigned, and before the queued events
                // are dispatched.
                manager.initialized.set(true);

                while (!pendingEvents.isEmpty()) {
                    // poll can return null if another thread emptied the queue after the isEmpty
                    // check, so null entries are skipped.
                    PendingEvent event = (PendingEvent) pendingEvents.poll();
                    if (event != null) {
                        // Each event is handed to the executor separately instead of being
                        // processed on this thread.
                        manager.executor.execute(new DispatchTask(17, manager, event));
                    }
                }
                return;
            }
        }
    }
}
