/*
 * Relays callbacks to its ge3 owner, reading and updating that object's fields; onVideoSizeChanged
 * does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

public final class VideoRendererListener implements oi6 {
  public final ge3 owner;

  public VideoRendererListener(ge3 owner) {
    this.owner = owner;
  }

  @Override
  public final void a() {
      var videoRenderer = owner;
      // Nothing happens until E1 is set. Then the dispatcher's Handler, when present, gets a yq0
      // with the surface and the current elapsedRealtime, and H1 is set true whether or not a
      // handler exists.
      var surface = videoRenderer.E1;
      if (surface != null) {
          var eventDispatcher = videoRenderer.p1;
          var handler = (Handler) eventDispatcher.k;
          if (handler != null) {
              long elapsedRealtime = SystemClock.elapsedRealtime();
              handler.post(new yq0(eventDispatcher, surface, elapsedRealtime));
          }
          videoRenderer.H1 = true;
      }
  }

  @Override
  public final void c() {
      // The frame listener is optional; when p0 is null the call is ignored.
      wl1 frameListener = owner.p0;
      if (frameListener != null) {
          frameListener.a();
      }
  }

  @Override
  public final void onVideoSizeChanged(ri6 size) {
  }

  @Override
  public final void b() {
      ge3 videoRenderer = owner;
      // S0(0, 1) runs only while E1 is non-null.
      if (videoRenderer.E1 != null) {
          videoRenderer.S0(0, 1);
      }
  }
}
