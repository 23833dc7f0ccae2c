/*
 * Callback with one method that receives a zzt result object.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzt;

public interface AdResultCallback {

    void onResult(zzt result);
}
