/*
 * Holds up to three untyped slots (payload, aux, extra) plus a tag, and each constructor fills the
 * slots with the objects that one group of methods expects. Each method casts the slots back to
 * the types its constructor stored, so calling a method on a holder built by a different
 * constructor fails with ClassCastException or NullPointerException. The groups cover: leasing
 * pooled resources with per-key usage counts, a time-indexed cue timeline, delegation to a service
 * hub, ad callbacks and load chaining, building two kinds of keys, row access through a work
 * database, packing and sampling 256-entry coefficient arrays, and draining a selector loop. Only
 * the tag-7 and tag-8 holders get a custom toString.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.LogPrinter;

import androidx.gridlayout.widget.GridLayout;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.zzcai;
import com.telvovia.stb.emu.free.R;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Implements many callback and factory interfaces at once, but each interface method works only on
 * a holder built by the matching constructor, because it reads the slots as that constructor's
 * types.
 */
public final class TaggedHolder implements ServiceNode, ServiceView, CueTimeline, CustomEventInterstitialListener, DbFunction, MediationAdLoadCallback, TrackInfoFactory, LeasedPool, LoadCallback {
   public static TaggedHolder sharedInstance;
   public static final EmptyCache EMPTY_CACHE = new EmptyCache(0);
   public static final ObjectPool POOL = new ObjectPool(3);
   /**
    * Fixed per constructor; toString reads it to pick the linked-value format (7) or the int-array
    * format (8), and every other tag falls back to Object.toString.
    */
   public final int tag;

   /**
    * Slot meaning depends on the constructor, e.g. for tag 9 payload is the database, aux the
    * insert adapter and extra the delete statement.
    */
   public Object payload;
   public Object aux;
   public Object extra;

   /**
    * Leaves all three slots null, the starting state for the setBackendName/build pair, where
    * build rejects a null payload or extra but accepts a null aux.
    */
   public TaggedHolder() {
      this.tag = 2;
   }

   /**
    * Assigning null matches the slots' default values; the byte argument only picks this overload
    * and is not read.
    */
   public TaggedHolder(int tag, byte singleton) {
      this.tag = tag;
      this.payload = null;
      this.aux = null;
      this.extra = null;
   }

   /**
    * Creates three parallel per-table arrays of length tableCount whose rows start null and are
    * filled by setTableEntry.
    */
   public TaggedHolder(int tableCount) {
      this.tag = 10;
      this.payload = new String[tableCount][];
      this.aux = new int[tableCount][];
      this.extra = new int[tableCount][];
   }

   /**
    * Pairs the database with an insert adapter and a shared delete statement built on that same
    * database, which insertSystemIdInfo and deleteByWorkSpecId use respectively.
    */
   public TaggedHolder(WorkDatabase_Impl workDatabase_Impl) {
      this.tag = 9;
      this.payload = workDatabase_Impl;
      this.aux = new InsertAdapter(workDatabase_Impl, 2);
      this.extra = new DeleteStatement(workDatabase_Impl, 0);
   }

   /**
    * Gives each distinct key a dense index in first-seen order (equality per HashMap), then
    * compacts keys and values by that index. Example: keys [a, b, a] with values [1, 2, 3] give
    * indices [0, 1, 0], aux [a, b] and extra [3, 2], because the later duplicate's value
    * overwrites slot 0. keys and values should have the same length, since remapArray writes
    * values at the keys' indices.
    */
   public TaggedHolder(Object[] keys, Object[] values) {
      this.tag = 5;
      int n = keys.length;
      int[] indices = new int[n];
      HashMap map = new HashMap();

      for (int i = 0; i < n; i++) {
         Object key = keys[i];
         Integer index = (Integer) map.get(key);
         if (index == null) {
            // The map's current size is the next unused index, so indices run 0, 1, 2 without
            // gaps.
            index = map.size();
            map.put(key, index);
         }

         indices[i] = index;
      }

      this.payload = indices;
      this.aux = remapArray(keys, indices);
      this.extra = remapArray(values, indices);
   }

   // Places each element at the slot given by its index; the result is sized to the largest index + 1.
   public static Object[] remapArray(Object[] src, int[] indices) {
      // indices must have at least src.length entries, and each entry must be non-negative. Later
      // elements that share an index overwrite earlier ones.
      int n = src.length;
      // Using the source's component type makes the result the same array type (a String[] stays a
      // String[]), so callers can cast it back.
      Class<?> componentType = src.getClass().getComponentType();
      LogPrinter printer = GridLayout.P;
      // Starting below zero makes an empty indices array yield a zero-length result (-1 + 1 = 0).
      int size = -1;
      for (int index : indices) {
         size = Math.max(size, index);
      }
      size++;
      Object[] dst = (Object[]) Array.newInstance(componentType, size);
      for (int i = 0; i < n; i++) {
         dst[indices[i]] = src[i];
      }
      return dst;
   }

   /**
    * Wraps config in a new SourceAdapter and binds that adapter to the owner's handle, keeping
    * owner, adapter and binding in the three slots.
    */
   public TaggedHolder(OwnerComponent owner, SourceConfig config) {
      super();
      this.tag = 18;
      this.payload = owner;
      SourceAdapter adapter = new SourceAdapter(config);
      this.aux = adapter;
      ComponentHandle handle = owner.handle;
      this.extra = new AdapterBinding(adapter, handle);
   }

   /**
    * payload maps each leased resource to the key it was acquired under, aux is the key this
    * holder charges new leases to, and extra is the owning pool whose usageByKey counters record
    * live leases per key.
    */
   public TaggedHolder(ResourcePoolOwner owner, ResourceKey key) {
      super();
      this.tag = 22;
      this.extra = owner;
      HashMap leased = new HashMap();
      this.payload = leased;
      this.aux = key;
   }

   /**
    * payload is the 256-coefficient buffer that deriveSecretPoly and unpackSecretCoefficients fill
    * and packSecretCoefficients reads; aux supplies eta.
    */
   public TaggedHolder(LatticeParams params) {
      this.tag = 8;
      this.payload = new int[256];
      this.aux = params;
      this.extra = (TaggedRef) params.engineHolder;
      // Throws NullPointerException at construction if params carry no engine holder, rather than
      // failing later inside deriveSecretPoly.
      this.extra.getClass();
   }

