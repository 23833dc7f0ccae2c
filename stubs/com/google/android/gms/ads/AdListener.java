// Stand-in for the Google Mobile Ads SDK (not served by the registry): callbacks of a banner load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
