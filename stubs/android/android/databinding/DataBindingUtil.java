// Stand-in for the data-binding library's DataBindingUtil and the layout-to-binding table that its
// compiler generates (not served by Maven Central): inflates a layout and wraps it in its binding.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import free.androidtv.vpn.proxy.purevpn.R;
import unnamed.ItemSplitTunnelingBinding;
import unnamed.RowChannelsBinding;
import unnamed.RowCountryBinding;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (layoutId == R.layout.row_country) {
            return (T) new RowCountryBinding(root);
        } else if (layoutId == R.layout.row_channels) {
            return (T) new RowChannelsBinding(root);
        } else if (layoutId == R.layout.item_split_tunneling) {
            return (T) new ItemSplitTunnelingBinding(root);
        }
        throw new IllegalArgumentException("The layout has no binding: " + layoutId);
    }
}
