// Stand-in for the data-binding library's ViewDataBinding (not served by Maven Central): the base
// of the app's row bindings, holding the root view of the inflated layout.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Writes bound variables into the views. The app's row layouts declare no variables, so, as
     * in the library for such layouts, there is nothing waiting to be written.
     */
    public void executePendingBindings() {
    }
}
