// Stand-in for Google's User Messaging Platform (not served by the registry): a form with nothing
// to ask. Shown, it is answered and dismissed at once: consent counts as obtained.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // Marks consent obtained and shows nothing, while the SDK displays the form.
        UserMessagingPlatform.getConsentInformation(activity)
                .setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        listener.onConsentFormDismissed(null);
    }
}