   /**
    * aux is left null so cache() can create the cache lazily on first use.
    */
   public TaggedHolder(ServiceHub hub, NodeSettings settings) {
      super();
      this.tag = 3;
      this.payload = hub;
      this.extra = settings;
   }

   public TaggedHolder(SessionFileStore store) {
      super();
      this.tag = 1;
      this.aux = null;
      this.extra = null;
      this.payload = store;
   }

   /**
    * Stores the arguments in order: first to payload, second to aux, third to extra.
    */
   public TaggedHolder(Object first, Object second, Object third, int tag) {
      super();
      this.tag = tag;
      this.payload = first;
      this.aux = second;
      this.extra = third;
   }

   /**
    * Rotates the arguments compared with the four-argument form: first goes to extra, second to
    * payload, third to aux. The boolean only selects the overload and is not read.
    */
   public TaggedHolder(Object first, Object second, Object third, int tag, boolean firstIsExtra) {
      super();
      this.tag = tag;
      this.extra = first;
      this.payload = second;
      this.aux = third;
   }

   /**
    * Stores the application context rather than the context passed in; with a null context aux
    * falls back to DefaultConfig.INSTANCE, otherwise aux stays null.
    */
   public TaggedHolder(Context context) {
      super();
      this.tag = 23;
      if (context != null) {
         context = context.getApplicationContext();
      } else {
         context = null;
      }

      this.payload = context;
      if (context == null) {
         this.aux = DefaultConfig.INSTANCE;
      }
   }

   /**
    * extra starts at -1, which reportTelemetry reads as "no send recorded yet", so the first
    * report is always attempted.
    */
   public TaggedHolder(Context context, MeasurementService service) {
      super();
      this.tag = 19;
      this.extra = new AtomicLong(-1L);
      ClientOptions options = new ClientOptions("measurement:api");
      this.aux = new TelemetryClient(context, TelemetryClient.API, options, ClientSettings.DEFAULT);
      this.payload = service;
   }

   /**
    * aux and extra point to the same head node; toString starts printing at aux.next, so the
    * head's own value never appears in the output.
    */
   public TaggedHolder(String className) {
      super();
      this.tag = 7;
      Object aux = new LinkedValue(10, false);
      this.aux = aux;
      this.extra = aux;
      this.payload = className;
   }

   /**
    * aux interleaves each segment's start and end at [2i] and [2i+1], and extra is the sorted set
    * of all those times with duplicates kept. Example: segments (5,10) and (0,20) give aux [5, 10,
    * 0, 20] and extra [0, 5, 10, 20].
    */
   public TaggedHolder(ArrayList list) {
      this.tag = 11;
      // Copies the list before wrapping it, so later changes to the caller's list do not alter the
      // segments seen by getCues.
      this.payload = Collections.unmodifiableList(new ArrayList<>(list));
      final int size = list.size();
      this.aux = new long[size * 2];

      for (int i = 0; i < list.size(); i++) {
         Segment segment = (Segment) list.get(i);
         long[] sgn = (long[]) this.aux;
         sgn[i * 2] = segment.startTime;
         sgn[i * 2 + 1] = segment.endTime;
      }
      long[] tmp = (long[]) this.aux;
      // Sorting a copy keeps aux in segment order, which getCues needs to pair index i with
      // segment i.
      tmp = Arrays.copyOf(tmp, tmp.length);
      this.extra = tmp;
      Arrays.sort(tmp);
   }

   /**
    * The empty selected set and empty iterator make the first nextSelectorTask call skip straight
    * to the change queue and then select.
    */
   public TaggedHolder(SelectorLoop owner) {
      super();
      this.tag = 0;
      this.extra = owner;
      this.payload = Collections.EMPTY_SET;
      this.aux = Collections.emptyIterator();
   }

   /**
    * Removes the lease record and decrements the usage counter for the key the resource was leased
    * under. key.getClass() throws NullPointerException when the resource is not leased through
    * this holder. A key without a counter is skipped, and the decrement holds the counter's own
    * lock because other holders may share that counter.
    */
   public void untrack(PooledResource resource) {
      ResourceKey key = (ResourceKey) ((HashMap) this.payload).remove(resource);
      key.getClass();
      UsageCounter counter = (UsageCounter) ((ResourcePoolOwner) this.extra).usageByKey.get(key);
      if (counter != null) {
         synchronized (counter) {
            counter.count--;
         }
      }
   }

   @Override
   public ArrayList getCues(long timeUs) {
      ArrayList cues = new ArrayList();
      ArrayList unpositioned = new ArrayList();

      for (int i = 0; i < ((List) this.payload).size(); i++) {
         if ((((long[]) this.aux)[i * 2] <= timeUs && timeUs < ((long[]) this.aux)[i * 2 + 1])) {
            Segment segment = (Segment) ((List) this.payload).get(i);
            CueData format = segment.format;
            // A line equal to -Float.MAX_VALUE marks the cue as having no line of its own, so it
            // is collected for stacking.
            if (format.line == -3.4028235E38F) {
               unpositioned.add(segment);
            } else {
               cues.add(segment.format);
            }
         }
      }

      Collections.sort(unpositioned, CueOrdering.DEFAULT);
      for (int i = 0; i < unpositioned.size(); i++) {
         CueData format = ((Segment) unpositioned.get(i)).format;
         // Rebuilds the cue with every field copied except line and line type, which take the
         // stacking position.
         cues.add(
                 new CueData(
                         format.text,
                         format.alignment,
                         format.multiRowAlignment,
                         format.bitmap,
                         -1 - i,
                         1,
                         format.lineAnchor,
                         format.position,
                         format.positionAnchor,
                         format.textSizeType,
                         format.textSize,
                         format.size,
                         format.bitmapHeight,
                         format.windowColor,
                         format.shearDegrees,
                         format.verticalType
                 )
         );
      }

      return cues;
   }

