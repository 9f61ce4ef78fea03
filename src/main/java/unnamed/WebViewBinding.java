/*
 * Binds a layout of a FrameLayout root and one WebView. mapBindings fills a two-slot array, slot 1
 * goes to WebViewBaseBinding, and slot 0 stays here as rootLayout. With no variables or observed
 * fields, mDirtyFlags under the instance lock is the only state a binding pass touches.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import free.androidtv.vpn.proxy.purevpn.R;

public class WebViewBinding extends WebViewBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
    }
    // views
    private final FrameLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public WebViewBinding(BindingComponent bindingComponent, View root) {
        // Size 2 is the root slot plus the webView id mapped to slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebViewBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebView) bindings[1]
            );
        // Slot 0 must hold a FrameLayout, since setTag is called on it straight away.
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
            // After construction the flag is 1, so this returns true until executeBindings sets it
            // back to 0.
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
