// Stand-in for the Google Mobile Ads SDK (not served by the registry): the error an ad load ends with.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
