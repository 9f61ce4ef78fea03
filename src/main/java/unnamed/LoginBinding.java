/*
 * Binds the login layout. mapBindings fills a seven-slot array, and every slot, root included,
 * goes to LoginBaseBinding. No variables or observed fields exist, so a binding pass only clears
 * mDirtyFlags, which invalidateAll sets and hasPendingBindings reads under the instance lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import free.androidtv.vpn.proxy.purevpn.R;

public class LoginBinding extends LoginBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.username, 1);
        sViewsWithIds.put(R.id.password, 2);
        sViewsWithIds.put(R.id.checkboxShowPassword, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.btnGetPure, 5);
        // This id comes from a different R class than the other entries, yet its view is passed on
        // as the progressLayout FrameLayout.
        sViewsWithIds.put(com.gartedex.data.R.id.progressBar, 6);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public LoginBinding(BindingComponent bindingComponent, View root) {
        // Size 7 is the root slot plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the superclass: slot 0 is rootLayout, slot 5 (btnGetPure) is the
        // first button, and slot 1 (username) is the last argument.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (CheckBox) bindings[3]
            , (EditText) bindings[2]
            , (FrameLayout) bindings[6]
            , (EditText) bindings[1]
            );
        // rootLayout is the superclass field filled from slot 0, so the root is tagged through it.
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
