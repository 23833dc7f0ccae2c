/*
 * Creates an offline-utils object for the stored context and load parameters in one of three ways:
 * through the CreatorProxy that zzs.zza returns for the named creator class, through a client's
 * zzo call, or as a default that is null. The zzaw argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaw;
import com.google.android.gms.ads.internal.client.zzco;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;

public final class OfflineUtilsLoader extends AdapterCreator {
    public final Context context;
    public final LoadParams loadParams;

    public OfflineUtilsLoader(zzaw zzawVar, Context context, LoadParams loadParams) {
        this.context = context;
        this.loadParams = loadParams;
    }

    @Override
    public final Object createRemote() {
        Context context = this.context;
        ObjectWrapper objectWrapper = new ObjectWrapper(context);
        try {
            // Any zzr, RemoteException or NullPointerException yields null rather than
            // propagating.
            return ((CreatorProxy) zzs.zza(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", LoaderName.OFFLINE_UTILS_CREATOR)).createOfflineUtils(objectWrapper, this.loadParams);
        } catch (zzr | RemoteException | NullPointerException e) {
            return null;
        }
    }

    @Override
    public final Object createWithClient(zzco zzcoVar) throws RemoteException {
        // Each call wraps the context in a new ObjectWrapper; a RemoteException from the client
        // propagates.
        return zzcoVar.zzo(new ObjectWrapper(this.context), this.loadParams, 260480000);
    }

    @Override
    public final Object createDefault() {
        return null;
    }
}
