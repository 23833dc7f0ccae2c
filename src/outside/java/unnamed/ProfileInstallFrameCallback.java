/*
 * Choreographer frame callback that does one of two jobs, chosen by the constructor. It either
 * runs a wrapped Runnable on the frame, or posts a ContextTask to the main looper after a random
 * delay. On API 28 and later that handler comes from HandlerFactory.createAsync, otherwise it is a
 * plain main-looper Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class ProfileInstallFrameCallback implements Choreographer.FrameCallback {
    // 0: run the wrapped Runnable; 1: schedule delayed work for the wrapped Context.
    public final int mode;
    /**
     * Holds a Runnable when mode is 0 and a Context when mode is 1. The casts in doFrame depend on
     * this pairing.
     */
    public final Object payload;

    public ProfileInstallFrameCallback(Runnable runnable) {
        this.mode = 0;
        this.payload = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.mode) {
            case 0:
                ((Runnable) this.payload).run();
                return;
            default:
                Context context = (Context) this.payload;
                Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls
                // between 5000 and 5999 milliseconds.
                handler.postDelayed(new ContextTask(context, 3), new Random().nextInt(Math.max(1000, 1)) + 5000);
                return;
        }
    }

    /**
     * The initializer argument is not stored. Only the context is kept as the payload.
     */
    public ProfileInstallFrameCallback(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.mode = 1;
        this.payload = context;
    }
}
