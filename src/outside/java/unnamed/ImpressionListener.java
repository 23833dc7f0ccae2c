/*
 * Ad event listener whose only active handler is countImpression; every other event is ignored.
 * When the response config tracks impressions, it increments the impression counter held in the
 * owning session manager's stats.
 */
package unnamed;

public final class ImpressionListener implements AdEventListener {
    public final AdResponseConfig config;
    public final AdSessionManager owner;

    public ImpressionListener(AdResponseConfig config, AdSessionManager owner) {
        this.config = config;
        this.owner = owner;
    }

    @Override // unnamed.AdEventListener
    public final void onAdDismissed() {
    }

    @Override // unnamed.AdEventListener
    public final void onAdEnd() {
    }

    @Override // unnamed.AdEventListener
    public final void onAdExpanded() {
    }

    @Override // unnamed.AdEventListener
    public final void onEvent(AdEvent event, String first, String second) {
    }

    @Override // unnamed.AdEventListener
    public final void countImpression() {
        if (this.config.tracksImpressions) {
            AdSessionManager manager = this.owner;
            // Takes the manager's lock and then the stats lock, in that order, so other code
            // holding both must nest them the same way to avoid deadlock.
            synchronized (manager.lock) {
                ImpressionStats stats = manager.stats;
                synchronized (stats.lock) {
                    stats.impressionCount++;
                }
            }
        }
    }

    @Override // unnamed.AdEventListener
    public final void onAdOpened() {
    }
}
