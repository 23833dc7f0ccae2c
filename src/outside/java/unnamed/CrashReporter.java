/*
 * Holds seven untyped fields whose meaning depends on which constructor built the instance, and
 * the instance methods cast those fields to the types one particular constructor stores. With the
 * crash-reporting constructor (usually reached through create), captureException turns a throwable
 * into an event, adds custom keys, internal keys and rollout assignments, then persists it, while
 * sendReports reloads persisted reports, fills in a missing installation id and auth token, and
 * queues them on the sender. With the HTTP-client constructor, executeRequest builds and runs one
 * HTTP request with a 10-second wait and keeps per-URI failure counts and times that make later
 * calls to the same URI skip or retry, and evictExpiredEntries trims those times. With the
 * ads-flags constructor, loadFlags requests new flags once a stored last-update time is older than
 * the refresh interval.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzt;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReporter {
    /**
     * Plain monitor for loadFlags; an AtomicBoolean in the map constructor; the partner in the
     * session constructor; the logger used for request tracing and timing in the HTTP constructor;
     * the ReportDataCapture in the crash constructor.
     */
    public final Object lock;
    /**
     * Application context for loadFlags; the WebView in the session constructor; the logger used
     * while building HTTP requests; the ReportPersistence that stores and lists crash reports.
     */
    public Object context;
    /**
     * Lazily loaded SharedPreferences for loadFlags; in the HTTP constructor, a map from URI to
     * the System.nanoTime of its last recorded failure; in the crash constructor, the
     * ReportSender.
     */
    public Object cache;
    /**
     * FlagsRequester for loadFlags; in the HTTP constructor, a map from URI to its consecutive
     * failure count; in the crash constructor, the holder whose second element is the LogStore
     * read by withCustomKeys.
     */
    public final Object failureCounts;
    /**
     * VersionInfoParcel for the flag request parameters; HttpClientConfig with the retry settings
     * and request executor; UserData with custom keys, internal keys and rollouts.
     */
    public final Object config;
    /**
     * AtomicBoolean in the ads-flags constructor; the started UpnpHttpClient in the HTTP
     * constructor; the InstallationIdProvider used by sendReports.
     */
    public final Object httpClient;
    /**
     * Executor for the flag update callback; default HeaderFields copied into every HTTP request;
     * the WorkerSet whose disk worker persists events in the background.
     */
    public Object executor;

    /**
     * Keeps the application context, which outlives any activity context passed in; cache stays
     * null until loadFlags loads the preferences under lock.
     */
    public CrashReporter(Context context, FlagsRequester requester, VersionInfoParcel versionInfo, Executor executor) {
        super();
        this.lock = new Object();
        this.httpClient = new AtomicBoolean(false);
        this.context = context.getApplicationContext();
        this.config = versionInfo;
        this.failureCounts = requester;
        this.executor = executor;
    }

    /**
     * The four maps start at capacity 16 with load factor 1, so none of them resizes before it
     * holds more than 16 entries.
     */
    public CrashReporter() {
        super();
        this.lock = new AtomicBoolean();
        this.context = null;
        this.cache = new HashMap(16, 1f);
        this.failureCounts = new HashMap(16, 1f);
        this.config = new HashMap(16, 1f);
        this.httpClient = new HashMap(16, 1f);
        this.executor = null;
    }

    /**
     * Starts with an empty list and an empty map; the partner, view, both strings and content type
     * are stored as given.
     */
    public CrashReporter(SessionPartner partner, WebView webView, String firstValue, String secondValue, SessionContentType contentType) {
        super();
        this.cache = new ArrayList();
        this.failureCounts = new HashMap();
        this.lock = partner;
        this.context = webView;
        this.executor = contentType;
        this.httpClient = firstValue;
        this.config = secondValue;
    }

    /**
     * Uses concurrent maps for failure times and counts so that executeRequest calls on several
     * threads can update them without a shared lock.
     */
    public CrashReporter(HttpClientConfig clientConfig) {
        super();
        this.lock = LoggerLookup.forClass(CrashReporter.class);
        this.cache = new ConcurrentHashMap();
        this.failureCounts = new ConcurrentHashMap();
        ClassLogger logger = LoggerLookup.forClass(CrashReporter.class);
        this.context = logger;
        this.executor = new HeaderFields();
        this.config = clientConfig;
        this.httpClient = new UpnpHttpClient();
        ((UpnpHttpClient) this.httpClient).timeoutMillis = 15000;
        ((UpnpHttpClient) this.httpClient).maxConnections = 2;
        // Pool size scales with the processor count, for example 4 processors give 20; its name
        // and daemon flag are set only while it is not started, and an already started pool is
        // rejected.
        WorkerThreadPool pool = new WorkerThreadPool(Runtime.getRuntime().availableProcessors() * 5, 5);
        if (pool.isStarted()) {
            throw new IllegalStateException("started");
        }

        pool.name = "jupnp-jetty-client";
        // Daemon threads let the process exit without waiting for idle client threads.
        pool.daemon = true;
        ((UpnpHttpClient) this.httpClient).threadPool = pool;
        // Starting the client may fail; the error is logged and rethrown as ClientInitException,
        // so the constructor never hands back a client that failed to start.
        try {
            ((ManagedComponent) this.httpClient).start();
        }
        catch (Exception e) {
            logger.error("Failed to instantiate HTTP client", e);
            throw new ClientInitException("Failed to instantiate HTTP client", e);
        }
    }

    /**
     * Crash-reporting wiring, normally built by create; captureException and sendReports read
     * these fields by their casts.
     */
    public CrashReporter(ReportDataCapture dataCapture, ReportPersistence persistence, ReportSender sender, ObjectPair logHolder, UserData userData, InstallationIdProvider idProvider, WorkerSet workers) {
        super();
        this.lock = dataCapture;
        this.context = persistence;
        this.cache = sender;
        this.failureCounts = logHolder;
        this.config = userData;
        this.httpClient = idProvider;
        this.executor = workers;
    }

    /**
     * Returns a copy of the event with the stored log attached when one exists and the app section
     * rebuilt with sorted custom and internal key lists. Event-specific keys are merged over a
     * snapshot of the stored custom keys; keys and values are cut to 1024 characters, and once 64
     * keys are present any further new key is skipped and counted. For example, with 64 stored
     * keys, an event key that matches a stored one replaces its value, while an unseen key is
     * ignored. If both key lists are empty, the event's app section is left untouched.
     */
    public static CrashEvent withCustomKeys(CrashEvent event, ObjectPair logHolder, UserData userData, Map eventKeys) {
        CrashEventBuilder builder = event.toBuilder();
        String logText = ((LogStore) logHolder.second).readLog();
        if (logText != null) {
            builder.log = new EventLog(logText);
        }
        else {
            Log.isLoggable("FirebaseCrashlytics", 2);
        }

        KeyStore customKeys = (KeyStore) userData.customKeys;
        Map keys;
        // With no event keys, the stored custom keys are used as they are.
        if (eventKeys.isEmpty()) {
            KeyValues store = (KeyValues) ((AtomicMarkableReference) customKeys.current).getReference();
            // Copies the values while holding the store's monitor so a concurrent writer can't
            // change the map in the middle of the copy.
            synchronized (store) {
                keys = Collections.unmodifiableMap(new HashMap(store.values));
            }
        }
        else {
            KeyValues store = (KeyValues) ((AtomicMarkableReference) customKeys.current).getReference();
            Map stored;
            synchronized (store) {
                stored = Collections.unmodifiableMap(new HashMap(store.values));
            }

            HashMap merged = new HashMap(stored);
            int ignored = 0;
            for (Map.Entry entry : (Set<Map.Entry>) eventKeys.entrySet()) {
                // The key is truncated before the cap check, so two event keys that share their
                // first 1024 characters end up as one entry, with the later value winning.
                String key = KeyValues.truncate(1024, (String) entry.getKey());
                // At most 64 keys are kept; further new keys are counted and skipped
                if (merged.size() >= 64 && !merged.containsKey(key)) {
                    ignored++;
                    continue;
                }

                merged.put(key, KeyValues.truncate(1024, (String) entry.getValue()));
            }

            if (ignored > 0) {
                Log.w("FirebaseCrashlytics", "Ignored " + ignored + " keys when adding event specific keys. Maximum allowable: 1024", null);
            }

            keys = Collections.unmodifiableMap(merged);
        }

        // Sorting makes the attribute order independent of the map's iteration order.
        List customAttributes = CrashReporter.toSortedPairs(keys);
        KeyValues internalStore = (KeyValues) ((AtomicMarkableReference) ((KeyStore) userData.internalKeys).current).getReference();
        Map internal;
        synchronized (internalStore) {
            internal = Collections.unmodifiableMap(new HashMap(internalStore.values));
        }

        List internalKeys = CrashReporter.toSortedPairs(internal);
        if (!customAttributes.isEmpty() || !internalKeys.isEmpty()) {
            EventApp app = (EventApp) event.app;
            builder.app = new EventApp(app.execution, customAttributes, internalKeys, app.background, app.processDetails, app.appProcesses, app.uiOrientation);
        }

        return builder.build();
    }

    /**
     * Converts every rollout assignment in UserData into a rollout entry on the event; a null
     * variant id, rollout id, parameter key or parameter value throws NullPointerException, so one
     * bad assignment fails the whole call. With no assignments the original event object is
     * returned without rebuilding it.
     */
    public static ReportedEvent withRolloutAssignments(CrashEvent event, UserData userData) {
        List assignments = ((RolloutsState) userData.rollouts).getAssignments();
        ArrayList rollouts = new ArrayList();
        for (int i = 0; i < assignments.size(); ++i) {
            RolloutAssignment assignment = (RolloutAssignment) assignments.get(i);
            assignment.getClass();
            RolloutBuilder rolloutBuilder = new RolloutBuilder();
            RolloutAssignmentValue value = (RolloutAssignmentValue) assignment;
            String variantId = value.variantId;
            if (variantId == null) {
                throw new NullPointerException("Null variantId");
            }

            String rolloutId = value.rolloutId;
            if (rolloutId == null) {
                throw new NullPointerException("Null rolloutId");
            }

            rolloutBuilder.variant = new RolloutVariant(rolloutId, variantId);
            String parameterKey = value.parameterKey;
            if (parameterKey == null) {
                throw new NullPointerException("Null parameterKey");
            }

            rolloutBuilder.parameterKey = parameterKey;
            String parameterValue = value.parameterValue;
            if (parameterValue == null) {
                throw new NullPointerException("Null parameterValue");
            }

            rolloutBuilder.parameterValue = parameterValue;
            rolloutBuilder.templateVersion = value.templateVersion;
            rolloutBuilder.setFlags |= 1;
            rollouts.add(rolloutBuilder.build());
        }

        if (rollouts.isEmpty()) {
            return event;
        }

        CrashEventBuilder builder = event.toBuilder();
        builder.rollouts = new RolloutList(rollouts);
        return builder.build();
    }

    /**
     * Reads the stream to its end in 8192-byte chunks and decodes all bytes as UTF-8 only at the
     * end, so a multi-byte character split across two reads still decodes correctly; an empty
     * stream yields an empty string. Closing the buffered wrapper also closes the caller's stream.
     */
    public static String readStream(InputStream stream) throws IOException {
        String result;
        try (BufferedInputStream input = new BufferedInputStream(stream); ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }

            result = output.toString(StandardCharsets.UTF_8.name());
        }

        return result;
    }

    /**
     * Builds the report data capture and persistence, then a JSON report transport and a queue
     * configured with the settings available at this moment, and wires them into the
     * crash-reporting constructor. DataTransports.initialize has to run before getInstance is
     * asked for a factory.
     */
    public static CrashReporter create(Context context, InstallationIdProvider idProvider, FileStore fileStore, AppData appData, ObjectPair logHolder, UserData userData, TraceTrimmer trimmer, SettingsProvider settingsProvider, ObjectPair onDemandCounter, SessionSubscriber sessionSubscriber, WorkerSet workers) {
        ReportDataCapture dataCapture = new ReportDataCapture(context, idProvider, appData, trimmer, settingsProvider);
        ReportPersistence persistence = new ReportPersistence(fileStore, settingsProvider, sessionSubscriber);
        ReportJson json = ReportSender.REPORT_JSON;
        DataTransports.initialize(context);
        ReportTransport transport = DataTransports.getInstance().newFactory(new TransportDestination(ReportSender.TRANSPORT_URL, ReportSender.TRANSPORT_KEY)).getTransport("FIREBASE_CRASHLYTICS_REPORT", new PayloadEncoding("json"), ReportSender.REPORT_TRANSFORM);
        ReportQueue queue = new ReportQueue(transport, settingsProvider.getSettings(), onDemandCounter);
        ReportSender sender = new ReportSender(queue);
        return new CrashReporter(dataCapture, persistence, sender, logHolder, userData, idProvider, workers);
    }

    /**
     * Turns every map entry into a CustomAttribute, throwing NullPointerException on a null key or
     * value, and returns an unmodifiable sorted list; an empty map gives an empty list.
     */
    public static List toSortedPairs(Map map) {
        ArrayList pairs = new ArrayList();
        pairs.ensureCapacity(map.size());
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            String key = (String) ((Map.Entry) entry).getKey();
            if (key == null) {
                throw new NullPointerException("Null key");
            }

            String value = (String) ((Map.Entry) entry).getValue();
            if (value == null) {
                throw new NullPointerException("Null value");
            }

            pairs.add(new CustomAttribute(key, value));
        }

        Collections.sort(pairs, new IndexedComparator(17));
        return Collections.unmodifiableList(pairs);
    }

    /**
     * Builds the JSON parameters sent with a flag request; the package name is included only when
     * its flag is on. A JSONException returns the object with whatever was put before the failure.
     */
    public static JSONObject buildRequestParams(Context context, VersionInfoParcel versionInfo) {
        JSONObject params = new JSONObject();
        try {
            String packageKey = "package_name";
            if (((Boolean) AdsFlags.INCLUDE_PACKAGE_NAME.get()).booleanValue()) {
                params.put(packageKey, context.getPackageName());
            }

            params.put("js", versionInfo.afmaVersion);
            params.put("mf", AdsFlags.MF_VALUE.get());
            params.put("cl", "868872014");
            params.put("rapid_rc", "dev");
            params.put("rapid_rollup", "HEAD");
            params.put("admob_module_version", 12451000);
            params.put("dynamite_local_version", 260480000);
            params.put("dynamite_version", ModuleVersions.getVersion(context, "com.google.android.gms.ads.dynamite", false));
            params.put("container_version", 12451000);
            return params;
        }
        catch (JSONException e) {
            return params;
        }
    }

    /**
     * Trims the failure-time map only once it holds more than 100 entries, removing each URI whose
     * last failure is older than the retry period. For example, with a 60-second period an entry
     * recorded 61 seconds before now is removed, one recorded 59 seconds before is kept. Failure
     * counts are left as they are; executeRequest resets them when it finds no recent failure
     * time.
     */
    public void evictExpiredEntries(long now) {
        ConcurrentHashMap failureTimes = (ConcurrentHashMap) this.cache;
        if (failureTimes.size() > 100) {
            Iterator iterator = failureTimes.entrySet().iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                if (!hasNext) {
                    return;
                }

                Object entry = iterator.next();
                if (now - ((Long) ((Map.Entry) entry).getValue()).longValue() <= TimeUnit.SECONDS.toNanos(((HttpClientConfig) this.config).retryPeriodSeconds)) {
                    continue;
                }

                iterator.remove();
            }
        }
    }

    /**
     * Builds a crash event from the throwable and the given thread, enriches it with keys and
     * rollouts, and persists it under the context's session id. The throwable must not be null,
     * since the outermost cause info is read below. With allThreads set, the stacks of every other
     * live thread are added and the event is written on the calling thread; otherwise only the
     * given thread is recorded and the write is submitted to the disk worker.
     */
    public void captureException(Throwable throwable, Thread thread, String type, CrashContext crashContext, boolean allThreads) {
        boolean isCrash = type.equals("crash");
        ReportDataCapture dataCapture = (ReportDataCapture) this.lock;
        long timestamp = crashContext.timestamp;
        Context appContext = dataCapture.context;
        int orientation = appContext.getResources().getConfiguration().orientation;
        TraceTrimmer trimmer = dataCapture.traceTrimmer;
        Stack<Throwable> causes = new Stack<>();
        // Pushes the outermost throwable first and the deepest cause last.
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            causes.push(cause);
        }

        // Build the cause chain from the innermost cause outwards
        ThrowableInfo info = null;
        // Popping starts at the deepest cause, so each new info wraps the one built before it; for
        // A caused by B, B is built with no cause, then A with B as its cause, leaving info at A.
        while (!causes.isEmpty()) {
            Throwable cause = causes.pop();
            info = new ThrowableInfo(cause.getLocalizedMessage(), cause.getClass().getName(), trimmer.trim(cause.getStackTrace()), info);
        }

        CrashEventBuilder builder = new CrashEventBuilder();
        builder.type = type;
        builder.timestamp = timestamp;
        builder.setFlags |= 1;
        ProcessDetails processDetails = ProcessInfo.DETAILS_PROVIDER.currentProcess(appContext);
        int importance = ((ProcessDetailsValue) processDetails).importance;
        // An importance of 100 gives false, any other positive value true, and zero or below
        // leaves the flag null.
        Boolean background = importance > 0 ? Boolean.valueOf(importance != 100) : null;
        ArrayList appProcesses = ProcessInfo.appProcesses(appContext);
        byte propertiesSet = 1;
        ArrayList threads = new ArrayList();
        // The stack trace here is the outermost throwable's, already trimmed when its info was
        // built.
        StackTraceElement[] stackTrace = (StackTraceElement[]) info.stackTrace;
        String name = thread.getName();
        if (name == null) {
            throw new NullPointerException("Null name");
        }

        List frames = ReportDataCapture.buildFrames(stackTrace, 4);
        if (frames == null) {
            throw new NullPointerException("Null frames");
        }

        if (propertiesSet != 1) {
            StringBuilder missing = new StringBuilder();
            if (propertiesSet == 0) {
                missing.append(" importance");
            }

            throw new IllegalStateException(TextBuilders.prefixWith(missing, "Missing required properties:"));
        }

        // The given thread is always the first entry, built with 4 where the other threads get 0.
        threads.add(new ThreadEntry(4, name, frames));
        if (allThreads) {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Thread other = entry.getKey();
                // Skips the given thread, since it was added above with the exception's trace
                // instead of its live stack.
                if (other.equals(thread)) {
                    continue;
                }

                StackTraceElement[] elements = trimmer.trim(entry.getValue());
                String otherName = other.getName();
                if (otherName == null) {
                    throw new NullPointerException("Null name");
                }

                List otherFrames = ReportDataCapture.buildFrames(elements, 0);
                if (otherFrames == null) {
                    throw new NullPointerException("Null frames");
                }

                if (propertiesSet != 1) {
                    StringBuilder missing = new StringBuilder();
                    if (propertiesSet == 0) {
                        missing.append(" importance");
                    }

                    throw new IllegalStateException(TextBuilders.prefixWith(missing, "Missing required properties:"));
                }

                threads.add(new ThreadEntry(0, otherName, otherFrames));
            }
        }

        List threadList = Collections.unmodifiableList(threads);
        // The whole cause chain is passed in through the outermost info.
        ExceptionEntry exception = ReportDataCapture.buildException(info, 0);
        SignalEntry signal = ReportDataCapture.buildSignal();
        List binaries = dataCapture.buildBinaries();
        if (binaries == null) {
            throw new NullPointerException("Null binaries");
        }

        EventExecution execution = new EventExecution(threadList, exception, null, signal, binaries);
        if (propertiesSet == 1) {
            builder.app = new EventApp(execution, null, null, background, processDetails, appProcesses, orientation);
            builder.device = dataCapture.buildDevice(orientation);
            CrashEvent event = builder.build();
            Map customKeys = crashContext.customKeys;
            ObjectPair logHolder = (ObjectPair) this.failureCounts;
            UserData userData = (UserData) this.config;
            // Custom keys come from the crash context, so each capture may carry its own
            // event-specific keys on top of the stored ones.
            ReportedEvent reported = CrashReporter.withRolloutAssignments(CrashReporter.withCustomKeys(event, logHolder, userData, customKeys), userData);
            if (!allThreads) {
                ((Worker) ((WorkerSet) this.executor).diskWorker).submit(new PersistEventTask(this, reported, crashContext, isCrash));
            }
            else {
                ((ReportPersistence) this.context).persistEvent(reported, crashContext.sessionId, isCrash);
            }

            return;
        }

        StringBuilder missing = new StringBuilder();
        if (propertiesSet == 0) {
            missing.append(" uiOrientation");
        }

        throw new IllegalStateException(TextBuilders.prefixWith(missing, "Missing required properties:"));
    }

    /**
     * Loads every persisted report file, deleting any that fails to read so it is not retried, and
     * queues the reports whose session matches sessionId, or all of them when sessionId is null. A
     * report lacking an installation id or auth token gets both replaced by a fresh fetch before
     * sending. The returned result completes when every queued report's callback, run on the given
     * executor, has finished.
     */
    public CombinedResult sendReports(String sessionId, Executor executor) {
        ArrayList files = ((ReportPersistence) this.context).listReportFiles();
        ArrayList reports = new ArrayList();
        int fileCount = files.size();
        int fileIndex = 0;
        while (fileIndex < fileCount) {
            Object item = files.get(fileIndex);
            fileIndex++;
            File file = (File) item;
            try {
                ReportJson json = ReportPersistence.REPORT_JSON;
                String content = ReportPersistence.readReport(file);
                json.getClass();
                CrashReport crashReport = ReportJson.parseReport(content);
                String fileName = file.getName();
                reports.add(new ReportWithSession(crashReport, fileName, file));
            }
            catch (IOException e) {
                Log.w("FirebaseCrashlytics", "Could not load report file " + file + "; deleting", e);
                file.delete();
            }
        }

        ArrayList tasks = new ArrayList();
        int reportCount = reports.size();
        int reportIndex = 0;
        while (reportIndex < reportCount) {
            Object item = reports.get(reportIndex);
            reportIndex++;
            ReportWithSession report = (ReportWithSession) item;
            if (sessionId != null && !sessionId.equals(report.sessionId)) {
                continue;
            }

            ReportSender sender = (ReportSender) this.cache;
            CrashReport crashReport = report.report;
            String installationId = crashReport.installationId;
            if (installationId == null || crashReport.authToken == null) {
                InstallationId id = ((InstallationIdProvider) this.httpClient).fetch(true);
                String fid = id.fid;
                CrashReportBuilder idBuilder = report.report.toBuilder();
                idBuilder.installationId = fid;
                CrashReport withId = idBuilder.build();
                String token = id.authToken;
                CrashReportBuilder tokenBuilder = withId.toBuilder();
                tokenBuilder.authToken = token;
                CrashReport completed = tokenBuilder.build();
                String reportSession = report.sessionId;
                File reportFile = report.file;
                report = new ReportWithSession(completed, reportSession, reportFile);
            }

            // A null session id takes the queue's normal send path; a given session id sends
            // directly when the queue has room.
            boolean sendNow = sessionId != null;
            ReportQueue queue = sender.queue;
            CompletionSource source;
            // Holding the queue's monitor keeps the size check and the hand-off to the executor
            // from racing with other senders.
            synchronized (queue.queue) {
                source = new CompletionSource();
                if (!sendNow) {
                    queue.send(report, source);
                }
                else {
                    ((AtomicInteger) queue.counters.first).getAndIncrement();
                    if (queue.queue.size() < queue.capacity) {
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        queue.queue.size();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        queue.executor.execute(new QueuedReportTask(queue, report, source, 4, false));
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        // The source completes right after the hand-off, not when the upload
                        // finishes, and a dropped report also completes with the report.
                        source.setResult(report);
                    }
                    else {
                        queue.onQueueFull();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        ((AtomicInteger) queue.counters.second).getAndIncrement();
                        source.setResult(report);
                    }
                }
            }

            tasks.add(source.task.continueWith(executor, new ReportSentCallback(this, 2)));
        }

        return TaskCombiner.whenAll(tasks);
    }

    /**
     * Sends one stream request through the HTTP client and returns its response, or null when the
     * URI uses https, when recent failures block the call, when the URI is invalid, on timeout, or
     * on execution failure. Failures are recorded per URI only when the retry period is positive.
     * Thread interruption aborts the request and is rethrown; an unsupported method throws
     * RuntimeException.
     */
    public StreamResponse executeRequest(StreamRequest request) throws InterruptedException {
        Integer timeoutSeconds = 10;
        ClassLogger requestLog = (ClassLogger) this.context;
        ConcurrentHashMap failureTimes = (ConcurrentHashMap) this.cache;
        Long zero = 0L;
        ConcurrentHashMap failures = (ConcurrentHashMap) this.failureCounts;
        StreamClientConfig clientConfig = (HttpClientConfig) this.config;
        ClassLogger log = (ClassLogger) this.lock;
        log.trace("Preparing HTTP request: {}", request);
        URI uri = request.getUri();
        UpnpOperation operation = request.operation;
        // Only the text before the first colon is compared, so the scheme check is case-sensitive.
        if (uri.toString().split(":")[0].equals("https")) {
            NetworkLog.warn("HTTPS invalid.  Ignoring call " + String.valueOf(request.getUri()));
            return null;
        }

        long start = System.nanoTime();
        // Seeds a zero count so the increments below can unbox the stored value.
        failures.putIfAbsent(request.getUri(), zero);
        Long lastFailure = (Long) failureTimes.get(request.getUri());
        Long failureCount = (Long) failures.get(request.getUri());
        int retryPeriod = clientConfig.retryPeriodSeconds;
        // A URI is blocked when its last failure lies inside the retry period and its count has
        // reached retryAfterFailures. For example, with a 60-second period and a limit of 3, a
        // third failure 20 seconds ago returns null; with 2 failures it retries. Once the period
        // has passed, both records are cleared.
        if (retryPeriod > 0 && lastFailure != null) {
            if (start - lastFailure < TimeUnit.SECONDS.toNanos(retryPeriod) && failureCount >= clientConfig.retryAfterFailures) {
                log.debug("Will not attempt request because it failed {} times in the last {} seconds: {}", failureCount, Integer.valueOf(retryPeriod), request);
                return null;
            }

            if (start - lastFailure < TimeUnit.SECONDS.toNanos(retryPeriod) && failureCount > 0L) {
                log.debug("Previous attempt failed {} times.  Will retry {}", failureCount, request);
            }
            else {
                log.debug("Clearing failed attempt after {} tries", failureCount);
                failureTimes.remove(request.getUri());
                failures.put(request.getUri(), zero);
            }
        }

        UpnpRequestOperation requestOperation = (UpnpRequestOperation) operation;
        URI requestUri = requestOperation.uri;
        RequestMethod method = requestOperation.method;
        requestLog.trace("Creating HTTP request. URI: '{}' method: '{}'", requestUri, method);
        int[] switchMap = SwitchMaps.$SwitchMap$unnamed$RequestMethod;
        // Only switch-map values 1 to 5 are supported; anything else reaches the default branch
        // and throws.
        switch (switchMap[method.ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                OutgoingRequest httpRequest;
                prepare: {
                    HeaderFields headers;
                    try {
                        UpnpHttpClient client = (UpnpHttpClient) this.httpClient;
                        URI target = requestOperation.uri;
                        client.getClass();
                        // An invalid URI makes newRequest throw IllegalArgumentException, which
                        // leaves the request null so the method returns null without touching the
                        // failure records.
                        httpRequest = client.newRequest(new Conversation(), target);
                        headers = httpRequest.headers;
                        String methodName = method.getHttpName();
                        Objects.requireNonNull(methodName);
                        // Locale.ENGLISH keeps the upper-casing free of locale-specific letter
                        // mappings.
                        httpRequest.method = methodName.toUpperCase(Locale.ENGLISH);
                    }
                    catch (IllegalArgumentException e) {
                        requestLog.debug("Cannot create request because URI '{}' is invalid", requestOperation.uri, e);
                        httpRequest = null;
                        break prepare;
                    }

                    // Only switch-map values 4 and 5 get a body; a string body is encoded with the
                    // request's charset and labelled text/plain with that charset, anything else
                    // is sent as octet-stream bytes.
                    switch (switchMap[method.ordinal()]) {
                        case 4:
                        case 5: {
                            ChunkedBytes content;
                            if (request.bodyType.equals(BodyType.STRING)) {
                                requestLog.trace("Preparing HTTP request entity as String");
                                byte[][] chunks = new byte[1][];
                                String body = request.getBodyString();
                                Charset charset = request.getBodyCharset();
                                String contentType = "text/plain;charset=" + charset.name();
                                chunks[0] = body.getBytes(charset);
                                content = new TextContent(contentType, chunks);
                            }
                            else {
                                requestLog.trace("Preparing HTTP request entity as byte[]");
                                byte[][] chunks = {request.getBodyBytes()};
                                content = new ChunkedBytes("application/octet-stream", chunks);
                            }

                            httpRequest.content = content;
                            break;
                        }
                        default:
                            break;
                    }

                    // Default headers are added before the request's own headers, so both appear
                    // when a name occurs in each; null values are skipped.
                    HeaderFields defaultHeaders = (HeaderFields) this.executor;
                    headers.getClass();
                    if (defaultHeaders != null) {
                        Enumeration names = defaultHeaders.names();
                        while (names.hasMoreElements()) {
                            String headerName = (String) names.nextElement();
                            Enumeration values = defaultHeaders.values(headerName);
                            while (values.hasMoreElements()) {
                                String headerValue = (String) values.nextElement();
                                if (headerValue != null) {
                                    headers.addField(new HeaderField(headerName, headerValue));
                                }
                            }
                        }
                    }

                    // Minor version 0 selects HTTP/1.0; any other value selects HTTP/1.1 with
                    // Connection: close.
                    if (requestOperation.minorVersion == 0) {
                        ProtocolVersion version = ProtocolVersion.HTTP_1_0;
                        Objects.requireNonNull(version);
                        httpRequest.version = version;
                    }
                    else {
                        ProtocolVersion version = ProtocolVersion.HTTP_1_1;
                        Objects.requireNonNull(version);
                        httpRequest.version = version;
                        headers.putValue(HeaderName.CONNECTION, "close");
                    }

                    UpnpHeaders upnpHeaders = request.headers;
                    HeaderType userAgentType = HeaderType.USER_AGENT;
                    // Headers are parsed lazily, so parsing is forced before the user-agent
                    // lookup.
                    if (upnpHeaders.parsed == null) {
                        upnpHeaders.parse();
                    }

                    // An Android user agent is added only when the request carries none of its
                    // own.
                    if (!upnpHeaders.parsed.containsKey(userAgentType)) {
                        int majorVersion = request.majorVersion;
                        Tag userAgent = new Tag(majorVersion);
                        userAgent.name = "Android";
                        userAgent.label = Build.VERSION.RELEASE;
                        String agent = userAgent.toString();
                        Intrinsics.checkNotNullExpressionValue(agent, "toString(...)");
                        headers.addValue(HeaderName.USER_AGENT, agent);
                    }

                    for (Map.Entry entry : (Set<Map.Entry>) request.headers.rawHeaders.entrySet()) {
                        for (String headerValue : (List<String>) entry.getValue()) {
                            String headerName = (String) entry.getKey();
                            if (headerValue == null) {
                                continue;
                            }

                            headers.addField(new HeaderField(headerName, headerValue));
                        }
                    }
                }

                if (httpRequest != null) {
                    RequestCallable call = new RequestCallable(this, request, httpRequest, 1);
                    // startNanos starts as null; the timeout branch reads it back to tell whether
                    // the call had been running long enough to count as a timed failure.
                    TimedCall timedCall = new TimedCall();
                    timedCall.startNanos = null;
                    timedCall.target = call;
                    Future future = ((ExecutorService) clientConfig.requestExecutor).submit(timedCall);
                    try {
                        log.trace("Waiting {} seconds for HTTP request to complete: {}", timeoutSeconds, request);
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Waits at most 10 seconds; a response that took over 5 seconds from the
                        // start of this method is still returned but logged as slow.
                        StreamResponse response = (StreamResponse) future.get(10, unit);
                        long elapsed = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                        log.trace("Got HTTP response in {} ms: {}", Long.valueOf(elapsed), request);
                        if (elapsed > unit.toMillis(5)) {
                            log.warn("HTTP request took a long time ({} ms): {}", Long.valueOf(elapsed), request);
                        }

                        return response;
                    }
                    catch (InterruptedException e) {
                        log.trace("Interruption, aborting request: {}", request);
                        httpRequest.abort(new Exception("Request aborted by API"));
                        throw new InterruptedException("HTTP request interrupted and aborted");
                    }
                    catch (TimeoutException e) {
                        log.info("Timeout of {} seconds while waiting for HTTP request to complete, aborting: {}", timeoutSeconds, request);
                        httpRequest.abort(new Exception("Request aborted by API"));
                        if (clientConfig.retryPeriodSeconds <= 0) {
                            return null;
                        }

                        long now = System.nanoTime();
                        Long startedAt = (Long) timedCall.startNanos;
                        // A failure time is recorded only when the call started more than 10
                        // seconds before now, while the count grows on every timeout.
                        if (startedAt != null && now - startedAt > TimeUnit.SECONDS.toNanos(10)) {
                            failureTimes.put(request.getUri(), now);
                        }

                        failures.put(request.getUri(), (Long) failures.get(request.getUri()) + 1L);
                        // Called whatever the map size, since evictExpiredEntries checks the
                        // 100-entry limit itself.
                        this.evictExpiredEntries(now);
                        return null;
                    }
                    catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        report: {
                            // An IllegalStateException cause is only traced, and a
                            // protocol-violation message is logged without the generic warning;
                            // both still count as failures below.
                            if (cause != null) {
                                if (cause instanceof IllegalStateException) {
                                    requestLog.trace("Illegal state: {}", cause.getMessage());
                                    break report;
                                }

                                String message = cause.getMessage();
                                if (message != null && message.contains("HTTP protocol violation")) {
                                    NetworkLog.warn(message);
                                    break report;
                                }
                            }

                            String failure = "HTTP request failed: " + String.valueOf(request);
                            // The full unwrapped cause is logged only when debug logging is on;
                            // otherwise just its message.
                            if (log.isDebugEnabled()) {
                                log.warn(failure, Failures.unwrap(cause));
                            }
                            else {
                                log.warn("{} ({})", failure, Failures.unwrap(cause).getMessage());
                            }
                        }

                        if (clientConfig.retryPeriodSeconds <= 0) {
                            return null;
                        }

                        long now = System.nanoTime();
                        // Execution failures always stamp the current time and increment the
                        // count, and eviction runs only past 100 entries.
                        failureTimes.put(request.getUri(), now);
                        failures.put(request.getUri(), (Long) failures.get(request.getUri()) + 1L);
                        if (failureTimes.size() > 100) {
                            this.evictExpiredEntries(now);
                        }

                        return null;
                    }
                }

                return null;
            }
            default: {
                String message = TextBuilders.concat("Unknown HTTP method: ", method.getHttpName());
                throw new RuntimeException(message);
            }
        }
    }

    /**
     * Returns an empty result while the last flag update stored in preferences is newer than the
     * refresh interval; otherwise requests flags and chains FlagsUpdateHandler on the supplied
     * executor or the default one, depending on a flag. A missing last-update value reads as 0, so
     * the first call normally requests.
     */
    public AsyncResult loadFlags() {
        Object monitor = this.lock;
        // Loading the preferences under the lock means concurrent callers create them once.
        synchronized (monitor) {
            if (((SharedPreferences) this.cache) == null) {
                this.cache = ((Context) this.context).getSharedPreferences("google_ads_flags_meta", 0);
            }
        }

        SharedPreferences preferences = (SharedPreferences) this.cache;
        long lastUpdate = preferences != null ? preferences.getLong("js_last_update", 0L) : 0L;
        ((ViewabilityTracker) zzt.zzk()).getClass();
        if (System.currentTimeMillis() - lastUpdate < (Long) AdsFlags.JS_REFRESH_INTERVAL_MS.get()) {
            return FutureResults.EMPTY;
        }

        Context appContext = (Context) this.context;
        VersionInfoParcel versionInfo = (VersionInfoParcel) this.config;
        return CoroutineBuilders.chain(((FlagsRequester) this.failureCounts).request(CrashReporter.buildRequestParams(appContext, versionInfo)), new FlagsUpdateHandler(this, 1),
                ((Boolean) AdsFlags.USE_PROVIDED_EXECUTOR.get()).booleanValue() ? (Executor) this.executor : AdExecutors.DEFAULT);
    }
}
