/*
 * Base for bindings that expose no views; it passes its arguments straight to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RootBaseBinding extends ViewDataBinding {


    protected RootBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
