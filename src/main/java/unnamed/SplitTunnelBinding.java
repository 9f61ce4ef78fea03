/*
 * Binds the split tunnel layout. mapBindings fills a six-slot array, slots 1 to 5 go to
 * SplitTunnelBaseBinding, and slot 0, a LinearLayout root, stays here. No variables or observed
 * fields exist, so the binding's only state is mDirtyFlags, set by invalidateAll and cleared by
 * executeBindings under the instance lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import free.androidtv.vpn.proxy.purevpn.R;

public class SplitTunnelBinding extends SplitTunnelBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splitDetailLayout, 1);
        sViewsWithIds.put(R.id.btnSwitchLayout, 2);
        sViewsWithIds.put(R.id.btnSwitch, 3);
        sViewsWithIds.put(R.id.state, 4);
        sViewsWithIds.put(R.id.appList, 5);
    }
    // views
    private final LinearLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SplitTunnelBinding(BindingComponent bindingComponent, View root) {
        // Size 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SplitTunnelBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (appList) comes first and slot 4 (state) becomes stateText, so argument order
        // does not follow slot order.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (Switch) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            );
        // Slot 0 must be a LinearLayout here; any other root type fails this cast.
        this.rootLayout = (LinearLayout) bindings[0];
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
            // Any nonzero value counts as pending; after the constructor's invalidateAll it is 1,
            // so this returns true until a pass clears it.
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
