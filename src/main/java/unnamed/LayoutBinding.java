/*
 * Abstract data-binding base class that keeps final references to one layout's frame layout and
 * toolbar; a subclass constructor supplies them along with the binding component, root view and
 * local field count.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

public abstract class LayoutBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final Toolbar toolbar;
    protected LayoutBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }
}
