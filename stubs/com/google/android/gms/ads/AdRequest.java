// Stand-in for the Google Mobile Ads SDK (not served by the registry): only the members the app
// calls. A request carries nothing; no ad server is contacted.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
