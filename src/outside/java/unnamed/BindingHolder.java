/*
 * A binding for a layout whose root is a FrameLayout holding a navigation host container, with no
 * bound variables. The constructor maps the views into slots, tags the root and requests a first
 * rebind. pendingFlags, guarded by this object's lock, records whether a rebind is still owed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

public final class BindingHolder extends MainBinding {
    /**
     * Maps the navigation host view id to slot 1 of the array that mapBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with all bits set so the binding counts as dirty at once; 1 means a rebind is pending
     * and 0 means none.
     */
    public long pendingFlags = -1L;
    public final FrameLayout root;

    static {
        viewIds.put(com.telvovia.stb.emu.free.R.id.nav_host_fragment, 1);
    }

    public BindingHolder(View view) {
        super(null, view, 0);
        Object[] bindings = DataBindingBase.mapBindings(view, 2, null, viewIds);
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[1];
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // unnamed.MainBinding
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the dirty flag.
            this.pendingFlags = 0L;
        }
    }

    @Override // unnamed.MainBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // unnamed.MainBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override // unnamed.MainBinding
    public final boolean setVariable(int i, Object obj) {
        // No variables are declared, so every variable id is refused.
        return false;
    }
}
