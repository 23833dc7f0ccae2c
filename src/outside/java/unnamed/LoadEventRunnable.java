/*
 * Delivers one load event to a listener. Kind 0 reports a cancelled load and any other kind a
 * completed one, passing the pair's halves with the data spec and event info.
 */
package unnamed;

import android.util.Pair;

public final class LoadEventRunnable implements Runnable {

	public final wg3 owner;

	public final Pair args;

	public final t33 dataSpec;

	public final ye3 loadEventInfo;

	public final int kind;

	public LoadEventRunnable(

			wg3 owner,

			Pair args,

			t33 dataSpec,

			ye3 loadEventInfo,

			int kind
	) {

		this.kind = kind;

		this.owner = owner;

		this.args = args;

		this.dataSpec = dataSpec;

		this.loadEventInfo = loadEventInfo;
	}

	@Override
	public final void run() {

		switch (kind) {

			case 0:

				// The listener is read from owner.k.Q when run executes, not at construction; the
				// pair must hold an Integer and a kg3, or the casts throw ClassCastException.
				w11 listener = (w11) owner.k.Q;

				listener.onLoadCanceled((Integer) args.first, (kg3) args.second, dataSpec, loadEventInfo);

				break;

			default:

				w11 listener1 = (w11) owner.k.Q;

				listener1.onLoadCompleted((Integer) args.first, (kg3) args.second, dataSpec, loadEventInfo);

				break;
		}
	}
}
