// Stand-in for Firebase Crashlytics, which the registry does not serve: only the members the app
// calls. It keeps the collection switch; nothing is collected or sent.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept in memory only, while the SDK persists it across runs.
        collectionEnabled = enabled;
    }
}
