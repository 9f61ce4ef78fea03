/*
 * Holds a split tunnel layout's views in public final fields: an app list, a switch with its
 * layout, a detail layout and a state text. The protected constructor passes localFieldCount to
 * ViewDataBinding, then stores each argument once as given, null included.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public abstract class SplitTunnelBaseBinding extends ViewDataBinding {


    // views
    public final RecyclerView appList;
    public final Switch btnSwitch;
    public final LinearLayout btnSwitchLayout;
    public final LinearLayout splitDetailLayout;
    public final TextView stateText;

    protected SplitTunnelBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView appList
        , Switch btnSwitch
        , LinearLayout btnSwitchLayout
        , LinearLayout splitDetailLayout
        , TextView stateText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appList = appList;
        this.btnSwitch = btnSwitch;
        this.btnSwitchLayout = btnSwitchLayout;
        this.splitDetailLayout = splitDetailLayout;
        this.stateText = stateText;
    }
}
