/*
 * Exposes tuner control to JavaScript in a BrowserView, since every public method marked
 * @JavascriptInterface can be called from the page. The getters answer with JSON strings built by
 * JsonDefaults.json and the kotlinx serializers. Two pieces of state are shared across calls:
 * scanTypes, which initScanTypes fills, and channelList, which GetChannelList serializes and which
 * the scan-start methods, ClearChannelList and RemoveChannel empty or shrink. Many overloads take
 * an extra string they do not read, so the page gets the same answer with or without it, and the
 * antenna, stop, tune and untune calls answer with fixed values (false or 0).
 */
package unnamed;

import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class TunerJsBridge extends JsInterfaceBase {
    /**
     * Holds ScanType entries. Until initScanTypes runs it stays empty, and the scan-type getters
     * serialize it as an empty JSON array.
     */
    public final ArrayList scanTypes = new ArrayList();
    /**
     * Shared by every channel method; its channels collection is the only part they touch.
     */
    public final ChannelList channelList = new ChannelList();


    public TunerJsBridge(BrowserView webView) {
        super(webView);
    }

    @JavascriptInterface
    public final String GetChannelList(String json) {
        // The json argument is not read, so the output is identical to the no-argument overload
        // below.
        KSerializer serializer = ChannelList.Companion.serializer();
        return JsonDefaults.json.encodeToString(serializer, this.channelList);
    }

    @JavascriptInterface
    public final String GetChannelList() {
        KSerializer serializer = ChannelList.Companion.serializer();
        return JsonDefaults.json.encodeToString(serializer, this.channelList);
    }

    @JavascriptInterface
    public final String GetCurrentScanTypes(String json) {
        // Uses the same list and serializer as GetSupportedScanTypes, so both calls return the
        // same JSON.
        KSerializer serializer = BuiltinSerializersKt.ListSerializer(ScanType.Companion.serializer());
        return JsonDefaults.json.encodeToString(serializer, this.scanTypes);
    }

    @JavascriptInterface
    public final String GetCurrentScanTypes() {
        // The empty string only selects the one-argument overload, which ignores it.
        return GetCurrentScanTypes("");
    }

    @JavascriptInterface
    public final String GetEPGBrief(String id) {
        // A null id fails here with an exception before anything is serialized; otherwise the
        // result is a new EpgSchedule whatever the id.
        Intrinsics.checkNotNullParameter(id, "id");
        KSerializer serializer = EpgSchedule.Companion.serializer();
        return JsonDefaults.json.encodeToString(serializer, new EpgSchedule());
    }

    @JavascriptInterface
    public final String GetEPGSchedule(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Parsing only tests that id is numeric. "abc" throws NumberFormatException and returns a
        // new EpgSchedule right here, while "12" falls through to the two-argument overload with
        // -1.
        try {
            Integer.parseInt(id);
        } catch (NumberFormatException e) {
            KSerializer serializer = EpgSchedule.Companion.serializer();
            return JsonDefaults.json.encodeToString(serializer, new EpgSchedule());
        }
        return GetEPGSchedule(id, -1);
    }

    @JavascriptInterface
    public final String GetEPGSchedule(String str, int json) {
        // Neither argument is read; each call serializes a new default EpgSchedule.
        KSerializer serializer = EpgSchedule.Companion.serializer();
        return JsonDefaults.json.encodeToString(serializer, new EpgSchedule());
    }

    @JavascriptInterface
    public final String GetSupportedScanTypes() {
        KSerializer serializer = BuiltinSerializersKt.ListSerializer(ScanType.Companion.serializer());
        return JsonDefaults.json.encodeToString(serializer, this.scanTypes);
    }

    @Override
    public final void initScanTypes() {
        super.initScanTypes();
        ScanType scanType = new ScanType("DVB-C", 1);
        ArrayList arrayList = this.scanTypes;
        arrayList.add(scanType);
        arrayList.add(new ScanType("DVB-T", 2));
        // Only a MAG275 model gets the third type, so the list has three entries there and two on
        // every other model.
        if (DeviceModel.MAG275 == getDeviceInfo().model) {
            arrayList.add(new ScanType("DVB-T2", 3));
        }
    }

    @JavascriptInterface
    public final boolean GetAntennaPower() {
        return false;
    }

    @JavascriptInterface
    public final boolean GetAntennaPower(String json) {
        return false;
    }

    @JavascriptInterface
    public final int SetAntennaPower(int state) {
        return 0;
    }

    @JavascriptInterface
    public final int SetAntennaPower(int callback, int softSW) {
        return 0;
    }

    @JavascriptInterface
    public final void SetScanParams(String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        KSerializer selfSerializer = ScanParams.Companion.serializer();
        // Malformed JSON makes decodeFromString throw out of this method.
        ScanParams scanParams = (ScanParams) JsonDefaults.json.decodeFromString(selfSerializer, params);
    }

    @JavascriptInterface
    public final int StartChannelScan(int type) {
        // Empties the stored channels before anything else, so a later GetChannelList returns no
        // channels.
        this.channelList.channels.clear();
        Intrinsics.throwUninitializedPropertyAccessException("manager");
        throw null;
    }

    @JavascriptInterface
    public final int StartChannelScanManual(int lower, int upper, int atype, String bandwidth, String step) {
        // Both strings must be non-null; a null fails here, before the channel list is touched.
        Intrinsics.checkNotNullParameter(bandwidth, "bandwidth");
        Intrinsics.checkNotNullParameter(step, "step");
        this.channelList.channels.clear();
        Intrinsics.throwUninitializedPropertyAccessException("manager");
        throw null;
    }

    @JavascriptInterface
    public final int StartChannelScanManual(String config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // As in the other scan starts, the channel list is cleared first.
        this.channelList.channels.clear();
        Intrinsics.throwUninitializedPropertyAccessException("manager");
        throw null;
    }

    @JavascriptInterface
    public final int StopChannelScan() {
        return 0;
    }

    @JavascriptInterface
    public final int StopChannelScan(String config) {
        Intrinsics.checkNotNullParameter(config, "config");
        return 0;
    }

    @JavascriptInterface
    public final int TuneChannel(int frequency, int symbol) {
        return 0;
    }

    @JavascriptInterface
    public final int TuneChannel(String channels) {
        return 0;
    }

    @JavascriptInterface
    public final int UnTuneChannel(String json) {
        return 0;
    }

    @JavascriptInterface
    public final int UnTuneChannel() {
        return 0;
    }

    @JavascriptInterface
    public final int ClearChannelList() {
        // Always reports 0, and the list is empty afterwards.
        this.channelList.channels.clear();
        return 0;
    }

    @JavascriptInterface
    public final int RemoveChannel(int channel) {
        // Searches linearly for the first Channel whose number equals channel; candidate ends as
        // null when no element matches.
        Object candidate;
        ChannelList channelList = this.channelList;
        Iterator it = channelList.channels.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            if (((Channel) candidate).number == channel) {
                break;
            }
        }
        Channel found = (Channel) candidate;
        // Only the first match is removed, so other channels with the same number stay. A number
        // that is not found leaves the list alone, and the method still returns 0.
        if (found != null) {
            channelList.channels.remove(found);
        }
        return 0;
    }

    /**
     * A tuned channel's data, read and written by ChannelInfoSerializer.
     * Every element is required: [mask] has one bit per element read, and a missing one throws.
     */
    public static final class ChannelInfo {
        public final int frequency;
        public final int frontendIndex;
        public final String polarization;
        public final int symbolRate;
        public final int id;
        public final boolean scrambled;
        public final String name;
        public final String provider;
        public final boolean isRadio;
        public final String channelNumber;

        public ChannelInfo(int mask, int frequency, int frontendIndex, String polarization, int symbolRate, int id,
                           boolean scrambled, String name, String provider, boolean isRadio, String channelNumber) {
            // 1023 is the ten low bits, one per field. A mask like 1021, with bit 1 clear, fails
            // the test and throws before any field is assigned.
            if ((mask & 1023) != 1023) {
                PluginExceptionsKt.throwMissingFieldException(mask, 1023, ChannelInfoSerializer.INSTANCE.getDescriptor());
            }
            this.frequency = frequency;
            this.frontendIndex = frontendIndex;
            this.polarization = polarization;
            this.symbolRate = symbolRate;
            this.id = id;
            this.scrambled = scrambled;
            this.name = name;
            this.provider = provider;
            this.isRadio = isRadio;
            this.channelNumber = channelNumber;
        }
    }
}
