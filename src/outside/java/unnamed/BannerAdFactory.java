/*
 * Supplies the three ways AdapterCreator can produce a banner ad object: a placeholder, an ad
 * built locally through the client factory, or one built through a remote client. Context, size,
 * ad unit id and options are fixed at construction and passed unchanged to whichever path is used.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaw;
import com.google.android.gms.ads.internal.client.zzco;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzr;

import java.util.Objects;

public final class BannerAdFactory extends AdapterCreator {
    public final zzr adSize;
    public final String adUnitId;
    public final LoadParams adOptions;
    public final Context context;
    public final zzaw clientFactory;

    public BannerAdFactory(zzaw clientFactory, Context context, zzr adSize, String adUnitId, LoadParams adOptions) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adOptions = adOptions;
        this.clientFactory = Objects.requireNonNull(clientFactory);
    }

    @Override // unnamed.AdapterCreator
    public final Object createPlaceholder() {
        zzaw.a(this.context, "banner");
        return new zzfh();
    }

    @Override // unnamed.AdapterCreator
    public final Object createAd() {
        return this.clientFactory.a.zza(this.context, this.adSize, this.adUnitId, this.adOptions, 1);
    }

    @Override // unnamed.AdapterCreator
    public final Object createRemoteAd(zzco remoteClient) throws RemoteException {
        // The remote path gets the context wrapped in RemoteContextWrapper rather than the raw
        // context, with the same size, ad unit id and options as the local path.
        RemoteContextWrapper contextWrapper = new RemoteContextWrapper(this.context);
        return remoteClient.zzb(contextWrapper, this.adSize, this.adUnitId, this.adOptions, 260480000);
    }
}
