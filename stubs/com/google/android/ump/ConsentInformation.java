// Stand-in for Google's User Messaging Platform (not served by the registry). With no consent
// service behind it, no consent is required and ads may be requested.
package com.google.android.ump;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
    }

    public int getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }

    public boolean canRequestAds() {
        return true;
    }
}
