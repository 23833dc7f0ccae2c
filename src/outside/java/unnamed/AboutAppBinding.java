/*
 * Data-binding class for the about-app layout, which has no variables: setVariable accepts none,
 * and one dirty flag records whether a rebind is pending. invalidateAll sets the flag and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports it, each under the instance
 * lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.telvovia.stb.emu.free.R;

public final class AboutAppBinding extends AboutAppLayoutBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags;

    public AboutAppBinding(ViewDataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        super(bindingComponent, view, textView, textView2);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Always false, since this binding takes no variables.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        idToIndex.put(R.id.copyright, 1);
        idToIndex.put(R.id.about_app_extra_description, 2);
    }
}