   @Override
   public synchronized PooledResource acquire() {
      ResourcePoolOwner owner = (ResourcePoolOwner) this.extra;
      PooledResource resource = owner.pool.acquire();
      ((HashMap) this.payload).put(resource, (ResourceKey) this.aux);
      ResourceKey key = (ResourceKey) this.aux;
      UsageCounter counter = (UsageCounter) owner.usageByKey.get(key);
      if (counter != null) {
         synchronized (counter) {
            counter.count++;
         }
      }

      return resource;
   }

   @Override
   public EventChannel eventChannel() {
      return ((ServiceHub) this.payload).eventChannel;
   }

   @Override
   public ServiceNode parentNode() {
      return ((ServiceHub) this.payload).parentNode();
   }

   @Override
   public MetadataStore metadataStore() {
      return ((ServiceHub) this.payload).metadataStore;
   }

   @Override
   public NodeConfig config() {
      return (NodeConfig) this.extra;
   }

   @Override
   public NodeCache cache() {
      if ((NodeCache) this.aux == null) {
         this.aux = new NodeCache(this);
      }

      return (NodeCache) this.aux;
   }

   @Override
   public synchronized void release(PooledResource resource) {
      ((ResourcePoolOwner) this.extra).pool.release(resource);
      this.untrack(resource);
   }

   @Override
   public Workspace workspace() {
      return ((ServiceHub) this.payload).workspace;
   }

   @Override
   public Diagnostics diagnostics() {
      return ((ServiceHub) this.payload).diagnostics;
   }

   @Override
   public FrozenList createTrackInfos(int rendererIndex, TrackGroupData group, int[] support) {
      FrozenListCursor emptyCursor = FrozenLists.EMPTY_CURSOR;
      int sizeHint = FrozenList.SIZE_HINT;
      Checks.checkNonNegative(4, "initialCapacity");
      Object[] infos = new Object[4];
      int count = 0;

      for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
         TrackInfo info = new TrackInfo(
                 rendererIndex,
                 group,
                 trackIndex,
                 (SelectionParameters) this.payload,
                 support[trackIndex],
                 (String) this.aux,
                 (String) this.extra
         );
         int capacity = infos.length;
         int newCount = count + 1;
         int newCapacity = CapacityMath.expandedCapacity(capacity, newCount);
         if (newCapacity > capacity) {
            infos = Arrays.copyOf(infos, newCapacity);
         }

         infos[count] = info;
         count = newCount;
      }

