/*
 * Binds the verification layout. mapBindings fills a five-slot array, slots 1 to 4 go to
 * VerifyBaseBinding, and slot 0, a FrameLayout root, stays here. No variables or observed fields
 * exist, so mDirtyFlags under the instance lock is the only state, set by invalidateAll and
 * cleared by executeBindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import free.androidtv.vpn.proxy.purevpn.R;

public class VerifyBinding extends VerifyBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtCode, 1);
        sViewsWithIds.put(R.id.btnDone, 2);
        sViewsWithIds.put(R.id.txtResend, 3);
        // This id comes from a different R class than the others, and its view is later cast to
        // the FrameLayout progressLayout.
        sViewsWithIds.put(com.gartedex.data.R.id.progressBar, 4);
    }
    // views
    private final FrameLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public VerifyBinding(BindingComponent bindingComponent, View root) {
        // Size 5 is the root slot plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VerifyBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (btnDone) comes first as doneButton and slot 3 (txtResend) comes last as
        // resendButton, so argument order differs from slot order.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (FrameLayout) bindings[4]
            , (EditText) bindings[1]
            , (Button) bindings[3]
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
        // Snapshot and reset happen under one lock, so a concurrent invalidateAll is not lost
        // between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
