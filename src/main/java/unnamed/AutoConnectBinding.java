/*
 * Binds a layout whose FrameLayout root comes with a Toolbar and a second FrameLayout, with no
 * variables and nothing to apply. The public constructor has mapBindings gather the views into a
 * three-slot array. The private constructor splits that array between the superclass and its own
 * root field, then tags the root and marks the binding dirty. mDirtyFlags, guarded by the instance
 * lock, is the only per-instance state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.gartedex.data.R;

public class AutoConnectBinding extends LayoutBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.activity_auto_connect, 2);
    }
    // views
    private final FrameLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AutoConnectBinding(BindingComponent bindingComponent, View root) {
        // Size 3 is slot 0 for the root plus slots 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AutoConnectBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Slot 0 must hold the root view, because its tag is cleared here before setRootTag links
        // root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so no change needs a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
