/*
 * Holds a state code and two int values; state 3 is treated as terminal.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzr;

public final class RequestState {
    public int state;
    public int value1;
    public int value2;

    public RequestState() {
        this.state = 0;
        this.value2 = 0;
        this.value1 = 0;
    }

    public boolean isTerminal() {
        return this.state == 3;
    }

    public static RequestState fromRequest(zzr request) {
        // Checked in order zzd, zzi, zzh giving states 3, 2, 0; otherwise state 1 takes zzf_2 as
        // value2 and zzc_2 as value1.
        return request.zzd ? new RequestState(3, 0, 0) : request.zzi ? new RequestState(2, 0, 0) : request.zzh ? new RequestState(0, 0, 0) : new RequestState(1, request.zzf_2, request.zzc_2);
    }

    public RequestState(int state, int value2, int value1) {
        this.state = state;
        this.value2 = value2;
        this.value1 = value1;
    }

    public RequestState(boolean unused, int state, int value1, int value2) {
        this.state = state;
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * All fields keep their default 0.
     */
    public RequestState(int i) {
    }
}
