/*
 * Reacts to lifecycle events for a bh0 activity, with kind choosing the behaviour: kind 0 acts on
 * ON_STOP, and any other kind tears down state on ON_DESTROY.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class ActivityLifecycleObserver implements x03 {

	public final int kind;

	public final bh0 owner;

	public ActivityLifecycleObserver(bh0 owner, int kind) {

		this.kind = kind;

		this.owner = owner;
	}

	@Override
	public final void c(a13 source, q03 event) {

		switch (kind) {

			case 0:

				Activity activity = owner;

				if (event == q03.ON_STOP) {

					Window w = activity.getWindow();

					if (w != null) {

						// peekDecorView returns null instead of creating a decor view, so an
						// activity without one is skipped.
						View v = w.peekDecorView();

						if (v != null) {

							v.cancelPendingInputEvents();
						}
					}
				}

				break;

			default:

				final bh0 host = owner;

				if (event == q03.ON_DESTROY) {

					host.k.k = null;

					// During a configuration-change recreation isChangingConfigurations is true,
					// so host.c().a() runs only on a real destroy.
					if (!host.isChangingConfigurations()) {

						host.c().a();
					}

					xg0 drawListener = host.M;

					Activity ma = drawListener.v;

					// The xg0 object is both a posted Runnable and an OnDrawListener, so both
					// registrations are removed, through the activity held in its v field.
					ma.getWindow().getDecorView().removeCallbacks(drawListener);

					ma.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawListener);
				}

				break;
		}
	}
}
