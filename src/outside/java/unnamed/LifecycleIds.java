/*
 * Exposes the view-tree lifecycle-owner id from R.id as a static final field, set at class load.
 */
package unnamed;

public abstract class LifecycleIds {

	static {

		view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
	}

	public static final int view_tree_lifecycle_owner;
}
