/*
 * Holds a progress bar and a RecyclerView of a list layout in public final fields, which the
 * protected constructor sets once from its arguments.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

public abstract class ListLoadingBaseBinding extends ViewDataBinding {


    // views
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    protected ListLoadingBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
