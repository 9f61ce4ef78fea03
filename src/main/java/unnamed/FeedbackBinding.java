/*
 * Binds the feedback layout. mapBindings fills a seven-slot array from the root view, and the
 * private constructor hands slots 1 to 6 to FeedbackBaseBinding and keeps slot 0 as its
 * FrameLayout root. No variables or observable fields exist, so the only state is mDirtyFlags, set
 * by invalidateAll and cleared by executeBindings under the instance lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import free.androidtv.vpn.proxy.purevpn.R;

public class FeedbackBinding extends FeedbackBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating, 1);
        sViewsWithIds.put(R.id.issueLayout, 2);
        sViewsWithIds.put(R.id.slowSpeed, 3);
        sViewsWithIds.put(R.id.connectionIssue, 4);
        sViewsWithIds.put(R.id.unableToStream, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }
    // views
    private final FrameLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FeedbackBinding(BindingComponent bindingComponent, View root) {
        // Size 7 covers slot 0 for the root and the six ids mapped to slots 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedbackBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 6 (btnSubmit)
        // becomes submitButton and slot 1 (rating) becomes ratingBar.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (CheckBox) bindings[4]
            , (LinearLayout) bindings[2]
            , (AppCompatRatingBar) bindings[1]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[5]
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
            // Right after construction the flag is 1, so this stays true until the first
            // executeBindings pass sets it to 0.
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
