/*
 * Presents an xo2 as an ImmutableList by forwarding get, size and isPartialView to it on every
 * call.
 */
package unnamed;

public final class ReadOnlyListView extends ImmutableList
{

	final xo2 outer;

	public ReadOnlyListView(final xo2 outer) {
		this.outer = outer;
	}

	@Override
	public final Object get(final int n) {
		return this.outer.get(n);
	}

	@Override
	public final boolean isPartialView() {
		return this.outer.isPartialView();
	}

	@Override
	public final int size() {
		return this.outer.size();
	}
}
