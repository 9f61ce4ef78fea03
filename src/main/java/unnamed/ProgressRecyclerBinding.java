/*
 * Binds a layout with a FrameLayout root, a RecyclerView and a progress bar. mapBindings fills a
 * three-slot array, slots 1 and 2 go to ProgressRecyclerBaseBinding, and slot 0 stays here as
 * rootLayout. Without variables or observed fields, mDirtyFlags under the instance lock is the
 * only state a binding pass touches.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import free.androidtv.vpn.proxy.purevpn.R;

public class ProgressRecyclerBinding extends ProgressRecyclerBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        // The progressBar id comes from a different R class than recyclerView's.
        sViewsWithIds.put(com.gartedex.data.R.id.progressBar, 2);
    }
    // views
    private final FrameLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ProgressRecyclerBinding(BindingComponent bindingComponent, View root) {
        // Size 3 is the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgressRecyclerBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes progressBar and slot 1 becomes recyclerView, the reverse of slot order.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so the flag is already 1 when the
        // pass it schedules runs.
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
