/*
 * Holds a left and a right part together as one result.
 */
package unnamed;

public final class ResultPair {
	public final LeftPart first;
	public final RightPart second;

	public ResultPair(LeftPart first, RightPart second) {
		this.first = first;
		this.second = second;
	}
}
