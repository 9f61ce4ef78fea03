/*
 * Binds the main screen layout. mapBindings fills an eighteen-slot array from the root view, and
 * the private constructor passes all of it, root included, to MainActivityBaseBinding in that
 * class's parameter order. The screen has no variables or observed fields, so setVariable and
 * onFieldChange always return false and executeBindings only clears mDirtyFlags. invalidateAll,
 * hasPendingBindings and executeBindings share that flag under the instance lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gartedex.data.R;

public class MainActivityBinding extends MainActivityBaseBinding  {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 1 (scrollView) and slot 16 (container) use the imported R class; the other ids
     * come from the fully qualified one.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.btnSettings, 2);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.progress, 3);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.connectLayout, 4);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.connectToImage, 5);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.connectToTitle, 6);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.btnConnect, 7);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.connectedLayout, 8);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.connectedImage, 9);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.connectedTo, 10);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.ipAddress, 11);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.ipProgress, 12);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.btnDisconnect, 13);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.animationView, 14);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.connectionType, 15);
        sViewsWithIds.put(R.id.container, 16);
        sViewsWithIds.put(free.androidtv.vpn.proxy.purevpn.R.id.containerChannels, 17);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public MainActivityBinding(BindingComponent bindingComponent, View root) {
        // Size 18 is slot 0 for the root plus the seventeen ids mapped to slots 1 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass expects, for example slot 2 (btnSettings) to
     * TextView and slot 15 (connectionType) to ImageView; a view of another type throws
     * ClassCastException.
     */
    private MainActivityBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 14 (animationView) comes first as the
        // LottieAnimationView, slot 0 goes in as the CoordinatorLayout root, and slot 1 comes last
        // as the ScrollView.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[14]
            , (Button) bindings[7]
            , (Button) bindings[13]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[10]
            , (ImageView) bindings[15]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[11]
            , (ProgressBar) bindings[12]
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[3]
            , (ScrollView) bindings[1]
            );
        // rootLayout here is the superclass field filled from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // A fresh binding thus goes from -1 to 1 during construction, and
                // hasPendingBindings stays true until executeBindings zeroes it.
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
