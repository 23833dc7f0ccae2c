/*
 * Implements the overlay callback interface by forwarding four callbacks (zzdT, zzdU, zzdv, zzh)
 * to an optional delegate and ignoring the other seven. zzh also tells the host the overlay was
 * shown and zzdU tells it the overlay closed, each after the delegate call, so the host hears of
 * these even when the delegate is null.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzr;

public final class OverlayCallbackForwarder implements zzr {
    public final AdOverlayHost host;
    /**
     * May be null; each forwarding method checks it before calling.
     */
    public final zzr delegate;

    public OverlayCallbackForwarder(AdOverlayHost host, zzr delegate) {
        this.host = host;
        this.delegate = delegate;
    }

    @Override
    public final void zzdT() {
        zzr zzrVar = this.delegate;
        if (zzrVar != null) {
            zzrVar.zzdT();
        }
    }

    @Override
    public final void zzdU(int i) {
        zzr zzrVar = this.delegate;
        if (zzrVar != null) {
            zzrVar.zzdU(i);
        }
        this.host.onOverlayClosed();
    }

    @Override
    public final void zzdo() {
    }

    @Override
    public final void zzdp() {
    }

    @Override
    public final void zzdq() {
    }

    @Override
    public final void zzdv() {
        zzr zzrVar = this.delegate;
        if (zzrVar != null) {
            zzrVar.zzdv();
        }
    }

    @Override
    public final void zzdw() {
    }

    @Override
    public final void zzdx() {
    }

    @Override
    public final void zzdy() {
    }

    @Override
    public final void zzdz() {
    }

    @Override
    public final void zzh() {
        zzr zzrVar = this.delegate;
        if (zzrVar != null) {
            zzrVar.zzh();
        }
        this.host.onOverlayShown();
    }
}
