/*
 * Holds the application context plus six AtomicReference slots, one per callback kind (HDMI,
 * player, state, error, event, track). Each slot starts empty, so other code can install or swap a
 * callback atomically at any time. The context is taken from getApplicationContext, not the
 * Application passed in.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class AppComponents {
   public final Context context;
   public final AtomicReference hdmiCallback;
   public final AtomicReference playerCallback;
   public final AtomicReference stateCallback;
   public final AtomicReference errorCallback;
   public final AtomicReference eventCallback;
   public final AtomicReference trackCallback;

   public AppComponents(Application application) {
      this.context = application.getApplicationContext();
      this.hdmiCallback = new AtomicReference();
      this.playerCallback = new AtomicReference();
      this.stateCallback = new AtomicReference();
      this.errorCallback = new AtomicReference();
      this.eventCallback = new AtomicReference();
      this.trackCallback = new AtomicReference();
   }
}
