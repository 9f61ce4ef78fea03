/*
 * Binds a layout of a FrameLayout root and one inner FrameLayout, with no variables and nothing to
 * apply. mapBindings fills a two-slot array and both slots go to FrameContainerBaseBinding.
 * mDirtyFlags, under the instance lock, records whether a rebind pass is pending.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.gartedex.data.R;

public class FrameContainerBinding extends FrameContainerBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public FrameContainerBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrameContainerBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes containerLayout, and the view with id container, in slot 1,
        // becomes secondaryLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[1]
            );
        // containerLayout is the root here, so its tag is cleared in place of a separate root
        // field's.
        this.containerLayout.setTag(null);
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
        // Reading and zeroing the flags inside one lock means an invalidateAll racing with this
        // pass is either cleared by it or leaves the flag at 1 afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
