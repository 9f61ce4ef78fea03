/*
 * Holds two FrameLayout views of a container layout in public final fields, which the protected
 * constructor sets once from its arguments, null included.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameContainerBaseBinding extends ViewDataBinding {


    // views
    public final FrameLayout containerLayout;
    public final FrameLayout secondaryLayout;

    protected FrameContainerBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout containerLayout
        , FrameLayout secondaryLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.secondaryLayout = secondaryLayout;
    }
}
