package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import free.androidtv.vpn.proxy.purevpn.R;

/**
 * Holds the views of an app row in the split-tunnelling list. The fields are final and set once.
 */
public class ItemSplitTunnelingBinding extends ViewDataBinding {

    // views
    public final LinearLayout row;
    public final ImageView logo;
    public final CheckBox name;

    public ItemSplitTunnelingBinding(View root) {
        super(root);
        // The root must be the row's LinearLayout, or this throws ClassCastException.
        this.row = (LinearLayout) root;
        // findViewById gives null when the layout lacks the id.
        this.logo = root.findViewById(R.id.logo);
        this.name = root.findViewById(R.id.name);
    }
}