      return FrozenList.asFrozenList(infos, count);
   }

   @Override
   public synchronized void releaseAll(ResourceNode node) {
      ((ResourcePoolOwner) this.extra).pool.releaseAll(node);

      while (node != null) {
         PooledResource resource = (PooledResource) node.resource;
         resource.getClass();
         this.untrack(resource);
         node = (ResourceNode) node.next;
         if (node != null) {
            resource = (PooledResource) node.resource;
            if (resource == null) {
               break;
            }
         }
      }
   }

   @Override
   public SessionRegistry sessions() {
      return ((ServiceHub) this.payload).sessions;
   }

   @Override
   public void onAdClicked() {
      zzo.zzd("Custom event adapter called onAdClicked.");
      ((MediationInterstitialListener) this.aux).onAdClicked((CustomEventAdapter) this.payload);
   }

   @Override
   public void onAdClosed() {
      zzo.zzd("Custom event adapter called onAdClosed.");
      ((MediationInterstitialListener) this.aux).onAdClosed((CustomEventAdapter) this.payload);
   }

   @Override
   public void onAdLeftApplication() {
      zzo.zzd("Custom event adapter called onAdLeftApplication.");
      ((MediationInterstitialListener) this.aux).onAdLeftApplication((CustomEventAdapter) this.payload);
   }

   @Override
   public void onAdLoaded() {
      zzo.zzd("Custom event adapter called onReceivedAd.");
      ((MediationInterstitialListener) this.aux).onAdLoaded((CustomEventAdapter) this.extra);
   }

   @Override
   public void onAdOpened() {
      zzo.zzd("Custom event adapter called onAdOpened.");
      ((MediationInterstitialListener) this.aux).onAdOpened((CustomEventAdapter) this.payload);
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      zzo.zzd("Custom event adapter called onFailedToReceiveAd.");
      ((MediationInterstitialListener) this.aux).onAdFailedToLoad((CustomEventAdapter) this.payload, errorCode);
   }

   @Override
   public void onAdFailedToLoad(AdError error) {
      zzo.zzd("Custom event adapter called onFailedToReceiveAd.");
      ((MediationInterstitialListener) this.aux).onAdFailedToLoad((CustomEventAdapter) this.payload, error);
   }

   /**
    * Starts either from a future already failed with AdapterException(1), when the check on the
    * adapter class name is true, or from adListener's load with ExecutionException mapped through
    * ON_EXECUTION_FAILURE. The future is then mapped by TO_RESULT and then by transitionCallback.
    * An AdapterException from any stage is handed to FallbackLoad, built with fullAdapterResponse,
    * adSpec and transitionCallback. Every stage runs on the executor held in payload.
    */
   public AdFuture chainAdLoad(zzcai adSpec, AdLoader adListener, AdLoader fullAdapterResponse, AsyncTransform transitionCallback) {
      AdExecutor executor = (AdExecutor) this.payload;

      String adapterClass = adSpec.v;
      zzt.zzc();
      AdFuture usable = AdFuture.from(zzs.zzF(adapterClass) ? FutureOps.failed(new AdapterException(1))
              : FutureOps.catching(adListener.load(adSpec), ExecutionException.class, AdFunctions.ON_EXECUTION_FAILURE, executor));

      AdFuture withTransition = FutureOps.transform(usable, AdFunctions.TO_RESULT, executor);
      AdFuture nestedChain = FutureOps.transform(withTransition, transitionCallback, executor);

      return FutureOps.catching(nestedChain, AdapterException.class,
              new FallbackLoad(this, fullAdapterResponse, adSpec, transitionCallback, 4),
              executor);

   }

   @Override
   public void onFailure(AdError error) {
      try {
         ((AppOpenAdCallback) this.payload).onLoadError(error.zza());
      } catch (RemoteException e) {
         zzo.zzg("", e);
      }
   }

   @Override
   public Object onSuccess(Object result) {
      AppOpenAdCallback callback = (AppOpenAdCallback) this.payload;
      MediationAppOpenAd ad = (MediationAppOpenAd) result;
      if (ad == null) {
         zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");

         TaggedCallback none = null;
         try {
            callback.onLoadFailure("Adapter returned null.");
         } catch (RemoteException e) {
            zzo.zzg("", e);
         }
         return none;
      } else {
         try {
            ((AppOpenAdHolder) this.extra).ad = ad;
            callback.onLoaded();
         } catch (RemoteException e) {
            zzo.zzg("", e);
         }

         AppOpenAdAdapter adapter = (AppOpenAdAdapter) this.aux;
         return new TaggedCallback(adapter, 24);
      }
   }

   // Sends at most one telemetry record per 30 minutes.
   public synchronized void reportTelemetry(int resultStatusCode, int latencyMillis, long startTimeMillis, long endTimeMillis) {
      ((MeasurementService) this.payload).clock.getClass();
      long elapsedRealtime = SystemClock.elapsedRealtime();

      AtomicLong atomicLong = (AtomicLong) this.extra;
      if (atomicLong.get() == -1L || elapsedRealtime - atomicLong.get() > 1800000L) {
         final PendingTask pending = ((TelemetryClient) this.aux).log(new TelemetryData(0,
                 Arrays.asList(new MethodInvocation[]{new MethodInvocation(36301, resultStatusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis)})));
         TelemetrySentListener task = new TelemetrySentListener(this, elapsedRealtime, 12);

         pending.getClass();
         pending.addListener(DirectExecutors.INSTANCE, task);
      }

   }

   public SivAeadKey buildAesGcmSivKey()
           throws GeneralSecurityException {
      if (this.payload == null || this.aux == null) {
         throw new GeneralSecurityException("Cannot build without parameters and/or key material");
      }
      if (((SivParameters) this.payload).keySizeBytes != ((ByteSequence) ((KeyMaterial) this.aux).bytes).data.length) {
         throw new GeneralSecurityException("Key size mismatch");
      }
      if ((((SivParameters) this.payload).hasIdRequirement()) && this.extra == null) {
         throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
      }
      if ((!((SivParameters) this.payload).hasIdRequirement()) && this.extra != null) {
         throw new GeneralSecurityException(
                 "Cannot create key with ID requirement with parameters without ID requirement");
      }
      VariantTag variant = ((SivParameters) this.payload).variant;
      ByteSequence outputPrefix;
      // SIV_NO_PREFIX takes the empty prefix, SIV_CRUNCHY the legacy prefix and SIV_TINK the tink
      // prefix, the last two derived from the ID; any other variant throws IllegalStateException.
      if (variant == VariantTag.SIV_NO_PREFIX) {
         outputPrefix = OutputPrefixes.EMPTY;
      } else {
         if (variant == VariantTag.SIV_CRUNCHY) {
            outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.extra);
         } else {
            if (variant != VariantTag.SIV_TINK) {
               throw new IllegalStateException(
                       "Unknown AesGcmSivParameters.Variant: "
                               + ((SivParameters) this.payload).variant);
            }
            outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.extra);
         }
      }
      return new SivAeadKey((SivParameters) this.payload, (KeyMaterial) this.aux,
              outputPrefix, (Integer) this.extra);
   }

   /**
    * The point is checked against the parameters' curve before the ID checks, so an off-curve
    * point fails first even if the ID is also inconsistent. ECDSA_LEGACY and ECDSA_CRUNCHY both
    * take the legacy prefix, ECDSA_TINK the tink prefix, and an unknown variant throws
    * IllegalStateException.
    */
   public EcPublicKeyData buildEcdsaKey() throws GeneralSecurityException {
      if (this.payload == null) {
         throw new GeneralSecurityException("Cannot build without parameters");
      }
      if (this.aux == null) {
         throw new GeneralSecurityException("Cannot build without public point");
      }
      EcPoints.checkOnCurve((ECPoint) this.aux, ((EcParameters) this.payload).curveType.spec.getCurve());
      if ((((EcParameters) this.payload).hasIdRequirement()) && this.extra == null) {
         throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
      }
      if ((!((EcParameters) this.payload).hasIdRequirement()) && this.extra != null) {
         throw new GeneralSecurityException(
                 "Cannot create key with ID requirement with parameters without ID requirement");
      }
      VariantTag variant = ((EcParameters) this.payload).variant;
      ByteSequence outputPrefix;
      if (variant == VariantTag.ECDSA_NO_PREFIX) {
         outputPrefix = OutputPrefixes.EMPTY;
      } else if (variant == VariantTag.ECDSA_LEGACY) {
         outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.extra);
      } else if (variant == VariantTag.ECDSA_CRUNCHY) {
         outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.extra);
      } else {
         if (variant != VariantTag.ECDSA_TINK) {
            throw new IllegalStateException(
                    "Unknown EcdsaParameters.Variant: " + ((EcParameters) this.payload).variant.name);
         }
         outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.extra);
      }
      return new EcPublicKeyData((EcParameters) this.payload, (ECPoint) this.aux, outputPrefix, (Integer) this.extra);
   }

   /**
    * Binds the id, or SQL NULL when it is null, runs the query off the main thread and reads only
    * the first row; with no row the result is null. indexOrThrow fails when a column is absent.
    * The finally block closes the cursor and releases the statement even when reading throws.
    */
   public SystemIdRecord getSystemIdInfo(String workSpecId) {
      BaseDatabase database = (WorkDatabase_Impl) this.payload;
      TreeMap pool = QueryStatement.POOL;
      QueryStatement statement = Support.acquireQuery(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
      if (workSpecId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, workSpecId);
      }

      database.assertNotMainThread();
      Cursor cursor = DbQueries.query(database, statement);
      SystemIdRecord record;
      try {
         int workSpecIdColumn = CursorColumns.indexOrThrow(cursor, "work_spec_id");
         int systemIdColumn = CursorColumns.indexOrThrow(cursor, "system_id");

         if (cursor.moveToFirst()) {
            String storedWorkSpecId = cursor.getString(workSpecIdColumn);
            int systemId = cursor.getInt(systemIdColumn);
            record = new SystemIdRecord(storedWorkSpecId, systemId);
         } else {
            record = null;
         }
      } finally {
         cursor.close();
         statement.release();
      }

      return record;
   }

   /**
    * setTransactionSuccessful is reached only if the insert does not throw; endTransaction commits
    * only a transaction marked successful, so a failed insert is rolled back.
    */
   public void insertSystemIdInfo(SystemIdRecord record) {
      BaseDatabase database = (WorkDatabase_Impl) this.payload;
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         ((InsertAdapter) this.aux).insert(record);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Rejection-samples coefficients from the nibbles of msg, low nibble first, and writes them
    * into the holder's payload from destOff onward. It returns how many it wrote, stopping at
    * needed or at msgLen. eta 2 accepts nibbles below 15 and eta 4 accepts nibbles below 9; any
    * other eta consumes every byte and returns 0. Example byte 0xD3 gives nibbles 3 and 13: with
    * eta 2 both reduce to 3 and store -1, -1; with eta 4 it stores 1 and rejects 13.
    */
   public static int unpackCoefficients(TaggedHolder dilithiumEngine, int destOff, int needed, byte[] msg, int msgLen, int eta) {
      int i, j;
      for (i = 0, j = 0; i < needed && j < msgLen; ) {
         byte b = msg[j++];
         int t0 = b & 0x0F;     // lower nibble
         int t1 = (b & 0xFF) >> 4; // upper nibble

         if (eta == 2) {
            if (t0 < 15) {
               t0 -= ((205 * t0) >> 10) * 5;  // t0 mod 5
               ((int[]) dilithiumEngine.payload)[destOff + i++] = 2 - t0;
            }
            // The i < needed test stops the high nibble from writing one coefficient past the
            // requested count; the loop condition already guards the low nibble.
            if (t1 < 15 && i < needed) {
               t1 -= ((205 * t1) >> 10) * 5;
               ((int[]) dilithiumEngine.payload)[destOff + i++] = 2 - t1;
            }
         } else if (eta == 4) {
            if (t0 < 9) {
               ((int[]) dilithiumEngine.payload)[destOff + i++] = 4 - t0;
            }
            if (t1 < 9 && i < needed) {
               ((int[]) dilithiumEngine.payload)[destOff + i++] = 4 - t1;
            }
         }
      }
      return i;
   }

   /**
    * Reads 3-byte little-endian values, keeps the low 23 bits and accepts those below 8380417. It
    * stops when fewer than 3 bytes remain, so 1 or 2 trailing bytes are ignored, and returns the
    * count written. Example bytes 01 02 83 form 0x830201, masked to 0x030201 = 197121, which is
    * accepted.
    */
   public static int unpackCoefficients23(
           TaggedHolder dilithiumEngine,
           int destOff,
           int needed,
           byte[] msg,
           int msgLen
   ) {
      int i = 0, j = 0;
      while (i < needed) {
         if (j + 3 > msgLen) {
            break;
         }

         int coeff = (msg[j++] & 0xFF);
         coeff |= (msg[j++] & 0xFF) << 8;
         coeff |= (msg[j++] & 0xFF) << 16;
         coeff &= 0x7FFFFF;
         // rejection sampling: keep only values below the modulus
         if (coeff < 8380417) {
            ((int[]) dilithiumEngine.payload)[destOff + i++] = coeff;
         }
      }
      return i;
   }

   /**
    * Takes a bound statement from the shared delete statement, binds the id or SQL NULL, and
    * executes it inside a transaction. The statement goes back to the shared pool in finally after
    * the transaction ends, even when execution throws.
    */
   public void deleteByWorkSpecId(String workSpecId) {
      BaseDatabase database = (WorkDatabase_Impl) this.payload;
      database.assertNotMainThread();

      SharedStatement statement = (DeleteStatement) extra;

      BoundStatement g = statement.acquire();
      if (workSpecId == null) {
         g.bindNull(1);
      } else {
         g.bindString(1, workSpecId);
      }

      database.beginTransaction();
      try {
         g.execute();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         statement.release(g);
      }
   }

   /**
    * Throws NullPointerException for null, so build never sees an explicitly set null name.
    */
   public void setBackendName(String backendName) {
      if (backendName != null) {
         this.payload = backendName;
         return;
      }

      throw new NullPointerException("Null backendName");
   }

   /**
    * Collects the name of every missing required field and throws once listing all of them; aux is
    * optional and may be null. Example: with neither set, the message is "Missing required
    * properties: backendName priority".
    */
   public BackendContext build() {
      String missing = "";

      if ((String) this.payload == null) {
         missing = missing + " backendName";
      }

      if ((PriorityLevel) this.extra == null) {
         missing = missing + " priority";
      }

      if (missing.isEmpty()) {
         return new BackendContext(
                 (String) this.payload,
                 (byte[]) this.aux,
                 (PriorityLevel) this.extra
         );
      }

      throw new IllegalStateException("Missing required properties:" + missing);
   }

   /**
    * tableNumber must be below the tableCount given to the constructor; setting an entry again
    * replaces the earlier arrays.
    */
   public void setTableEntry(int tableNumber, String[] headerString, int[] cellL, int[] cellTop) {
      ((String[][]) this.payload)[tableNumber] = headerString;
      ((int[][]) this.aux)[tableNumber] = cellL;
      ((int[][]) this.extra)[tableNumber] = cellTop;
   }

   /**
    * Seeds the digest with rhoPrime followed by the nonce as two little-endian bytes (nonce 0x0102
    * gives 02 01). It squeezes one 136-byte block for eta 2 or two for eta 4 and samples 256
    * coefficients into payload. If rejections leave it short, it squeezes one more block at a time
    * and resumes at coeffCount. Any eta other than 2 or 4 throws before the digest is touched.
    */
   public void deriveSecretPoly(byte[] rhoPrime, short nonce) {
      TaggedRef dilithiumEngine = (TaggedRef) extra;
      int eta = ((LatticeParams) aux).eta;

      int polyUniformEtaNBlocks;
      if (eta == 2) {
         // These getClass calls throw NullPointerException early when the engine reference is
         // null.
         dilithiumEngine.getClass();
         polyUniformEtaNBlocks = 136 / 136;
      } else {
         if (eta != 4) {
            throw new RuntimeException("Wrong Dilithium Eta!");
         }
         dilithiumEngine.getClass();
         polyUniformEtaNBlocks = (136 * 2) / 136;
      }

      dilithiumEngine.getClass();

      XofDigest digest = (XofDigest) dilithiumEngine.second;
      byte[] output = new byte[polyUniformEtaNBlocks * 136];
      // Resetting first keeps earlier absorbed data out of this polynomial's output.
      digest.reset();

      byte[] input = new byte[2];
      input[0] = (byte) nonce;
      input[1] = (byte) (nonce >> 8);

      digest.absorb(0, rhoPrime, rhoPrime.length);
      digest.absorb(0, input, input.length);
      digest.squeeze(0, output, output.length);

      int coeffCount = unpackCoefficients(this, 0, 256, output, output.length, eta);
      while (coeffCount < 256) {
         digest.squeeze(0, output, 136);
         coeffCount += unpackCoefficients(this, coeffCount, 256 - coeffCount, output, 136, eta);
      }
   }

   /**
    * Stores each coefficient c as eta - c. For eta 2 that gives 0..4 in 3 bits, eight coefficients
    * per 3 bytes over 32 groups (96 bytes). For eta 4 it gives 0..8 in a nibble, two per byte (128
    * bytes). bytes must have that many bytes free after offset. Example for eta 4: coefficients 1
    * and -3 become 3 and 7, packed as 0x73.
    */
   public void packSecretCoefficients(int offset, byte[] bytes) {
      byte[] b = new byte[8];

      int eta = ((LatticeParams) this.aux).eta;

      if (eta == 2) {
         for (int i = 0; i < eta * 16; ++i) {
            b[0] = (byte) (eta - ((int[]) this.payload)[i * 8 + 0]);
            b[1] = (byte) (eta - ((int[]) this.payload)[i * 8 + 1]);
            b[2] = (byte) (eta - ((int[]) this.payload)[i * 8 + 2]);
            b[3] = (byte) (eta - ((int[]) this.payload)[i * 8 + 3]);
            b[4] = (byte) (eta - ((int[]) this.payload)[i * 8 + 4]);
            b[5] = (byte) (eta - ((int[]) this.payload)[i * 8 + 5]);
            b[6] = (byte) (eta - ((int[]) this.payload)[i * 8 + 6]);
            b[7] = (byte) (eta - ((int[]) this.payload)[i * 8 + 7]);

            // b[2] is split across the first two output bytes and b[5] across the last two, so the
            // 24 bits hold exactly eight 3-bit values.
            bytes[offset + i * 3 + 0] = (byte) (b[0] | (b[1] << 3) | (b[2] << 6));
            bytes[offset + i * 3 + 1] = (byte) ((b[2] >> 2) | (b[3] << 1) | (b[4] << 4) | (b[5] << 7));
            bytes[offset + i * 3 + 2] = (byte) ((b[5] >> 1) | (b[6] << 2) | (b[7] << 5));
         }
      } else if (eta == 4) {
         for (int i = 0; i < 128; ++i) {
            b[0] = (byte) (eta - ((int[]) this.payload)[i * 2 + 0]);
            b[1] = (byte) (eta - ((int[]) this.payload)[i * 2 + 1]);

            bytes[offset + i] = (byte) (b[0] | (b[1] << 4));
         }
      } else {
         throw new RuntimeException("Eta needs to be 2 or 4!");
      }
   }

   /**
    * Reverses packSecretCoefficients: it reads 96 bytes for eta 2 or 128 for eta 4 from off, masks
    * each field and maps it back with eta - v. Example for eta 4: byte 0x73 yields 3 and 7,
    * restored to 1 and -3. Any other eta leaves payload untouched without an error.
    */
   public void unpackSecretCoefficients(
           int off,
           byte[] coeffs
   ) {
      int eta = ((LatticeParams) this.aux).eta;

      if (eta == 2) {
         for (int i = 0; i < eta * 16; ++i) {
            ((int[]) this.payload)[i * 8 + 0] = (coeffs[off + i * 3 + 0]) & 7;
            ((int[]) this.payload)[i * 8 + 1] = (coeffs[off + i * 3 + 0] & 0xFF) >> 3 & 7;
            ((int[]) this.payload)[i * 8 + 2] = ((coeffs[off + i * 3 + 0] & 0xFF) >> 6 | (coeffs[off + i * 3 + 1] & 0xFF) << 2) & 7;
            ((int[]) this.payload)[i * 8 + 3] = (coeffs[off + i * 3 + 1] & 0xFF) >> 1 & 7;
            ((int[]) this.payload)[i * 8 + 4] = (coeffs[off + i * 3 + 1] & 0xFF) >> 4 & 7;
            ((int[]) this.payload)[i * 8 + 5] = ((coeffs[off + i * 3 + 1] & 0xFF) >> 7 | (coeffs[off + i * 3 + 2] & 0xFF) << 1) & 7;
            ((int[]) this.payload)[i * 8 + 6] = (coeffs[off + i * 3 + 2] & 0xFF) >> 2 & 7;
            ((int[]) this.payload)[i * 8 + 7] = (coeffs[off + i * 3 + 2] & 0xFF) >> 5 & 7;

            ((int[]) this.payload)[i * 8 + 0] = eta - ((int[]) this.payload)[i * 8 + 0];
            ((int[]) this.payload)[i * 8 + 1] = eta - ((int[]) this.payload)[i * 8 + 1];
            ((int[]) this.payload)[i * 8 + 2] = eta - ((int[]) this.payload)[i * 8 + 2];
            ((int[]) this.payload)[i * 8 + 3] = eta - ((int[]) this.payload)[i * 8 + 3];
            ((int[]) this.payload)[i * 8 + 4] = eta - ((int[]) this.payload)[i * 8 + 4];
            ((int[]) this.payload)[i * 8 + 5] = eta - ((int[]) this.payload)[i * 8 + 5];
            ((int[]) this.payload)[i * 8 + 6] = eta - ((int[]) this.payload)[i * 8 + 6];
            ((int[]) this.payload)[i * 8 + 7] = eta - ((int[]) this.payload)[i * 8 + 7];
         }
      } else if (eta == 4) {
         for (int i = 0; i < 128; ++i) {
            ((int[]) this.payload)[i * 2 + 0] = coeffs[off + i] & 0xF;
            ((int[]) this.payload)[i * 2 + 1] = (coeffs[off + i] & 0xFF) >> 4;

            ((int[]) this.payload)[i * 2 + 0] = eta - ((int[]) this.payload)[i * 2 + 0];
            ((int[]) this.payload)[i * 2 + 1] = eta - ((int[]) this.payload)[i * 2 + 1];
         }
      }
   }

   @Override
   public Object apply(Object db) {
      AdStoreWriter adapter = (AdStoreWriter) this.payload;
      SQLiteDatabase sqliteDb = (SQLiteDatabase) db;
      zzu responseMaker = (zzu) this.aux;
      String connectionName = (String) this.extra;
      adapter.getClass();
      adapter.executor.execute(new DbWriteTask(sqliteDb, connectionName, responseMaker, 23));
      return null;
   }

   @Override
   public void onLoadSuccess(Object result) {
      JsEngine engine = (JsEngine) result;

      zze.zza("loadNewJavascriptEngine (success): Trying to acquire lock");
      JsEngineState wrapper = (JsEngineState) this.extra;
      synchronized (wrapper.lock) {
         zze.zza("loadNewJavascriptEngine (success): Lock acquired");
         wrapper.status = 0;
         JsEngineHandle prevEngine = (JsEngineHandle) wrapper.currentEngine;
         if (prevEngine != null && prevEngine != (JsEngineHandle) this.payload) {
            zze.zza("New JS engine is loaded, marking previous one as destroyable.");
            ((JsEngineHandle) wrapper.currentEngine).markDestroyable();
         }

         wrapper.currentEngine = (JsEngineHandle) this.payload;
         if (((Boolean) AdFlags.ENGINE_REPORTING_ENABLED.get()).booleanValue()) {
            EngineReporter reporter = (EngineReporter) wrapper.reporter;
            if (reporter != null) {
               EngineReport report = (EngineReport) this.aux;
               report.setSuccessful(true);
               reporter.report(report.build());
            }
         }
      }
      zze.zza("loadNewJavascriptEngine (success): Lock released");
   }

   @Override
   public void accept(Object value) {
      File schemePath = (File) value;
      DownloadDialog downloadDialog = (DownloadDialog) ((DownloadTask) this.payload).dialog;
      if (downloadDialog != null) {
         downloadDialog.dismiss();
      }

      MagPreferencesFragment fragment = (MagPreferencesFragment) this.aux;
      FileChecks.verify(schemePath);
      Object[] titleArgs = new Object[1];
      File target = (File) this.extra;
      ArrayList entries = MagPreferencesFragment.sharedEntries;
      AppLogger logger = Logging.DEFAULT;
      schemePath.toString();
      logger.getClass();

      Context context = fragment.N();
      ProgressDialog progressDialog = new ProgressDialog(context);
      titleArgs[0] = target.getAbsolutePath();
      progressDialog.setTitle(fragment.m().getString(R.string.msg_unpacking, titleArgs));
      progressDialog.setMessage(context.getString(R.string.msg_unpacking));
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(false);
      progressDialog.show();

      TaggedAction unpack = new TaggedAction(24, target, schemePath);
      ActionSource source = new ActionSource(unpack);
      WorkScheduler scheduler = WorkSchedulers.IO;
      Objects.requireNonNull(scheduler, "scheduler is null");
      AsyncSource observable = new SubscribeOnSource(source, scheduler).observeOn(MainThread.scheduler());

      DialogAction indeterminate = new DialogAction(progressDialog, 12);
      TaggedRef error = new TaggedRef(9, progressDialog, context);
      DialogCompletion complete = new DialogCompletion(progressDialog, context, fragment, 7);

      observable.getClass();
      CallbackObserver subscriber = new CallbackObserver(indeterminate, error, complete);
      observable.subscribe(subscriber);
      fragment.unpackSubscription = subscriber;
   }

   @Override
   public int getEventTimeCount() {
      return ((long[]) this.extra).length;
   }

   @Override
   public long getEventTime(int index) {
      boolean valid;
      if (index >= 0) {
         valid = true;
      } else {
         valid = false;
      }

      Support.checkArgument(valid);
      if (index < ((long[]) this.extra).length) {
         valid = true;
      } else {
         valid = false;
      }

      Support.checkArgument(valid);
      return ((long[]) this.extra)[index];
   }

   @Override
   public synchronized void reset() {
      ((ResourcePoolOwner) this.extra).pool.reset();
   }

   /**
    * Returns the next runnable task, first from the current selected-key iterator and then from
    * the owner's change queue. Only when both are empty does it select again. It returns null when
    * the selector is missing, closed, or select fails.
    */
   public Runnable nextSelectorTask() {
      SelectorLoop owner = (SelectorLoop) this.extra;
      LockFactory lockFactory = owner.lockFactory;

      while (true) {
         if (((Iterator) this.aux).hasNext()) {
            SelectionKey key = (SelectionKey) ((Iterator) this.aux).next();
            // Invalid keys are skipped and their closable attachment is closed, so a dead channel
            // does not stay registered with a live endpoint.
            if (!key.isValid()) {
               LoopLogger log = (LoopLogger) SelectorLoop.LOG;
               if (log.isDebugEnabled()) {
                  log.debug("Selector loop ignoring invalid key for channel {}", key.channel());
               }

               Object attachment = key.attachment();
               if (attachment instanceof ClosableResource) {
                  Closer.closeQuietly((ClosableResource) attachment);
               }
               continue;
            }

            Object attachment = key.attachment();
            Runnable task;
            try {
               // Selectable attachments produce their own task. Otherwise a connectable key goes
               // to connectKey and an acceptable key to acceptKey, which yields no task. Any other
               // key throws IllegalStateException, which the Throwable handler below logs before
               // closing the attachment.
               if (attachment instanceof Selectable) {
                  task = ((SelectableEndpoint) (Selectable) attachment).onSelected();
                  if (task == null) {
                     continue;
                  }
               } else {
                  if (!key.isConnectable()) {
                     if (!key.isAcceptable()) {
                        throw new IllegalStateException(
                                "key=" + key + ", att=" + attachment + ", iOps=" + key.interestOps() + ", rOps=" + key.readyOps());
                     }
                     SelectorLoop.acceptKey(owner, key);
                     continue;
                  }
                  task = SelectorLoop.connectKey(owner, key, (PendingConnect) attachment);
                  if (task == null) {
                     continue;
                  }
               }
            } catch (CancelledKeyException cke) {
               ((LoopLogger) SelectorLoop.LOG).debug("Ignoring cancelled key for channel {}", new Object[]{key.channel()});
               if (attachment instanceof ClosableResource) {
                  Closer.closeQuietly((ClosableResource) attachment);
               }
               continue;
            } catch (final Throwable th) {
               ((LoopLogger) SelectorLoop.LOG).warn("Could not process key for channel " + key.channel(), th);
               if (attachment instanceof ClosableResource) {
                  Closer.closeQuietly((ClosableResource) attachment);
               }
               continue;
            }

            return task;
         }

         while (true) {
            Runnable change;
            // selecting is set to true under the same lock as the empty poll, so a change queued
            // after this check sees the flag already set.
            try (HeldLock lock = lockFactory.lock()) {
               change = (Runnable) owner.changes.poll();
               if (change == null) {
                  owner.selecting = true;
               }
            }

            if (change != null) {
               // ProducedTask changes are returned for the caller to run; all others run inline
               // here, and their failures are only logged so the loop continues.
               if (change instanceof ProducedTask) {
                  return change;
               }

               try {
                  LoopLogger log = (LoopLogger) SelectorLoop.LOG;
                  if (log.isDebugEnabled()) {
                     log.debug("Running change {}", new Object[]{change});
                  }

                  change.run();
               } catch (Throwable th) {
                  ((LoopLogger) SelectorLoop.LOG).error("Could not run change " + change, th);
               }
               continue;
            }

            // payload still holds the previous selected-key set. Each Selectable refreshes its key
            // before the set is cleared, because a Selector never removes keys from its selected
            // set on its own.
            for (SelectionKey key : (Set<SelectionKey>) payload) {
               Object attachment = key.attachment();
               if (attachment instanceof Selectable) {
                  ((SelectableEndpoint) (Selectable) attachment).updateKey();
               }
            }

            ((Set) payload).clear();

            try {
               Selector selector = owner.selector;
               // A missing or closed selector means the loop has stopped, so null is returned
               // instead of selecting.
               if (selector == null) {
                  return null;
               }
               if (!selector.isOpen()) {
                  return null;
               }

               LoopLogger log = (LoopLogger) SelectorLoop.LOG;
               if (log.isDebugEnabled()) {
                  log.debug("Selector loop waiting on select", new Object[0]);
               }

               // Blocks until at least one channel is ready or the selector is woken up
               int selected = selector.select();
               if (log.isDebugEnabled()) {
                  log.debug("Selector loop woken up from select, {}/{} selected",
                          new Object[]{selected, selector.keys().size()});
               }

               // Clearing selecting under the lock marks that the thread is no longer blocked in
               // select.
               try (HeldLock lock = lockFactory.lock()) {
                  owner.selecting = false;
               }

               // The new selected set and its iterator replace the slots, and the outer loop then
               // drains them.
               Set<SelectionKey> keys = selector.selectedKeys();
               this.payload = keys;
               this.aux = keys.iterator();
               break;
            } catch (Throwable thrown) {
               // While the owner is running, a fresh selector is opened and the owner is
               // resubmitted to its executor; otherwise the error is only logged. The failed
               // selector is closed quietly in both cases.
               Selector failedSelector = owner.selector;
               if (owner.isRunning()) {
                  LoopLogger log = (LoopLogger) SelectorLoop.LOG;
                  try {
                     log.info("Restarting selector: ".concat(owner.toString()), thrown);
                     owner.selector = Selector.open();
                     owner.container.executor.execute(owner);
                  } catch (IOException ioe) {
                     log.info("Failure while calling onSelectFailed()", ioe);
                  }
               } else {
                  LoopLogger log = (LoopLogger) SelectorLoop.LOG;
                  log.warnf(thrown.toString(), new Object[0]);
                  log.ignore(thrown);
               }
               Closer.closeQuietly(failedSelector);
               return null;
            }
         }
      }
   }

   @Override
   public String toString() {
      // Tag 7 prints the payload name followed by the node values in braces, and tag 8 prints the
      // coefficient array. Example for tag 8: payload [1, -2, 0] prints "[1, -2, 0]".
      switch (this.tag) {
         case 7:
            StringBuilder builder = new StringBuilder(32);
            builder.append((String) this.payload);
            builder.append('{');
            LinkedValue node = (LinkedValue) ((LinkedValue) this.aux).next;

            for (String separator = ""; node != null; separator = ", ") {
               Object value = node.value;
               builder.append(separator);
               // Array values are passed through deepToString inside a one-element wrapper and the
               // outer brackets are trimmed. An int[] {1, 2} therefore prints as [1, 2] rather
               // than its identity string; null prints as "null".
               if (value != null && value.getClass().isArray()) {
                  String text = Arrays.deepToString(new Object[]{value});
                  builder.append(text, 1, text.length() - 1);
               } else {
                  builder.append(value);
               }

               node = (LinkedValue) node.next;
            }

            builder.append('}');
            return builder.toString();

         case 8:
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < ((int[]) this.payload).length; i++) {
               sb.append(((int[]) this.payload)[i]);
               if (i != ((int[]) this.payload).length - 1) {
                  sb.append(", ");
               }
            }
            sb.append("]");
            return sb.toString();

         default:
            return super.toString();
      }
   }

   /**
    * Does nothing unless both ids are non-null. It then creates an empty file named "aqs." plus
    * the second id in the location the store resolves for the first id. An already existing file
    * is not an error, and an IOException is logged rather than thrown.
    */
   public static void persistSessionId(SessionFileStore store, String crashlyticsSessionId, String appQualitySessionId) {
      if (crashlyticsSessionId != null && appQualitySessionId != null) {
         try {
            store.file(crashlyticsSessionId, "aqs.".concat(appQualitySessionId)).createNewFile();
         } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
         }
      }
   }
}
