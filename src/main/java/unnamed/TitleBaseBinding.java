/*
 * Holds a CoordinatorLayout and a title TextView in public final fields, which the protected
 * constructor sets once from its arguments.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBaseBinding extends ViewDataBinding {


    // views
    public final CoordinatorLayout coordinatorLayout;
    public final TextView titleText;

    /**
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    protected TitleBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , CoordinatorLayout coordinatorLayout
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
    }
}
