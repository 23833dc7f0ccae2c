/*
 * Records active-view state from decoder events and hands it on as JSON. onEvent writes the active
 * flag, a timestamp and the event into the shared state. notifyActiveView then builds JSON from
 * that state and, when a web view handle is set, queues a task with it on the executor.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.util.zze;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveViewReporter implements DecoderEventListener {
   public boolean isReady = false;
   public AdOverlayHost webViewHandle;
   public final ActiveViewState state;
   public final Executor executor;
   public boolean disabled;
   public final ActiveViewJsonBuilder jsonGenerator;
   public final Clock clock;

   public ActiveViewReporter(Executor executor, ActiveViewJsonBuilder jsonGenerator, Clock clock) {
      this.disabled = false;
      this.state = new ActiveViewState();
      this.executor = executor;
      this.jsonGenerator = jsonGenerator;
      this.clock = clock;
   }

   public final void notifyActiveView() {
      try {
         JSONObject json = this.jsonGenerator.build(this.state);
         if (this.webViewHandle != null) {
            this.executor.execute(new TaskRunnable(5, this, json));
         }

      } catch (JSONException e) {
         zze.zzb("Failed to call video active view js", e);
      }
   }

   @Override
   public final void onEvent(ActiveViewEvent event) {
      boolean active;
      // When disabled, every event is recorded as inactive whatever its own flag says.
      if (this.disabled) {
         active = false;
      } else {
         active = event.active;
      }

      ActiveViewState currentState = this.state;
      currentState.active = active;
      ViewabilityTracker tracker = (ViewabilityTracker)this.clock;
      tracker.getClass();
      // elapsedRealtime is the monotonic time since boot, unaffected by wall-clock changes.
      currentState.timestamp = SystemClock.elapsedRealtime();
      currentState.lastEvent = event;
      // Until isReady is set, events only update the state and nothing is sent.
      if (this.isReady) {
         this.notifyActiveView();
      }

   }
}
