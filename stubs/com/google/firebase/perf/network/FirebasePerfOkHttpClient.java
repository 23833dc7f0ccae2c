// Stand-in for Firebase Performance's OkHttp wrapper, which the registry does not serve: only the
// members the app calls. The call runs on OkHttp as it is; nothing is measured.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    /**
     * Calls pass straight through, while the SDK records their timings.
     */
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
