// Stand-in for the Google Mobile Ads SDK (not served by the registry): the banner view. There is no
// ad server, so every load ends in onAdFailedToLoad with "no fill", unless a test has called
// setFill(true): then a load ends in onAdLoaded and the view is an empty banner of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static boolean fill;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** Test hook: whether later loads are filled. */
    public static void setFill(boolean filled) {
        fill = filled;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Needs no ad unit id and calls back at once, while the SDK requires the id and loads
     * asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (adListener == null) {
            return;
        }
        if (fill) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        }
    }

    public void destroy() {
        adListener = null;
    }
}
