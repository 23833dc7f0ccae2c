// Stand-in for the Google Mobile Ads SDK (not served by the registry): only the members the app
// calls. A request carries nothing; no ad server is contacted.
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** No device is a test device of the stand-in. */
    public boolean isTestDevice(Context context) {
        // Always false here, while the SDK reports configured test devices as true.
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
