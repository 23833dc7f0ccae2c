/*
 * Packs many small, unrelated deferred actions behind the single b() method of o02. Each instance
 * stores a kind number and a payload, both fixed at construction. b() switches on the kind, casts
 * the payload to the type that branch expects, and returns that branch's result. Branches range
 * from toggling a view and opening databases to wiring a navigation controller into a
 * NavHostFragment. One branch lists class path roots, parsing each jar's zip central directory to
 * do so. Any throwable raised in a branch escapes unwrapped through sneakyThrow, and kind 10
 * shares its cached answer with later runs through the static VersionInfo.a.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;
import com.telvovia.stbemu.AdManagerFragment;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.core.db.room.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchTask implements o02 {
    /**
     * Chooses the branch of b(); each of the values 0 to 24 has its own case.
     */
    public final int kind;
    /**
     * This is the object the chosen branch casts and works on. A payload of the wrong type is not
     * caught here; it fails with ClassCastException only when b() runs.
     */
    public final Object payload;

    /**
     * The owner argument is not stored, and this form always builds kind 0, so b() toggles the
     * view group held in the binding's k.
     */
    public SwitchTask(ActivityQuickMenu owner, io4 binding) {
        this.kind = 0;
        this.payload = binding;
    }

    /**
     * The caller must pair each kind with the payload type its branch casts to. For example, kind
     * 4 needs an Iterable, kind 10 a MainActivity and kind 19 an AtomicReference.
     */
    public SwitchTask(Object source, int kind) {
        this.kind = kind;
        this.payload = source;
    }

    // Runs the task selected by kind on the payload
    @Override
    public final Object b() {
        // A single try wraps every branch, so checked exceptions can leave b() even though it
        // declares none. Examples are the IOException and URISyntaxException that case 18 can
        // raise.
        try {
            switch (this.kind) {
                case 0: {
                    io4 binding = (io4) this.payload;
                    List items = ActivityQuickMenu.ITEMS;
                    ViewGroup viewGroup = (ViewGroup) binding.k;
                    // Toggles between visible and gone
                    int visibility = 8;
                    // Worked example: a view currently at 0 gets 8, and one at 8, or at any other
                    // non-zero value, gets 0. Repeated runs therefore alternate between the two
                    // values.
                    if (viewGroup.getVisibility() != 0) {
                        visibility = 0;
                    }
                    viewGroup.setVisibility(visibility);
                    // xb6.a is the result shared by the branches that produce no value of their
                    // own, which are cases 0, 1, 9, 19 and 21.
                    return xb6.a;
                }
                case 1: {
                    AdManagerFragment fragment = (AdManagerFragment) this.payload;
                    int ignored = AdManagerFragment.DEFAULT_ZERO;
                    LogHolder.a.getClass();
                    // The fragment is used twice, once through RangeUtils.k and once captured by
                    // the new ia, and the fixed arguments null and 3 go with them.
                    CoroutineBuilders.v(RangeUtils.k(fragment), null, new ia(fragment, null), 3);
                    return xb6.a;
                }
                case 2:
                    // The database is fetched through c.get() only when the task runs. The DAO's a
                    // is then passed to vy7.z with the flags true and false and a fresh s64(14).
                    return (pa5) vy7.z(((AppDatabase) ((ci) this.payload).c.get()).getDao().a, true, false, new s64(14));
                case 3:
                    return hr0.q((Object[]) this.payload);
                case 4:
                    // Each run asks the Iterable for a new iterator instead of reusing one.
                    return ((Iterable) this.payload).iterator();
                case 5:
                    return ((bg3) this.payload).k(":memory:");
                case 6: {
                    e02 builder = (e02) this.payload;
                    zv3 s1 = builder.s;
                    Context context = builder.e;
                    String str = builder.k;
                    d02 h;
                    // The name is used as given when it is null or when v is off. Only when a name
                    // exists and v is set is it resolved under the no-backup files directory. For
                    // example, cache.db with v set becomes the absolute path of that directory
                    // followed by /cache.db.
                    if (str == null || !builder.v) {
                        // Both paths build their own TaggedAdapter(8), and the two d02
                        // constructions differ only in the name passed.
                        TaggedAdapter adapter = new TaggedAdapter(8);
                        h = new d02(context, str, adapter, s1);
                    } else {
                        tr2.h(context, "context");
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        tr2.g(noBackupFilesDir, "getNoBackupFilesDir(...)");
                        String absolutePath = new File(noBackupFilesDir, str).getAbsolutePath();
                        TaggedAdapter adapter2 = new TaggedAdapter(8);
                        h = new d02(context, absolutePath, adapter2, s1);
                    }
                    // This step runs after either construction, so the M flag reaches the result
                    // whichever name was chosen.
                    h.setWriteAheadLoggingEnabled(builder.M);
                    return h;
                }
                case 7: {
                    // The lookup starts from the application context of the ConsentManager's a,
                    // not from a itself.
                    y0a result = (y0a) ((nha) lz6.v(((ConsentManager) this.payload).a.getApplicationContext()).h).zzb_2();
                    Logger logger = LogHolder.a;
                    // b() and a() are called on the result only for their effects, their return
                    // values are dropped, and the result is returned as it is.
                    result.b();
                    result.a();
                    logger.getClass();
                    return result;
                }
                case 8:
                    // The cast fails at once if the payload is not a List; otherwise the same
                    // object comes back unchanged.
                    return (List) this.payload;
                case 9: {
                    ze2 it = (ze2) this.payload;
                    // getClass makes a null payload fail with NullPointerException before the call
                    // below.
                    it.getClass();
                    try {
                        // An IOException from y is not rethrown. It is handed to a with
                        // PROTOCOL_ERROR given for both codes, and the branch still returns xb6.a.
                        it.d0.y(2, 0, false);
                    } catch (IOException e) {
                        xh1 errorCode = xh1.PROTOCOL_ERROR;
                        it.a(errorCode, errorCode, e);
                    }
                    return xb6.a;
                }
                case 10: {
                    MainActivity mainActivity = (MainActivity) this.payload;
                    int ignoredState = MainActivity.STATE;
                    // VersionInfo.a is -1 until the first run computes it. Later runs return the
                    // stored value without querying the PackageManager again, whichever
                    // MainActivity they carry.
                    if (VersionInfo.a == -1) {
                        PackageManager packageManager = mainActivity.getPackageManager();
                        int type;
                        // The checks run in order, and telephony support wins with 0. Otherwise,
                        // lacking a touchscreen, lacking multitouch or reporting faketouch
                        // multitouch gives 2. Only touchscreen plus multitouch without faketouch
                        // multitouch gives 1.
                        if (packageManager.hasSystemFeature("android.hardware.telephony")) {
                            type = 0;
                        } else if (!packageManager.hasSystemFeature("android.hardware.touchscreen") || !packageManager.hasSystemFeature("android.hardware.touchscreen.multitouch") || packageManager.hasSystemFeature("android.hardware.faketouch.multitouch")) {
                            type = 2;
                        } else {
                            type = 1;
                        }
                        VersionInfo.a = type;
                    }
                    return Integer.valueOf(VersionInfo.a);
                }
                case 11: {
                    NavHostFragment navHostFragment = (NavHostFragment) this.payload;
                    // A null context from j() is rejected with IllegalStateException before any
                    // controller is built.
                    final Context context2 = navHostFragment.j();
                    if (context2 == null) {
                        throw new IllegalStateException("NavController cannot be created before the fragment is attached");
                    }
                    final rr3 navController = new rr3(context2);
                    dr3 navControllerVM = navController.b;
                    final ty1 fragmentOnAttachListener = navControllerVM.q;
                    final js3 navigatorProvider = navControllerVM.r;
                    // Rebinding happens only when the fragment differs, so q is not added twice to
                    // the same owner. On a change, q is first removed from the previous owner's
                    // lifecycle, if there is one, and then added to this fragment's v0.
                    if (!navHostFragment.equals(navControllerVM.m)) {
                        a13 oldLifecycleOwner = navControllerVM.m;
                        if (oldLifecycleOwner != null) {
                            c13 lifecycle = oldLifecycleOwner.f();
                            if (lifecycle != null) {
                                lifecycle.b(fragmentOnAttachListener);
                            }
                        }
                        navControllerVM.m = navHostFragment;
                        navHostFragment.v0.a(fragmentOnAttachListener);
                    }
                    ak6 viewModelStore = navHostFragment.c();
                    // The store is replaced only when it differs from what v28.q derives for this
                    // fragment. A change is refused with IllegalStateException once f holds
                    // anything.
                    if (!tr2.b(navControllerVM.n, v28.q(viewModelStore))) {
                        if (!navControllerVM.f.isEmpty()) {
                            throw new IllegalStateException("ViewModelStore should be set before setGraph call");
                        }
                        navControllerVM.n = v28.q(viewModelStore);
                    }
                    Context requiredContext = navHostFragment.O();
                    FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
                    tr2.g(childFragmentManager, "getChildFragmentManager(...)");
                    // Two navigators are registered with r, both built on the child fragment
                    // manager. They are a d91 and a wy1, and the wy1 also receives the container
                    // id.
                    navigatorProvider.a(new d91(requiredContext, childFragmentManager));
                    Context containerContext = navHostFragment.O();
                    FragmentManager containerFragmentManager = navHostFragment.getChildFragmentManager();
                    tr2.g(containerFragmentManager, "getChildFragmentManager(...)");
                    int containerId = navHostFragment.d0;
                    // An id of 0 or -1 counts as unset and falls back to the
                    // nav_host_fragment_container resource.
                    if (containerId == 0 || containerId == -1) {
                        containerId = cg4.nav_host_fragment_container;
                    }
                    navigatorProvider.a(new wy1(containerContext, containerFragmentManager, containerId));
                    // Saved controller state is read back before the provider for the same key is
                    // registered. When nothing is stored under the key, the whole restore block is
                    // skipped.
                    Bundle navState = ((io4) navHostFragment.y0.s).g("android-support-nav:fragment:navControllerState");
                    if (navState != null) {
                        // Setting the app's class loader before reading lets values inside the
                        // bundle be unparceled with the app's classes.
                        navState.setClassLoader(context2.getClassLoader());
                        LinkedHashMap l = navControllerVM.l;
                        Bundle navigatorStateToRestore;
                        if (navState.containsKey("android-support-nav:controller:navigatorState")) {
                            navigatorStateToRestore = navState.getBundle("android-support-nav:controller:navigatorState");
                            // A key that is present but maps to null is treated as an error
                            // through g01.v rather than read as absent. If v returns, throw null
                            // raises a NullPointerException.
                            if (navigatorStateToRestore == null) {
                                g01.v("android-support-nav:controller:navigatorState");
                                throw null;
                            }
                        } else {
                            navigatorStateToRestore = null;
                        }
                        navControllerVM.d = navigatorStateToRestore;
                        // The back stack is null when its key is missing; otherwise it is copied
                        // into a Bundle array in list order.
                        navControllerVM.e = navState.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) hx0.r("android-support-nav:controller:backStack", navState).toArray(new Bundle[0]) : null;
                        // l is emptied before refilling, so states from an earlier restore do not
                        // mix with the restored ones.
                        l.clear();
                        // Ids are restored only when both arrays are present, and they are paired
                        // by position, so destination id i goes with string i.
                        if (navState.containsKey("android-support-nav:controller:backStackDestIds") && navState.containsKey("android-support-nav:controller:backStackIds")) {
                            int[] backstackDestIds = navState.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (backstackDestIds == null) {
                                g01.v("android-support-nav:controller:backStackDestIds");
                                throw null;
                            }
                            List<String> listOf = navState.getStringArrayList("android-support-nav:controller:backStackIds");
                            if (listOf == null) {
                                g01.v("android-support-nav:controller:backStackIds");
                                throw null;
                            }
                            int i5 = 0;
                            for (int i6 : backstackDestIds) {
                                int i7 = i5 + 1;
                                Integer valueOf = Integer.valueOf(i6);
                                String str = listOf.get(i5);
                                LinkedHashMap linkedHashMap = navControllerVM.k;
                                // An empty string is stored as null. Pairs (5, "") and (7, "x")
                                // put 5 mapped to null and 7 mapped to x into k.
                                linkedHashMap.put(valueOf, !tr2.b(str, "") ? (String) listOf.get(i5) : null);
                                i5 = i7;
                            }
                        }
                        // Each listed name points to a further key made of the prefix plus that
                        // name. Names whose key is missing are skipped. The others become a deque
                        // of vq3, in stored order, put into l under that name.
                        if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                            ArrayList<String> arrayList = navState.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (arrayList == null) {
                                g01.v("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                            int i8 = 0;
                            int length = arrayList.size();
                            while (i8 < length) {
                                Object obj = arrayList.get(i8);
                                i8++;
                                String str2 = (String) obj;
                                tr2.h("android-support-nav:controller:backStackStates:" + str2, "key");
                                if (navState.containsKey("android-support-nav:controller:backStackStates:" + str2)) {
                                    ArrayList<Bundle> r = hx0.r("android-support-nav:controller:backStackStates:" + str2, navState);
                                    ul arrayDeque = new ul(r.size());
                                    for (Bundle bundle : r) {
                                        arrayDeque.addLast(new vq3(bundle));
                                    }
                                    l.put(str2, arrayDeque);
                                }
                            }
                        }
                        // Reading the flag twice with opposite defaults separates a stored false
                        // from a missing key. A stored true gives true, and a stored false gives
                        // false on both reads. A missing key gives false then true, which becomes
                        // null and finally leaves e false.
                        boolean z = navState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                        // A missing key reads as null
                        Boolean deepLinkHandled;
                        if (!z && navState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            deepLinkHandled = null;
                        } else {
                            deepLinkHandled = z;
                        }
                        navController.e = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
                    }
                    ((io4) navHostFragment.y0.s).p("android-support-nav:fragment:navControllerState", new ug0(navController, 3));
                    // A saved graph id, when present, overrides E0 before the provider for that
                    // key is registered.
                    Bundle graphIdState = ((io4) navHostFragment.y0.s).g("android-support-nav:fragment:graphId");
                    if (graphIdState != null) {
                        navHostFragment.E0 = graphIdState.getInt("android-support-nav:fragment:graphId");
                    }
                    ((io4) navHostFragment.y0.s).p("android-support-nav:fragment:graphId", new ug0(navHostFragment, 4));
                    final int graphId = navHostFragment.E0;
                    mw5 inflater = navController.h;
                    // A non-zero E0 wins and is set with no start arguments. Otherwise the
                    // fragment arguments supply both the graph id and the start destination
                    // arguments, and an id of 0 there leaves the graph unset.
                    if (graphId != 0) {
                        navControllerVM.p(((sr3) inflater.getValue()).b(graphId), null);
                    } else {
                        Bundle arguments = navHostFragment.M;
                        int argumentGraphId = arguments != null ? arguments.getInt("android-support-nav:fragment:graphId") : 0;
                        Bundle bundle2 = arguments != null ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                        if (argumentGraphId != 0) {
                            navControllerVM.p(((sr3) inflater.getValue()).b(argumentGraphId), bundle2);
                        }
                    }
                    // The controller is returned even when no graph was set.
                    return navController;
                }
                case 12: {
                    rw3 owner = (rw3) this.payload;
                    // Cases 12, 15 and 22 share one pattern. Each calls cg6.h with a name, a kind
                    // constant, an empty g65 array, and a closure over the payload.
                    return cg6.h("kotlin.Unit", pt5.c0, new g65[0], new o0(owner, 11));
                }
                case 13: {
                    ly3 source = (ly3) this.payload;
                    return new jy3(source);
                }
                case 14: {
                    e24 holder = (e24) this.payload;
                    return holder.e.k(holder.k);
                }
                case 15: {
                    y54 serializer = (y54) this.payload;
                    // A fresh descriptor is built on every run and paired with the serializer's
                    // base class a.
                    i65 descriptor = cg6.h("kotlinx.serialization.Polymorphic", v54.Z, new g65[0], new o0(serializer, 13));
                    wc0 baseClass = serializer.a;
                    return new fo0(descriptor, baseClass);
                }
                case 16: {
                    WifiInfo info = (WifiInfo) this.payload;
                    if (info != null) {
                        String ssid = info.getSSID();
                        // A null WifiInfo and a null SSID both give the empty string. Otherwise
                        // the SSID goes through a Delimiter built on a double quote, with the
                        // empty string as second argument.
                        return ssid != null ? new Delimiter("\"").g(ssid, "") : "";
                    }
                    return "";
                }
                case 17: {
                    ((mg6) this.payload).getClass();
                    // The payload only has to be non-null, and each run returns a new random UUID
                    // in its 36-character text form.
                    UUID uuid = UUID.randomUUID();
                    tr2.g(uuid, "randomUUID(...)");
                    String id = uuid.toString();
                    tr2.g(id, "toString(...)");
                    return id;
                }
                case 18: {
                    os4 resourceFileSystem = (os4) this.payload;
                    // Two passes are made over the same class loader. Resources found under the
                    // empty name give directory roots, and manifest resources give jar roots.
                    ClassLoader classLoader = resourceFileSystem.k;
                    iq1 systemFileSystem = resourceFileSystem.s;
                    Enumeration<URL> resources = classLoader.getResources("");
                    tr2.g(resources, "getResources(...)");
                    ArrayList<URL> resourceUrls = Collections.list(resources);
                    tr2.g(resourceUrls, "list(...)");
                    ArrayList directoryRoots = new ArrayList<>();
                    int size = resourceUrls.size();
                    int index = 0;
                    while (index < size) {
                        URL url = resourceUrls.get(index);
                        index++;
                        tr2.e(url);
                        p04 root;
                        // Only file URLs become roots; any other protocol, such as a jar URL, adds
                        // nothing to directoryRoots.
                        if (!tr2.b(url.getProtocol(), "file")) {
                            root = null;
                        } else {
                            String separator = j24.k;
                            // toURI can throw URISyntaxException for a malformed URL, and it
                            // leaves b() through sneakyThrow.
                            URI uri = url.toURI();
                            j24 path = nl.p(new File(uri));
                            root = new p04(systemFileSystem, path);
                        }
                        if (root != null) {
                            directoryRoots.add(root);
                        }
                    }
                    // Jars on the class path are found through their manifests
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    tr2.g(manifests, "getResources(...)");
                    ArrayList<URL> manifestUrls = Collections.list(manifests);
                    tr2.g(manifestUrls, "list(...)");
                    ArrayList jarRoots = new ArrayList<>();
                    int manifestCount = manifestUrls.size();
                    int manifestIndex = 0;
                    while (manifestIndex < manifestCount) {
                        URL url = manifestUrls.get(manifestIndex);
                        manifestIndex++;
                        tr2.e(url);
                        String urlString = url.toString();
                        tr2.g(urlString, "toString(...)");
                        p04 root = null;
                        // Manifest URLs inside jars look like
                        // jar:file:/a/b.jar!/META-INF/MANIFEST.MF. Only URLs passing the jar:file:
                        // check that also contain the ! separator are opened.
                        if (ot5.w0(urlString, "jar:file:", false)) {
                            int separatorIndex = ht5.J0(urlString, "!");
                            if (separatorIndex != -1) {
                                String separator = j24.k;
                                // Starting at index 4 drops the jar: prefix, so the example above
                                // gives file:/a/b.jar to URI.create.
                                String fileUri = urlString.substring(4, separatorIndex);
                                tr2.g(fileUri, "substring(...)");
                                URI uri = URI.create(fileUri);
                                j24 zipPath = nl.p(new File(uri));
                                // The handle opened here is closed on every path. The catch below
                                // closes it before rethrowing, and the success path closes it
                                // after the zip file system is built.
                                zw2 fileHandle = systemFileSystem.U(zipPath);
                                lt6 zipFileSystem;
                                try {
                                    // Scanning starts 22 bytes before the end, and a shorter file
                                    // is rejected at once. A 1000-byte file starts at 978 and may
                                    // scan down to 0. A 100000-byte file scans from 99978 down to
                                    // 34442.
                                    long scanOffset = fileHandle.size() - 22;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + fileHandle.size());
                                    }
                                    long stopOffset = Math.max(scanOffset - 65536L, 0L);
                                    r30 record;
                                    int commentByteCount;
                                    // Scans backwards for the end of central directory record
                                    while (true) {
                                        // Each step opens a new source at the current offset and
                                        // closes it in finally, whether or not the signature
                                        // matched.
                                        fk4 source = c14.e(fileHandle.a(scanOffset));
                                        try {
                                            if (source.g() == 101010256) {
                                                // Masking with 0xffff keeps each 16-bit field within
                                                // 0 to 65535, so it never turns negative.
                                                int diskNumber = source.v() & 0xffff;
                                                int diskWithCentralDir = source.v() & 0xffff;
                                                long entryCount = source.v() & 0xffff;
                                                // The two entry counts must match and both disk
                                                // numbers must be 0; anything else is refused as
                                                // spanned.
                                                if (entryCount != (source.v() & 0xffff) || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                source.skip(4L);
                                                // Masking with 0xffffffffL turns the 32-bit offset
                                                // into a non-negative long, so offsets at or above
                                                // 2^31 stay correct.
                                                long centralDirectoryOffset = source.g() & 0xffffffffL;
                                                commentByteCount = source.v() & 0xffff;
                                                record = new r30(commentByteCount, entryCount, centralDirectoryOffset);
                                                source.y(commentByteCount);
                                                break;
                                            }
                                        } finally {
                                            source.close();
                                        }
                                        // The scan moves back one byte at a time, and dropping
                                        // below stopOffset ends the search with an IOException.
                                        scanOffset += -1L;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // A zip64 locator, if present, replaces the record
                                    long zip64LocatorOffset = scanOffset - 20;
                                    // The test is strictly greater than 0, so a locator that would
                                    // start at offset 0 is never read.
                                    if (zip64LocatorOffset > 0L) {
                                        fk4 locatorSource = c14.e(fileHandle.a(zip64LocatorOffset));
                                        Throwable locatorError = null;
                                        try {
                                            // Any other signature at this position leaves the
                                            // record from the scan unchanged.
                                            if (locatorSource.g() == 117853008) {
                                                int diskWithCentralDir = locatorSource.g();
                                                long zip64EocdOffset = locatorSource.p();
                                                // The field read third must be 1 and the disk field
                                                // must be 0; otherwise the archive is refused as
                                                // spanned.
                                                if (locatorSource.g() != 1 || diskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                fk4 zip64Source = c14.e(fileHandle.a(zip64EocdOffset));
                                                // Errors are collected instead of thrown, so close
                                                // always runs. The first error is kept, and a later
                                                // close error is passed with it to sr2.H. A close
                                                // error becomes the error itself when nothing failed
                                                // before.
                                                Throwable zip64Error = null;
                                                try {
                                                    int signature = zip64Source.g();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected " + ot6.m(101075792) + " but was " + ot6.m(signature));
                                                    }
                                                    zip64Source.skip(12L);
                                                    int diskNumber = zip64Source.g();
                                                    int diskWithCentralDirStart = zip64Source.g();
                                                    long entryCount = zip64Source.p();
                                                    // The same consistency rule as the plain record
                                                    // applies: equal counts and zero disk numbers.
                                                    if (entryCount != zip64Source.p() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    zip64Source.skip(8L);
                                                    long centralDirectoryOffset = zip64Source.p();
                                                    // Only the entry count and the directory offset are
                                                    // replaced, and commentByteCount from the plain
                                                    // record is kept.
                                                    record = new r30(commentByteCount, entryCount, centralDirectoryOffset);
                                                } catch (Throwable thrown) {
                                                    zip64Error = thrown;
                                                }
                                                try {
                                                    zip64Source.close();
                                                } catch (Throwable closeError) {
                                                    if (zip64Error == null) {
                                                        zip64Error = closeError;
                                                    } else {
                                                        sr2.H(zip64Error, closeError);
                                                    }
                                                }
                                                if (zip64Error != null) {
                                                    throw zip64Error;
                                                }
                                            }
                                        } catch (Throwable thrown) {
                                            // The locator follows the same first-error rule, so a
                                            // failure inside the zip64 block still closes the
                                            // locator before being rethrown.
                                            locatorError = thrown;
                                        }
                                        try {
                                            locatorSource.close();
                                        } catch (Throwable closeError) {
                                            if (locatorError == null) {
                                                locatorError = closeError;
                                            } else {
                                                sr2.H(locatorError, closeError);
                                            }
                                        }
                                        if (locatorError != null) {
                                            throw locatorError;
                                        }
                                    }
                                    ArrayList entries = new ArrayList<>();
                                    // Entries are read one after another, starting at the
                                    // directory offset from whichever record won.
                                    fk4 centralDirectorySource = c14.e(fileHandle.a(record.b));
                                    Throwable entriesError = null;
                                    try {
                                        long entryCount = record.a;
                                        for (long entryIndex = 0L; entryIndex < entryCount; entryIndex += 1L) {
                                            kt6 entry = ot6.y(centralDirectorySource);
                                            // An entry whose h offset is at or beyond the
                                            // directory start is rejected, because its local
                                            // header must come before the directory.
                                            if (entry.h >= record.b) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            j24 zipRoot = os4.L;
                                            // Only entries passing nl.j on their a field are kept.
                                            // The rest are still read, which advances the source,
                                            // and then dropped.
                                            if (nl.j(entry.a)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable thrown) {
                                        entriesError = thrown;
                                    }
                                    try {
                                        centralDirectorySource.close();
                                    } catch (Throwable closeError) {
                                        if (entriesError == null) {
                                            entriesError = closeError;
                                        } else {
                                            sr2.H(entriesError, closeError);
                                        }
                                    }
                                    if (entriesError != null) {
                                        throw entriesError;
                                    }
                                    // The kept entries become the map behind an lt6 file system
                                    // for zipPath, layered over the system file system.
                                    LinkedHashMap map = ot6.c(entries);
                                    zipFileSystem = new lt6(zipPath, systemFileSystem, map);
                                } catch (Throwable thrown) {
                                    try {
                                        fileHandle.close();
                                    } catch (Throwable closeError) {
                                        sr2.H(thrown, closeError);
                                    }
                                    throw thrown;
                                }
                                // On success a close error is ignored, because the entries have
                                // already been read.
                                try {
                                    fileHandle.close();
                                } catch (Throwable ignored) {
                                }
                                // Each jar contributes a root at os4.L inside its own zip file
                                // system.
                                root = new p04(zipFileSystem, os4.L);
                            }
                        }
                        if (root != null) {
                            jarRoots.add(root);
                        }
                    }
                    // Directory roots and jar roots are combined through we0.t0, and each list
                    // keeps the order in which the class loader returned its URLs.
                    return we0.t0(directoryRoots, jarRoots);
                }
                case 19: {
                    AtomicReference<ab1> atomicReference = (AtomicReference) this.payload;
                    // getAndSet swaps in fg1.INSTANCE and returns the previous value in one atomic
                    // step. Among concurrent runs, only one receives any given earlier value and
                    // calls b() on it. A null previous value calls nothing.
                    ab1 andSet = atomicReference.getAndSet(fg1.INSTANCE);
                    if (andSet != null) {
                        andSet.b();
                    }
                    return xb6.a;
                }
                case 20:
                    return p86.B((bk6) this.payload);
                case 21: {
                    a13 lifecycleOwner = (u15) this.payload;
                    // A new il4 observer for this owner is added to the owner's own lifecycle.
                    lifecycleOwner.f().a(new il4(lifecycleOwner, 0));
                    return xb6.a;
                }
                case 22: {
                    w35 owner = (w35) this.payload;
                    return cg6.h("com.telvovia.stbemu.feature.remote.control.impl.RemoteControlListener.Message", v54.a0, new g65[0], new v35(owner, 0));
                }
                case 23:
                    return this.payload;
                case 24: {
                    i65 descriptor = (i65) this.payload;
                    return s1a.s(descriptor, descriptor.k);
                }
                // Any kind outside 0 to 24, negative values included, lands here, so the payload
                // must then be an sn4.
                default: {
                    sn4 query = (sn4) this.payload;
                    String text = query.b();
                    yu4 database = (yu4) query.a;
                    // getClass makes a null database fail before a() and b() run, and both run
                    // before the text from query.b() is passed to w.
                    database.getClass();
                    database.a();
                    database.b();
                    return database.j().X().w(text);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never executes; it only tells the compiler
            // that the path ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at run time, so the original throwable,
        // checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
