// Stand-in for Google's User Messaging Platform (not served by the registry). With no consent
// service behind it, no consent is required and ads may be requested, unless a test has called
// setConsentStatus(REQUIRED): then ads wait until the consent form has been shown.
package com.google.android.ump;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    /**
     * Starts as not required here, while the SDK starts as unknown until consent information is
     * requested.
     */
    private int consentStatus = ConsentStatus.NOT_REQUIRED;

    public int getConsentStatus() {
        return consentStatus;
    }

    /** Test hook, and what the form does once the user has answered it. */
    public void setConsentStatus(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus != ConsentStatus.REQUIRED;
    }
}
