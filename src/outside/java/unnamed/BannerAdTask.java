/*
 * Banner load task: startLoad queues a FetchTask on the executor before the base class's own start
 * logic. resolveAdSize prefers an explicitly set size, then the container view's current size,
 * then the first size listed in the response. resolveHeightOffset decides from two flags and the
 * response whether the request's height offset applies.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzr;

import java.util.Iterator;
import java.util.concurrent.Executor;

public final class BannerAdTask extends BaseAdTask {
    public final View containerView;
    public final Context context;
    public final AdContentLoader loader;
    public final AdScheduler scheduler;
    public final AdOverlayHost adRequest;
    /**
     * Not final; when set, it overrides every response-derived size in resolveAdSize.
     */
    public zzr adSize;
    public final AdDimensions defaultSize;
    public final AdLoadConfig config;
    public final AdLoadListener listener;
    public final Executor executor;

    public BannerAdTask(AdTaskParams params, Context context, AdDimensions defaultSize, View view, AdOverlayHost adOverlayHost, AdLoadListener listener, AdContentLoader loader, AdScheduler scheduler, AdLoadConfig config, Executor executor) {
        super(params);
        this.context = context;
        this.containerView = view;
        this.adRequest = adOverlayHost;
        this.defaultSize = defaultSize;
        this.listener = listener;
        this.loader = loader;
        this.scheduler = scheduler;
        this.config = config;
        this.executor = executor;
    }

    @Override // unnamed.BaseAdTask
    public final void startLoad() {
        this.executor.execute(new FetchTask(this, 11));
        super.startLoad();
    }

    public final AdDimensions resolveAdSize() {
        zzr size = this.adSize;
        if (size != null) {
            // A size flagged zzi yields width -3, height 0 and a true third argument instead of
            // its own width and height.
            if (size.zzi) {
                return new AdDimensions(-3, 0, true);
            }
            return new AdDimensions(size.zze, size.zzb, false);
        }
        // If this flag is false, or some tag contains "FirstParty", the first entry of adSizes is
        // returned, so that list must then be non-empty or get(0) throws. Null tags are skipped.
        if (this.responseConfig.matchesContainerSize) {
            Iterator it = this.responseConfig.formatTags.iterator();
            // Without a first-party tag the container's own size is used.
            while (true) {
                if (!it.hasNext()) {
                    View view = this.containerView;
                    return new AdDimensions(view.getWidth(), view.getHeight(), false);
                }
                String tag = (String) it.next();
                if (tag != null && tag.contains("FirstParty")) {
                    break;
                }
            }
        }
        return (AdDimensions) this.responseConfig.adSizes.get(0);
    }

    public final int resolveHeightOffset() {
        // Zero is returned only when the check flag is on, the response asks for fluid height, and
        // the keep-offset flag is off; otherwise the request spec's offset applies.
        if (((Boolean) zzba.zzc().getValue(Flags.fluidHeightCheck)).booleanValue() && this.responseConfig.fluidHeight && !((Boolean) zzba.zzc().getValue(Flags.fluidHeightKeepOffset)).booleanValue()) {
            return 0;
        }
        return ((AdRequestSpec) this.adContext.request.spec).heightOffset;
    }
}
