/*
 * Binds a layout of a CoordinatorLayout root and a title text. mapBindings fills a two-slot array,
 * and both slots, root included, go to TitleBaseBinding. With no variables or observed fields, a
 * binding pass only clears mDirtyFlags, which the instance lock guards.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import free.androidtv.vpn.proxy.purevpn.R;

public class TitleBinding extends TitleBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 1);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public TitleBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TitleBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes coordinatorLayout, and slot 1, id txt_title, becomes
        // titleText.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // coordinatorLayout is the root, so the tag is cleared on it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // The flag goes from its initial -1 to 1 here in the constructor, so
                // hasPendingBindings reports true until executeBindings zeroes it.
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
