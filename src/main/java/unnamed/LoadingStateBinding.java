/*
 * Binds the loading layout. mapBindings fills a six-slot array, slots 1 to 5 go to
 * LoadingStateBaseBinding, and slot 0, the FrameLayout root, stays in this class. There are no
 * variables or observed fields, so a binding pass only clears mDirtyFlags, which the instance lock
 * guards.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import free.androidtv.vpn.proxy.purevpn.R;

public class LoadingStateBinding extends LoadingStateBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.to, 1);
        sViewsWithIds.put(R.id.toFlag, 2);
        sViewsWithIds.put(R.id.state, 3);
        sViewsWithIds.put(R.id.loading_progress, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
    }
    // views
    private final FrameLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LoadingStateBinding(BindingComponent bindingComponent, View root) {
        // Size 6 is the root slot plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoadingStateBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the superclass: slot 5 (btnCancel) is cancelButton, slot 1 (to)
        // is toText and slot 2 (toFlag) is toFlagImage.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        // A view of the wrong type in any slot fails its cast with ClassCastException during
        // construction.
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
            // The field starts at -1 and the constructor's invalidateAll turns it into 1, so a
            // fresh binding reports pending work.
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
