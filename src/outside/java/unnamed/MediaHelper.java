/*
 * MediaHelper runs one of several unrelated behaviours, chosen by the integer type code each
 * instance gets in its constructor, and the static block builds shared instances with fixed codes.
 * The no-argument zza() reads a feature flag picked by that code. zza(Object) turns an IBinder
 * into a local interface or a proxy for a remote interface. The static methods convert source,
 * playlist and collection records into library and folder models, parsing duration strings into
 * milliseconds on the way. The rest parse crash-reporting settings JSON with defaults, pick a
 * clock, handle nine subtitle MIME types for support checks and decoder creation, and hand
 * class-loader installation and component registration to other classes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.ads.internal.util.zzbc;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaHelper implements SettingsParser, NativeLibraryInstaller, WallClock, TimeMapper, RewardItem, DexPathInstaller, zzq, CueParserFactory, TimeSource, SubtitleSupport, ComponentCreator, FlagValueSupplier, zzbc
{
    /**
     * Shared instances, each built once in the static block with a fixed type code; the code
     * decides which switch branch zza() or zza(Object) runs for that instance.
     */
    public static final MediaHelper boolFlagHolder;
    public static final MediaHelper boolSettingHolder;
    public static final MediaHelper booleanSettingHolder;
    /**
     * Unlike the other static fields this one is not final and starts as null, so any code that
     * assigns it replaces the value for every reader.
     */
    public static MediaHelper instance;
    public static final MediaHelper intSettingHolder;
    public static final MediaHelper flagRetrieverCreator;
    public static final MediaHelper settingsManagerCreator;
    public static final MediaHelper signalCreator;
    public static final MediaHelper stringSettingHolder;
    public static final MediaHelper stringSettingHolderThree;
    public static final MediaHelper stringSettingHolderTwo;
    /**
     * Fixed at construction and read by zza(), zza(Object) and currentTime(); it must match a case
     * those switches handle, or the default branch runs.
     */
    public final int type;
    
    static {
        MediaHelper.instance = null;
        // Codes 13 and 14 have their own cases in zza(Object), while 16 reaches its default
        // branch, which wraps the flag-retriever interface.
        signalCreator = new MediaHelper(13);
        settingsManagerCreator = new MediaHelper(14);
        flagRetrieverCreator = new MediaHelper(16);
        // Codes 18, 24 and 29 have no case in zza(), so all three read the same long flag through
        // its default branch.
        boolFlagHolder = new MediaHelper(18);
        boolSettingHolder = new MediaHelper(23);
        stringSettingHolder = new MediaHelper(24);
        booleanSettingHolder = new MediaHelper(25);
        stringSettingHolderTwo = new MediaHelper(26);
        stringSettingHolderThree = new MediaHelper(27);
        intSettingHolder = new MediaHelper(29);
    }
    
    @Override
    public Object zza() {
        // Codes 23, 25, 26 and 27 each read one flag; every other code falls through to the
        // default branch and returns the long flag as an Integer.
        switch (this.type) {
            default: {
                // reading the registry makes sure it is initialized before any flag is read
                final List flags = FlagBootstrap.FLAGS;
                ((AdFlagsImpl) AdFlagHolder.SUPPLIER.get()).getClass();
                // The cast keeps only the low 32 bits, so a long flag outside the int range comes
                // back as a different int.
                return (int) ((Long) AdFlagsImpl.LONG_FLAG.value()).longValue();
            }
            case 23: {
                ((FeatureFlagsImpl) (FeatureFlags) FeatureFlagHolder.INSTANCE.supplier.get()).getClass();
                final Boolean b = (Boolean) FeatureFlagsImpl.ENABLED.value();
                // Unboxing b throws NullPointerException if the flag value is null; otherwise a
                // new Boolean equal to the flag is returned.
                final Boolean value = new Boolean((boolean) b);
                return value;
            }
            case 25: {
                final List flags = FlagBootstrap.FLAGS;
                ((ConfigFlagsImpl) ConfigFlagHolder.SUPPLIER.get()).getClass();
                final Boolean value = (Boolean) ConfigFlagsImpl.ENABLED.value();
                // getClass() throws NullPointerException on a null flag value, so a missing value
                // fails here rather than later at the caller.
                value.getClass();
                return value;
            }
            case 26: {
                final List flags = FlagBootstrap.FLAGS;
                ((AdFlagsImpl) AdFlagHolder.SUPPLIER.get()).getClass();
                final String value2 = (String) AdFlagsImpl.STRING_FLAG.value();
                return value2;
            }
            case 27: {
                final List flags = FlagBootstrap.FLAGS;
                ((AdFlagsImpl) AdFlagHolder.SUPPLIER.get()).getClass();
                final String value3 = (String) AdFlagsImpl.OTHER_STRING_FLAG.value();
                return value3;
            }
        }
    }
    
    @Override
    public Object zza(final Object o) {
        // Stays null when the binder is null, so every branch returns null for a null argument.
        Object o2 = null;
        final int type = this.type;
        // The cast runs before the switch, so a non-null argument that is not an IBinder throws
        // ClassCastException whatever the type code.
        final IBinder binder = (IBinder)o;
        switch (type) {
            default: {
                if (binder != null) {
                    // queryLocalInterface returns the in-process implementation when the binder
                    // lives in the same process; otherwise a proxy is built that sends calls
                    // through the binder under the same descriptor.
                    final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                    if (queryLocalInterface instanceof FlagRetrieverSupplierProxy) {
                        o2 = (FlagRetrieverSupplierProxy)queryLocalInterface;
                    }
                    else {
                        o2 = new FlagRetrieverSupplierProxy(binder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                    }
                }
                return o2;
            }
            // Type 14 and the default branch query different interface descriptors, so the type
            // code decides which remote interface the binder is expected to carry.
            case 14: {
                if (binder != null) {
                    final IInterface queryLocalInterface2 = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                    if (queryLocalInterface2 instanceof zzcz) {
                        o2 = (zzcz)queryLocalInterface2;
                    }
                    else {
                        o2 = new zzcz(binder);
                    }
                }
                return o2;
            }
            case 13: {
                final int code = SignalGeneratorCreatorStub.CODE;
                if (binder != null) {
                    final IInterface queryLocalInterface3 = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                    if (queryLocalInterface3 instanceof SignalGeneratorCreator) {
                        o2 = (SignalGeneratorCreator)queryLocalInterface3;
                    }
                    else {
                        o2 = new SignalGeneratorCreatorProxy(binder, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                    }
                }
                return o2;
            }
        }
    }
    
    /**
     * Only stores the code; the instance's behaviour is decided later by the switches on it.
     */
    public MediaHelper(final int type) {
        this.type = type;
    }
    
    /**
     * A folder is copied field by field, with each entry converted and its kind mapped through
     * mapMediaType; a file keeps only kind, id, title and path.
     */
    public static final LibraryItem convertMedia(final SourceItem sourceItem) {
        final int w = LibraryItems.DEFAULT_TYPE;
        if (sourceItem instanceof SourceFolder) {
            final SourceFolder folder = (SourceFolder)sourceItem;
            final String a = folder.id;
            final String b = folder.title;
            final String c = folder.path;
            final int kind = mapMediaType(folder.kind);
            final ArrayList e = folder.entries;
            // The size only sets initial capacity; the list still grows as entries are added.
            final int c0 = CollectionSizes.sizeOrDefault(e, 10);
            final ArrayList list = new ArrayList<LibraryFolderEntry>(c0);
            for (final Object next : e) {
                final SourceFolderEntry entry = (SourceFolderEntry)next;
                list.add(new LibraryFolderEntry(entry.id, mapMediaType(entry.kind), entry.size, entry.name, entry.dateAdded, entry.dateModified, entry.path));
            }
            return new LibraryFolder(a, b, c, kind, list);
        }
        // Any other subtype, and a null argument (instanceof is false for null), throws
        // UnexpectedCaseException.
        if (!(sourceItem instanceof SourceFile)) {
            throw new UnexpectedCaseException();
        }
        final SourceFile file = (SourceFile)sourceItem;
        final String a2 = file.id;
        final String b2 = file.title;
        // LibraryFile takes the mapped kind first, whereas LibraryFolder takes it fourth.
        return new LibraryFile(mapMediaType(file.kind), a2, b2, file.path);
    }
    
    /**
     * Id and title must be non-null, or the Intrinsics checks throw with the given message; the
     * second constructor argument is built by Texts.concat from the description, a newline and the
     * id.
     */
    public static final PlaylistEntry toPlaylistEntry(final RemotePlaylist playlist) {
        final Pattern e = DurationPatterns.DURATION;
        final String a = playlist.id;
        Intrinsics.checkNotNullExpressionValue(a, "getId(...)");
        final String c = playlist.title;
        Intrinsics.checkNotNullExpressionValue(c, "getTitle(...)");
        return new PlaylistEntry(a, Texts.concat(playlist.description, "\n", playlist.id), c);
    }
    
    /**
     * Id and title of the collection are null-checked; each RemoteMediaFile becomes a FolderItem
     * with its duration converted to milliseconds and the collection title attached.
     */
    public static final FolderModel toFolder(final RemoteCollection collection) {
        final Pattern e = DurationPatterns.DURATION;
        final String a = collection.id;
        Intrinsics.checkNotNullExpressionValue(a, "getId(...)");
        final String c = collection.title;
        Intrinsics.checkNotNullExpressionValue(c, "getTitle(...)");
        final ArrayList items = collection.items;
        // The second model field is the collection id, a newline, and the name of the first item
        // (none for an empty collection).
        final String string = Texts.concat(collection.id, "\n", (!items.isEmpty()) ? ((RemoteMediaFile)items.get(0)).name : "");
        final ArrayList<FolderItem> list = new ArrayList<FolderItem>(CollectionSizes.sizeOrDefault(items, 10));
        for (final Object next : items) {
            final RemoteMediaFile file = (RemoteMediaFile)next;
            final Pattern e2 = DurationPatterns.DURATION;
            final Long d = file.dateAdded;
            final Long h = file.height;
            final String c2 = file.duration;
            // A null duration string fails this check, so every file needs one even when it does
            // not match the pattern.
            Intrinsics.checkNotNullExpressionValue(c2, "getDuration(...)");
            final Matcher matcher = DurationPatterns.DURATION.matcher(c2);
            long n;
            // Unmatched strings give a duration of 0; in a match, groups that did not take part
            // count as 0. For example groups "1", "2", "3" and "4" give 3,600,000 + 120,000 +
            // 3,000 + 4 = 3,723,004 ms.
            if (matcher.matches()) {
                final String group = matcher.group(1);
                int int1;
                if (group != null) {
                    // parseInt throws NumberFormatException if the captured text is not a valid
                    // int.
                    int1 = Integer.parseInt(group);
                }
                else {
                    int1 = 0;
                }
                final String group2 = matcher.group(2);
                int int2;
                if (group2 != null) {
                    int2 = Integer.parseInt(group2);
                }
                else {
                    int2 = 0;
                }
                final String group3 = matcher.group(3);
                int int3;
                if (group3 != null) {
                    int3 = Integer.parseInt(group3);
                }
                else {
                    int3 = 0;
                }
                final String group4 = matcher.group(4);
                int int4;
                if (group4 != null) {
                    int4 = Integer.parseInt(group4);
                }
                else {
                    int4 = 0;
                }
                // hours, minutes, seconds and milliseconds, in milliseconds
                n = int1 * 3600 * 1000L + int2 * 1000 * 60L + int3 * 1000L + int4;
            }
            else {
                n = 0L;
            }
            // The location is turned into text and parsed again as an android Uri.
            final String string2 = file.location.toString();
            Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
            final Uri parse = Uri.parse(string2);
            final Long g = file.width;
            final String i = file.mimeType;
            final Long e3 = file.dateModified;
            final Long b = file.size;
            final String j = file.name;
            String s;
            // A null name becomes an empty string so FolderItem always gets a non-null name.
            if (j != null) {
                s = j;
            }
            else {
                s = "";
            }
            // Every item carries the collection title, so items from one collection share that
            // last field.
            list.add(new FolderItem(parse, b, n, d, e3, g, h, i, s, collection.title));
        }
        return new FolderModel(a, string, c, list);
    }
    
    /**
     * Maps each SourceKind to a fixed int code, with FOLDER as 61 and the media kinds as 62 to 65.
     * A null kind throws NullPointerException from the enum switch, and any constant not listed
     * throws UnexpectedCaseException.
     */
    public static int mapMediaType(final SourceKind kind) {
        switch (kind) {
            case UNKNOWN: {
                return 0;
            }
            case VIDEO: {
                return 62;
            }
            case AUDIO: {
                return 63;
            }
            case IMAGE: {
                return 64;
            }
            case TEXT: {
                return 65;
            }
            case FOLDER: {
                return 61;
            }
            default: {
                throw new UnexpectedCaseException();
            }
        }
    }
    
    @Override
    public SettingsData parseSettings(final Callbacks callbacks, final JSONObject jsonObject) throws JSONException {
        jsonObject.optInt("settings_version", 0);
        // Cache lifetime in seconds, default 3600; it is used only when "expires_at" is absent.
        final int optInt = jsonObject.optInt("cache_duration", 3600);
        final double optDouble = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0);
        final double optDouble2 = jsonObject.optDouble("on_demand_backoff_base", 1.2);
        final int optInt2 = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings sessionSettings;
        if (jsonObject.has("session")) {
            // The session limit defaults to 8 when the key is absent; the second argument is
            // always 6.
            sessionSettings = new SessionSettings(jsonObject.getJSONObject("session").optInt("max_custom_exception_events", 8), 6);
        }
        else {
            // With no "session" object an empty JSONObject is read, so the limit is always the
            // default 8.
            sessionSettings = new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8), 6);
        }
        final JSONObject jsonObject2 = jsonObject.getJSONObject("features");
        // Report collection defaults to on; ANR and build-id collection default to off.
        final boolean optBoolean = jsonObject2.optBoolean("collect_reports", true);
        final boolean optBoolean2 = jsonObject2.optBoolean("collect_anrs", false);
        final boolean optBoolean3 = jsonObject2.optBoolean("collect_build_ids", false);
        final FeatureSettings featureSettings = new FeatureSettings(optBoolean, optBoolean2, optBoolean3);
        long n;
        // An explicit "expires_at" is used as given; otherwise expiry is now plus the cache
        // duration, e.g. the default 3600 s gives now + 3,600,000 ms.
        if (jsonObject.has("expires_at")) {
            n = jsonObject.optLong("expires_at");
        }
        else {
            n = optInt * 1000L + System.currentTimeMillis();
        }
        return new SettingsData(n, sessionSettings, featureSettings, optDouble, optDouble2, optInt2);
    }
    
    @Override
    public long passthrough(final long n) {
        // Every type code returns the input unchanged.
        switch (this.type) {
            default: {
                return n;
            }
        }
    }
    
    @Override
    public long currentTime() {
        // Code 7 uses time since boot, which is unaffected by wall-clock changes; every other code
        // uses wall-clock milliseconds. None of the static instances uses code 7.
        switch (this.type) {
            default: {
                return System.currentTimeMillis();
            }
            case 7: {
                return SystemClock.elapsedRealtime();
            }
        }
    }
    
    @Override
    public int getSupportType(final TrackFormat trackFormat) {
        final String n = trackFormat.mimeType;
        if (n != null) {
            switch (n) {
                case "text/x-ssa":
                case "text/vtt":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                case "application/x-mp4-vtt":
                case "application/x-quicktime-tx3g":
                case "application/pgs":
                case "application/vobsub":
                case "application/dvbsubs":
                    return 2;
            }
        }
        // A null MIME type also reaches here and is reported as "null" by String.valueOf.
        throw new IllegalArgumentException("Unsupported MIME type: ".concat(String.valueOf(n)));
    }
    
    @Override
    public int getAmount() {
        // Constant amount of 1, paired with an empty type string below.
        return 1;
    }
    
    @Override
    public String getType() {
        return "";
    }
    
    @Override
    public boolean loadLibraries(final ClassLoader classLoader, final File file, final File file2, final boolean b) {
        // All the work happens in NativeLibraryPatcher.install; this only adds two LoaderCallbacks
        // with codes 18 and 19 and the "path" argument.
        return NativeLibraryPatcher.install(classLoader, file, file2, b, new LoaderCallbacks(18), "path", new LoaderCallbacks(19));
    }
    
    @Override
    public CueParser createDecoder(final TrackFormat trackFormat) {
        final String n = trackFormat.mimeType;
        final List q = trackFormat.initializationData;
        if (n != null) {
            switch (n) {
                case "text/x-ssa": {
                    return new SsaCueParser(q);
                }
                case "text/vtt": {
                    return new VttCueParser(20);
                }
                case "application/x-mp4-vtt": {
                    return new Mp4VttCueParser(17);
                }
                case "application/x-subrip": {
                    return new SubripCueParser();
                }
                case "application/x-quicktime-tx3g": {
                    return new Tx3gCueParser(0, q);
                }
                case "application/pgs": {
                    return new PgsCueParser(8);
                }
                case "application/vobsub": {
                    return new VobsubCueParser(q);
                }
                case "application/dvbsubs": {
                    final DvbCueParser parser = new DvbCueParser(0);
                    // The first initialization entry must be a byte array; its first two unsigned
                    // 16-bit values become the ServiceIds. An empty list throws
                    // IndexOutOfBoundsException.
                    final ByteReader reader = new ByteReader((byte[])q.get(0));
                    final int a2 = reader.readUnsignedShort();
                    final int a3 = reader.readUnsignedShort();
                    final Paint sw = new Paint();
                    (parser.fillPaint = sw).setStyle(Paint.Style.FILL_AND_STROKE);
                    sw.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    sw.setPathEffect(null);
                    final Paint sw2 = new Paint();
                    (parser.backgroundPaint = sw2).setStyle(Paint.Style.FILL);
                    // DST_OVER draws the background behind content already on the canvas, so it
                    // can be painted after the regions without covering them.
                    sw2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    sw2.setPathEffect(null);
                    parser.canvas = new Canvas();
                    parser.displayArea = new DisplayArea(719, 575, 0, 719, 0, 575);
                    parser.colorTable = new ColorTable(0, new int[] { 0, -1, -16777216, -8421505 }, DvbCueParser.defaultFourBitColors(), DvbCueParser.defaultEightBitColors());
                    parser.serviceIds = new ServiceIds(a2, a3, 1);
                    return parser;
                }
                case "application/ttml+xml": {
                    return new TtmlCueParser();
                }
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: ".concat(String.valueOf(n)));
    }
    
    @Override
    public boolean isSubtitleMime(final TrackFormat trackFormat) {
        final String n = trackFormat.mimeType;
        return Objects.equals(n, "text/x-ssa") || Objects.equals(n, "text/vtt") || Objects.equals(n, "application/x-mp4-vtt") || Objects.equals(n, "application/x-subrip") || Objects.equals(n, "application/x-quicktime-tx3g") || Objects.equals(n, "application/pgs") || Objects.equals(n, "application/vobsub") || Objects.equals(n, "application/dvbsubs") || Objects.equals(n, "application/ttml+xml");
    }
    
    @Override
    public void installLoader(final ClassLoader classLoader, final HashSet set) {
        DexPathPatcher.install(classLoader, set, new Callbacks(19));
    }
    
    @Override
    public Object registerComponents(final Request request) {
        return AnalyticsConnectorRegistrar.zza(request);
    }
}
