package unnamed;

import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Bridge exposing tuner and channel-list calls to page script. Overloads with and without a String
 * argument exist so script can call either arity, and most calls return a constant 0 or false
 * whatever their arguments.
 */
public final class TunerJsBridge extends SettingsStore {
    public final ArrayList scanTypes = new ArrayList();
    public final ChannelList channelList = new ChannelList();


    public TunerJsBridge(BrowserView webView) {
        super(webView);
    }

    /**
     * The json argument is ignored, so the output matches the no-argument overload.
     */
    @JavascriptInterface
    public final String GetChannelList(String json) {
        kx2 serializer = ChannelList.Companion.serializer();
        nu2 json2 = JsonDefaults.json;
        return json2.b(serializer, this.channelList);
    }

    @JavascriptInterface
    public final String GetChannelList() {
        kx2 serializer = ChannelList.Companion.serializer();
        nu2 json = JsonDefaults.json;
        return json.b(serializer, this.channelList);
    }

    @JavascriptInterface
    public final String GetCurrentScanTypes(String json) {
        // GetCurrentScanTypes and GetSupportedScanTypes serialize the same scanTypes list the same
        // way, so both return identical text.
        kx2 serializer = new wl(ScanType.Companion.serializer(), 0);
        nu2 json2 = JsonDefaults.json;
        return json2.b(serializer, this.scanTypes);
    }

    @JavascriptInterface
    public final String GetCurrentScanTypes() {
        // The one-argument overload ignores its argument, so the empty string has no effect.
        return GetCurrentScanTypes("");
    }

    @JavascriptInterface
    public final String GetEPGBrief(String id) {
        tr2.h(id, "id");
        kx2 serializer = EpgSchedule.Companion.serializer();
        nu2 json2 = JsonDefaults.json;
        return json2.b(serializer, new EpgSchedule());
    }

    @JavascriptInterface
    public final String GetEPGSchedule(String id) {
        tr2.h(id, "id");
        // Only a numeric id reaches the two-argument overload, with -1 as the second argument. A
        // non-numeric id returns a default EpgSchedule directly. Both paths serialize a fresh
        // EpgSchedule.
        try {
            Integer.parseInt(id);
        } catch (NumberFormatException e) {
            kx2 serializer = EpgSchedule.Companion.serializer();
            nu2 json = JsonDefaults.json;
            return json.b(serializer, new EpgSchedule());
        }
        return GetEPGSchedule(id, -1);
    }

    @JavascriptInterface
    public final String GetEPGSchedule(String str, int json) {
        kx2 serializer = EpgSchedule.Companion.serializer();
        nu2 json2 = JsonDefaults.json;
        return json2.b(serializer, new EpgSchedule());
    }

    @JavascriptInterface
    public final String GetSupportedScanTypes() {
        kx2 serializer = new wl(ScanType.Companion.serializer(), 0);
        nu2 json = JsonDefaults.json;
        return json.b(serializer, this.scanTypes);
    }

    /**
     * The superclass runs first, then entries are appended without clearing, so a second call
     * duplicates them. DVB-T2 is offered only when the device model is MAG275.
     */
    @Override
    public final void initScanTypes() {
        super.initScanTypes();
        ScanType scanType = new ScanType("DVB-C", 1);
        ArrayList arrayList = this.scanTypes;
        arrayList.add(scanType);
        arrayList.add(new ScanType("DVB-T", 2));
        if (DeviceModel.MAG275 == ((DeviceInfo) getDeviceInfo()).model) {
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
        return Integer.valueOf(0).intValue();
    }

    @JavascriptInterface
    public final int SetAntennaPower(int callback, int softSW) {
        return Integer.valueOf(0).intValue();
    }

    @JavascriptInterface
    public final void SetScanParams(String params) {
        tr2.h(params, "params");
        kx2 selfSerializer = ob7.I(t65.a, ScanParams.class);
        nu2 json = JsonDefaults.json;
        // The params string is parsed with the shared JsonDefaults.json instance.
        ScanParams scanParams = (ScanParams) json.a(selfSerializer, params);
        nz5.a.getClass();
    }

    @JavascriptInterface
    public final int StartChannelScan(int type) {
        // The channel list is cleared before anything else, so earlier results are gone once this
        // is called.
        this.channelList.channels.clear();
        tr2.J("manager");
        throw null;
    }

    @JavascriptInterface
    public final int StartChannelScanManual(int lower, int upper, int atype, String bandwidth, String step) {
        tr2.h(bandwidth, "bandwidth");
        tr2.h(step, "step");
        this.channelList.channels.clear();
        tr2.J("manager");
        throw null;
    }

    @JavascriptInterface
    public final int StartChannelScanManual(String config) {
        tr2.h(config, "config");
        this.channelList.channels.clear();
        tr2.J("manager");
        throw null;
    }

    @JavascriptInterface
    public final int StopChannelScan() {
        return Integer.valueOf(0).intValue();
    }

    @JavascriptInterface
    public final int StopChannelScan(String config) {
        tr2.h(config, "config");
        return Integer.valueOf(0).intValue();
    }

    @JavascriptInterface
    public final int TuneChannel(int frequency, int symbol) {
        return Integer.valueOf(0).intValue();
    }

    @JavascriptInterface
    public final int TuneChannel(String channels) {
        return Integer.valueOf(0).intValue();
    }

    @JavascriptInterface
    public final int UnTuneChannel(String json) {
        return Integer.valueOf(0).intValue();
    }

    @JavascriptInterface
    public final int UnTuneChannel() {
        return Integer.valueOf(0).intValue();
    }

    @JavascriptInterface
    public final int ClearChannelList() {
        // Always returns 0, even when the list was already empty.
        this.channelList.channels.clear();
        return Integer.valueOf(0).intValue();
    }

    /**
     * Removes only the first channel whose number matches. Returns 0 whether or not one was found.
     */
    @JavascriptInterface
    public final int RemoveChannel(int channel) {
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
        if (found != null) {
            channelList.channels.remove(found);
        }
        return Integer.valueOf(0).intValue();
    }
}
