/*
 * Reads a variations header when the GET_VARIATIONS_HEADER feature is supported, decodes it from
 * URL-safe Base64 and parses the same bytes into a seed message and, if a flag allows, an
 * experiments message. When the refresh and schedule flags are both on, it schedules a FetchTask
 * after a flag-given number of minutes. Bad Base64 or a parse failure is logged, leaving the
 * fields not yet reached as they were.
 */
package unnamed;

import android.util.Base64;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VariationsManager {
    public final AtomicBoolean fetchGuard = new AtomicBoolean(false);
    public VariationsSeedParsed seedMessage;
    public VariationsExperiments experimentsMessage;
    public String variationsHeader;
    public final ScheduledExecutorService executor;

    public VariationsManager(ScheduledExecutorService actionsService) {
        this.executor = actionsService;
    }

    public final void fetchVariations() {
        String header;
        try {
            if (WebFeatures.isFeatureSupported("GET_VARIATIONS_HEADER")) {
                header = VariationsHeaderReader.getVariationsHeader();
            } else {
                header = null;
            }
            // A null or empty header changes no stored state and schedules nothing.
            if (header != null && !header.isEmpty()) {
                // Stored before decoding, so it stays updated even if decoding or parsing then
                // fails.
                this.variationsHeader = header;
                // 10 = URL_SAFE | NO_WRAP
                byte[] decode = Base64.decode(header, 10);
                this.seedMessage = VariationsSeedParsed.parseFrom(decode, ProtoExtensionRegistry.empty());
                if (((Boolean) zzba.zzc().a(Flags.VARIATIONS_EXPERIMENTS_ENABLED)).booleanValue()) {
                    this.experimentsMessage = VariationsExperiments.parseFrom(decode, ProtoExtensionRegistry.empty());
                }
                if (!((Boolean) zzba.zzc().a(Flags.VARIATIONS_REFRESH_ENABLED)).booleanValue()) {
                    return;
                }
                if (!((Boolean) zzba.zzc().a(Flags.VARIATIONS_SCHEDULE_ENABLED)).booleanValue()) {
                    return;
                }
                // Reached only when both the refresh and schedule flags are on; the delay is read
                // as minutes.
                this.executor.schedule(new FetchTask(this, 6), ((Integer) zzba.zzc().a(Flags.VARIATIONS_REFRESH_MINUTES)).intValue(), TimeUnit.MINUTES);
            }
        } catch (IllegalArgumentException | ParseFailure e) {
            zzt.zzh().e("ChromeVariations", e);
        }
    }
}
