/*
 * Acts as one adapter object behind many unrelated callback interfaces. Each constructor stores an
 * int tag and a target object, and each interface method casts target to the type it needs and
 * forwards work to it. Nothing checks that the stored target fits the method being called, so the
 * constructor or tag must be paired with the matching callback, or a ClassCastException results.
 * The tag alone chooses the branch only in accept and accept2. Covered paths include the
 * connection-attempt loop, task and initialization callbacks, menu dispatch, crash-report sending
 * and engine-load timing.
 */
package unnamed;

import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;
import com.google.android.gms.internal.ads.zzcai;
import com.telvovia.stb.emu.free.R;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.core.db.room.AppDatabase;
import com.telvovia.stbemu.keymap.KeymapActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaggedAdapter implements MenuItemCallback, ConnectionFinder, ItemFlowMapper, ResultConsumer, KeyedLoader, ReadyCallback, TaskCompleteListener, ActivityInjector, RequestHandler, HolderSink, SettingsContinuation, BufferConsumer, EngineLoadListener, InitializationCompleteCallback, PeerInfoProvider, ValueSink {
    /**
     * Read by accept and accept2 to pick a branch: 10, 27 and 28 select specific cases, and any
     * other value takes the default. The other methods do not consult it.
     */
    public final int tag;
    /**
     * The delegate that the callback methods cast to their own expected type. Its runtime class
     * depends on which constructor built this object.
     */
    public Object target;
    /**
     * Volatile, so a reference written by one thread is seen by reads on other threads.
     */
    public static volatile TaggedAdapter instance;
    /**
     * Fallback message-info source for the category-1 constructor when the reflective factory
     * lookup fails. It is shared by all instances.
     */
    public static final InfoSources sharedFactory = new InfoSources(1);

    // Runs planned connection attempts until one is ready, retrying after I/O failures while routes remain.
    @Override
    public PooledConnection execute() {
        // Any throwable from the loop, checked or not, is caught here and rethrown unchanged
        // through sneakyThrow, because execute declares no checked exceptions.
        try {
            // Holds the first I/O failure. Later failures are attached to it as suppressed
            // exceptions, so the exception finally thrown carries every failed route.
            IOException firstFailure = null;
            // Cancellation is checked before each attempt. Once the call is canceled, the loop
            // ends and a Canceled IOException is thrown below.
            while (!((ConnectPlanner) target).call.canceled) {
                try {
                    ConnectAttempt attempt = ((ConnectPlanner) target).nextAttempt();
                    // An attempt that is already ready skips both connect steps and goes straight
                    // to finish.
                    if (!attempt.isReady()) {
                        // TCP is connected first. TLS is tried only when the TCP step returned
                        // neither a follow-up attempt nor a failure.
                        FailureRequest failedResponse = attempt.connectTcp();
                        if (failedResponse.nextAttempt == null && failedResponse.failure == null) {
                            failedResponse = attempt.connectTls();
                        }
                        ConnectAttempt next = failedResponse.nextAttempt;
                        Throwable throwable = failedResponse.failure;
                        // An IOException thrown here is caught below as a route failure that may
                        // be retried. Any other throwable escapes to the outer handler and ends
                        // the loop.
                        if (throwable != null) {
                            throw throwable;
                        }
                        // A follow-up attempt is pushed onto the front of the planner's deferred
                        // queue, and the loop restarts without finishing the current attempt.
                        if (next != null) {
                            ((ConnectPlanner) target).deferredAttempts.addFirst(next);
                            continue;
                        }
                    }
                    return attempt.finish();
                } catch (IOException e) {
                    if (firstFailure == null) {
                        firstFailure = e;
                    } else {
                        FailureUtils.addSuppressed(firstFailure, e);
                    }
                    // The loop gives up only when the planner has no further route. For example,
                    // if two routes fail and none remain, the first IOException is thrown with the
                    // second attached as suppressed.
                    if (!((ConnectPlanner) target).hasNext(null)) {
                        throw firstFailure;
                    }
                }
            }
            // Reached only after the loop condition sees a canceled call.
            throw new IOException("Canceled");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * General constructor: the caller supplies both the delegate and the tag, which must match the
     * callback that will be used.
     */
    public TaggedAdapter(Object object, int tag) {
        this.tag = tag;
        this.target = object;
    }

    /**
     * Only the response source is kept, as target, with tag 16.
     */
    public TaggedAdapter(RequestContext context, ResponseSource source, RequestHandler handler) {
        this.tag = 16;
        this.target = source;
    }

    /**
     * Builds a SwitchingFactory from the graph's primary, secondary, cached and extra bindings.
     * The module binding is first wrapped in an IndexedProvider. The tag is 26.
     */
    public TaggedAdapter(AdComponentGraph graph) {
        this.tag = 26;
        ModuleBinding moduleBinding = graph.moduleBinding;
        IndexedProvider indexedProvider = new IndexedProvider(moduleBinding, 22);
        PrimaryBinding primaryBinding = graph.primaryBinding;
        SecondaryBinding secondaryBinding = graph.secondaryBinding;
        CachedBinding cachedBinding = graph.cachedBinding;
        CachedBinding extraBinding = graph.extraBinding;
        this.target = new SwitchingFactory((DependencyProvider) primaryBinding, (DependencyProvider) secondaryBinding, (InstanceFactory) indexedProvider, (DependencyProvider) cachedBinding, (DependencyProvider) extraBinding, 8);
    }

    /**
     * The listener stored as target is the one that onInitializationSucceeded and
     * onInitializationFailed forward to.
     */
    public TaggedAdapter(MediationAdapter adapter, InitListener listener) {
        this.tag = 24;
        this.target = listener;
    }

    /**
     * The stored crash handler supplies the controller that sendCrashReports uses.
     */
    public TaggedAdapter(CrashHandler crashHandler, String label) {
        this.tag = 6;
        target = crashHandler;
    }

    /**
     * Only the UUID is kept, as target, with tag 13.
     */
    public TaggedAdapter(UUID uuid, int version, byte[] schemeData, UUID[] keyIds) {
        this.tag = 13;
        this.target = uuid;
    }

    /**
     * category also becomes the tag. 8 leaves target null, 1 builds a composite message-info
     * source, 12 an empty FlagSet, and any other value an empty HashSet.
     */
    public TaggedAdapter(int category) {
        this.tag = category;
        switch (category) {
            case 8:
                this.target = null;
                break;
            case 1:
                ProtoRuntime instance = ProtoRuntime.INSTANCE;
                MessageInfoSource DescriptorMessageInfoFactory;
                try {
                    // The descriptor-based factory is looked up reflectively. Any exception during
                    // the lookup or the invoke, such as a missing class or method, falls back to
                    // sharedFactory.
                    Class<?> aClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    Method getInstanceMethod = aClass.getDeclaredMethod("getInstance");
                    DescriptorMessageInfoFactory = (MessageInfoSource) getInstanceMethod.invoke(null);
                } catch (java.lang.Exception e) {
                    DescriptorMessageInfoFactory = sharedFactory;
                }
                // The generated source is listed first, followed by the descriptor source or its
                // fallback.
                MessageInfoSource[] sources = new MessageInfoSource[]{(MessageInfoSource) InfoSources.generated, DescriptorMessageInfoFactory};
                CompositeInfoSource composite = new CompositeInfoSource();
                composite.sources = sources;
                Charset utf8 = TextEncodings.DEFAULT_CHARSET;
                this.target = composite;
                break;

            case 12:
                this.target = new FlagSet(0);
                break;
            default:
                this.target = new HashSet<>();
                break;
        }
    }

    /**
     * Sets the holder's status counter to -1. markReady sets the same counter to 1, so the two
     * record opposite outcomes on one shared value.
     */
    @Override
    public void onFailure(Throwable throwable) {
        ((AtomicInteger) ((StatusHolder) target).status).set(-1);
    }


    /**
     * Maps a finished task onto the resumable call. Error is checked first, so a task that has an
     * error always resumes with v28.j of that error, even if it was also canceled. Without an
     * error, cancellation cancels the call, and otherwise the call resumes with the task's value.
     */
    @Override
    public void onTaskComplete(PendingTask task) {
        Exception error = task.getError();
        if (error == null) {
            if (task.canceled) {
                ((ResumableCall) this.target).cancel(null);
                return;
            }
            ((ResumableCall) this.target).resume(task.getValue());
            return;
        }
        ((ResumableCall) this.target).resume(v28.j(error));
    }


    /**
     * Injects a new KeymapRepository into the activity, built from the database returned by the
     * component's database provider.
     */
    @Override
    public void onActivityReady(Object activity) {
        KeymapActivity keymapActivity = (KeymapActivity) activity;
        AppComponent graph = (AppComponent) target;
        keymapActivity.keymapRepository = new KeymapRepository((AppDatabase) graph.databaseProvider.get());
    }

    /**
     * Replaces the captured signal held in the shared atomic reference, so the last write wins.
     */
    @Override
    public void setHolder(CapturedSignal holderFactory) {
        ((AtomicReference<CapturedSignal>) target).set(holderFactory);
    }

    /**
     * Marks the shared status as 1; see onFailure for the -1 counterpart.
     */
    @Override
    public void markReady(Object reader) {
        ((AtomicInteger) ((StatusHolder) target).status).set(1);
    }

    /**
     * The tag picks the listener type: 28 delivers target as a response, 27 delivers it as an
     * error, and any other tag delivers it as ready signals.
     */
    @Override
    public void accept2(Object object) {
        switch (this.tag) {
            case 28:
                ((ResponseListener) object).onResponse((zzcai) this.target);
                break;
            case 27:
                ((ErrorListener) object).onError((com.google.android.gms.ads.internal.client.zze) this.target);
                break;
            default:
                ((SignalListener) object).onSignalsReady((zzbc) this.target);

        }
    }

    /**
     * Forwards success to the stored listener. A RemoteException from the listener is passed to
     * zzo.zzg and is not rethrown.
     */
    @Override
    public void onInitializationSucceeded() {
        try {
            // Keeps the RemoteException handler reachable for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            ((InitListener) target).onSucceeded();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    /**
     * Forwards the failure message to the stored listener. A RemoteException is handled the same
     * way as on success.
     */
    @Override
    public void onInitializationFailed(String s) {
        try {
            // Keeps the RemoteException handler reachable for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            ((InitListener) target).onFailed(s);
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }


    /**
     * The target FlagSet is changed only when enabled is true. A false value adds nothing and
     * removes nothing.
     */
    public void applyFlag(int flag, boolean enabled) {
        FlagSet instance;
        instance = ((FlagSet) target);
        if (enabled) {
            instance.add(flag);
        } else {
            instance.getClass();
        }
    }

    /**
     * Returns the same planner that execute loops over.
     */
    @Override
    public ConnectPlanner getCall() {
        return (ConnectPlanner) this.target;
    }

    /**
     * With null settings, logs a warning and returns a task already completed with null.
     * Otherwise, it returns the combination of flushing stored reports and starting an upload on
     * the controller's worker executor.
     */
    @Override
    public PendingTask sendCrashReports(Object settingsData) {
        AppSettings settings = (AppSettings) settingsData;
        CrashController controller = ((CrashHandler) target).controller;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return TaskUtils.forValue(null);
        }
        return TaskUtils.whenAll(Arrays.asList(CrashController.flushReports(controller), controller.uploader.upload(null, (WorkerExecutor) controller.workers.executor)));
    }

    /**
     * Measures the time from the tracker's startTime to now, logs the first latency recorded, and
     * posts an EngineCheckTask after a delay read from the engine-reload flag, in milliseconds.
     */
    @Override
    public void onJavascriptEngineLoaded() {
        EngineLoadTracker tracker = (EngineLoadTracker) target;
        ((ViewabilityTracker) zzt.zzk()).getClass();
        long now = System.currentTimeMillis();
        long startTime = tracker.startTime;
        ArrayList latencies = (ArrayList) tracker.latencies;
        // For example, a startTime of 1000 and a now of 1250 appends 250. The log line below
        // prints element 0, which is the first latency ever added, not necessarily this one.
        latencies.add(now - startTime);
        zze.zza("LoadNewJavascriptEngine(onEngLoaded) latency is " + String.valueOf(latencies.get(0)) + "");
        ((Handler) zzs.zza).postDelayed(new EngineCheckTask((JsEngine) tracker.engine, (EngineListener) tracker.listener, (EngineSettings) tracker.settings, latencies, startTime, 1), ((Integer) zzba.zzc().read(Flags.engineReloadDelay)).intValue());
    }


    /**
     * Tag 10 handles a flags result for the main activity. Every other tag treats the object as
     * new text for a SelectionState target.
     */
    @Override
    public void accept(Object object) {
        switch (this.tag) {
            case 10:
                TrackFlags flags = (TrackFlags) object;
                MainActivity mainActivity = (MainActivity) target;
                tr2.h(flags, "result");
                // An enabled result reloads the portal. If portalManager was never set, tr2.J
                // receives the field name and a NullPointerException follows.
                if (flags.enabled) {
                    PortalManager portalManager = mainActivity.portalManager;
                    if (portalManager != null) {
                        portalManager.reload();
                    } else {
                        tr2.J("portalManager");
                        throw null;
                    }
                } else {
                    // When the flags are not enabled, an error dialog about the denied local-file
                    // permission is shown, with an OK button that has no click handler.
                    int i = MainActivity.REQUEST_CODE;
                    DialogBuilder Adapter = new DialogBuilder(mainActivity);
                    Adapter.setTitle(R.string.msg_error);
                    Adapter.setMessage(R.string.cannot_load_local_file_permission_denied);
                    Adapter.setPositiveButton(R.string.btn_ok, null).create().show();
                }
                break;
            default:
                // Stores the string as the holder's text and clears cachedResult so a stale value
                // is not reused. It then notifies changes 2, 3 and 4 in that order.
                String string = (String) object;
                tr2.h(string, "");
                SelectionState state = (SelectionState) target;
                TextHolder holder = state.holder;
                holder.getClass();
                holder.text = string;
                state.cachedResult = null;
                state.notifyChanged(2);
                state.notifyChanged(3);
                state.notifyChanged(4);
        }
    }

    @Override
    public Object apply(Object object) {
        // Wraps the item and the target store in an ItemEmitTask and returns a flow built from it
        // with BUFFER backpressure.
        QueueItem item = (QueueItem) object;
        tr2.h(item, "");
        ItemStore store = (ItemStore) this.target;
        return FlowSources.create(new ItemEmitTask(1, item, store), BackpressureMode.BUFFER);
    }

    // Dispatches a menu item through the toolbar's providers, then to the activity's handler.
    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem item) {
        // With no click listener on the menu view, nothing handles the item and false is returned.
        MenuViewItemListener clickListener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        if (clickListener != null) {
            Toolbar toolbar = (Toolbar) ((ToolbarItemListener) clickListener).toolbar;
            // Registered menu providers are asked first. The first one reporting that it handled
            // the selection ends dispatch with true.
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.mMenuHostHelper.providers) {
                if (entry.owner.onOptionsSelected()) {
                    return true;
                }
            }
            ToolbarMenuListener menuListener = toolbar.mOnMenuItemClickListener;
            // Without a toolbar menu listener, the item is reported as unhandled.
            if (menuListener == null) {
                return false;
            }
            MenuClickHandler handler = (MenuClickHandler) menuListener;
            tr2.h(item, "item");
            LogFacade.instance.getClass();
            MainActivity activity = (MainActivity) handler.activity;
            DrawerToggle drawerToggle = activity.drawerToggle;
            // The drawer toggle must be set before any item is handled. Otherwise tr2.J receives
            // the name and a NullPointerException follows.
            if (drawerToggle == null) {
                tr2.J("drawerToggle");
                throw null;
            }
            // The home item only toggles the drawer. Every other id goes through the switches
            // below.
            if (item.getItemId() == android.R.id.home) {
                drawerToggle.toggle();
            } else {
                int itemId = item.getItemId();
                // Ids are split across two switches. An id matching neither returns false, and
                // every handled id breaks out to the final return true.
                switch (itemId) {
                    // Each button id presses the matching StbButton on the session's button
                    // target. It does nothing when the session has no target.
                    case R.id.btn_change_aspect_ratio:
                        {
                            ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                            if (buttonTarget != null) {
                                StbButton button = StbButton.BTN_FRAME;
                                ((StbController) buttonTarget).press(button);
                            }
                            break;
                        }
                    case R.id.btn_exit:
                        {
                            int level = BuildState.level;
                            // Ends the process. The throw after it keeps this case from falling
                            // into the next one.
                            System.exit(0);
                            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                        }
                    case R.id.btn_keyboard:
                        {
                            SettingsRepository settingsRepository = (SettingsRepository) handler.settingsRepository;
                            // An unset settingsRepository is reported to tr2.J by name before a
                            // NullPointerException follows.
                            if (settingsRepository == null) {
                                tr2.J("settingsRepository");
                                throw null;
                            }
                            // The on-screen keyboard is shown only when keyboardMode is 0. Any
                            // other mode leaves the keyboard alone.
                            if (((DefaultSettingsRepository) settingsRepository).settings.keyboardMode != 0) {
                                break;
                            }
                            ((StbSession) handler.getSession()).showKeyboard();
                            break;
                        }
                    case R.id.btn_reload_portal:
                        // Reloads the portal through the activity.
                        activity.reloadPortal();
                        break;
                    case R.id.btn_stb_app:
                        {
                            ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                            if (buttonTarget != null) {
                                StbButton button = StbButton.BTN_APP;
                                ((StbController) buttonTarget).press(button);
                            }
                            break;
                        }
                    case R.id.preferences:
                        {
                            PasswordUtils passwordUtils = (PasswordUtils) handler.passwordUtils;
                            // An unset passwordUtils is reported to tr2.J by name before a
                            // NullPointerException follows.
                            if (passwordUtils == null) {
                                tr2.J("passwordUtils");
                                throw null;
                            }
                            int level = BuildState.level;
                            // Preferences open only through the password check, which is given an
                            // ActivityAction built with the activity and 4 to run afterwards.
                            passwordUtils.checkPassword(activity, new ActivityAction(activity, 4));
                            break;
                        }
                    default:
                        switch (itemId) {
                            case R.id.btn_stb_exit:
                                {
                                    ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                                    if (buttonTarget != null) {
                                        StbButton button = StbButton.BTN_EXIT;
                                        ((StbController) buttonTarget).press(button);
                                    }
                                    break;
                                }
                            case R.id.btn_stb_info:
                                {
                                    ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                                    if (buttonTarget != null) {
                                        StbButton button = StbButton.BTN_INFO;
                                        ((StbController) buttonTarget).press(button);
                                    }
                                    break;
                                }
                            case R.id.btn_stb_keyboard:
                                {
                                    ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                                    if (buttonTarget != null) {
                                        StbButton button = StbButton.BTN_KEYBOARD;
                                        ((StbController) buttonTarget).press(button);
                                    }
                                    break;
                                }
                            case R.id.btn_stb_menu:
                                {
                                    ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                                    if (buttonTarget != null) {
                                        StbButton button = StbButton.BTN_MENU;
                                        ((StbController) buttonTarget).press(button);
                                    }
                                    break;
                                }
                            case R.id.btn_stb_phone:
                                {
                                    ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                                    if (buttonTarget != null) {
                                        StbButton button = StbButton.BTN_PHONE;
                                        ((StbController) buttonTarget).press(button);
                                    }
                                    break;
                                }
                            case R.id.btn_stb_service:
                                {
                                    ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                                    if (buttonTarget != null) {
                                        StbButton button = StbButton.BTN_SERVICE;
                                        ((StbController) buttonTarget).press(button);
                                    }
                                    break;
                                }
                            case R.id.btn_stb_set:
                                {
                                    ButtonTarget buttonTarget = ((StbSession) handler.getSession()).getButtonTarget();
                                    if (buttonTarget != null) {
                                        StbButton button = StbButton.BTN_SET;
                                        ((StbController) buttonTarget).press(button);
                                    }
                                    break;
                                }
                            // An id not found in either switch is reported as unhandled.
                            default:
                                return false;
                        }
                        break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards mode changes to the menu view's builder callback, and does nothing when no callback
     * is set.
     */
    @Override
    public void onModeChange(MenuModel menu) {
        MenuCallbackDelegate callback = ((ActionMenuView) target).mMenuBuilderCallback;
        if (callback != null) {
            callback.onModeChange(menu);
        }
    }

    /**
     * Reads the peer host and port from the map under ssl.peer.host and ssl.peer.port. A missing
     * port entry raises NullPointerException on unboxing.
     */
    @Override
    public PeerInfo getTlsPeerInfo(TlsEngine engine, Map params) {
        String peerHost = (String) params.get("ssl.peer.host");
        int peerPort = ((Integer) params.get("ssl.peer.port"));

        throw null;
    }


    /**
     * Returns whatever the target's a method gives for the key.
     */
    @Override
    public Object load(jq0 key) {
        return ((q02) this.target).a(key);
    }

    /**
     * Hands the id, the item and the caption outputs' track sinks to FlowExtensions.consume.
     */
    @Override
    public void scheduleTimeout(long id, MediaBuffer item) {
        FlowExtensions.consume(id, item, (TrackSink[]) ((CaptionOutputs) target).outputs);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
