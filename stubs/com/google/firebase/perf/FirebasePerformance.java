// Stand-in for Firebase Performance Monitoring, which the registry does not serve: only the
// members the app calls. It keeps the collection switch; nothing is measured or sent.
package com.google.firebase.perf;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    private boolean collectionEnabled;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        // Kept in memory only, while the SDK persists it across runs.
        collectionEnabled = enabled;
    }
}
