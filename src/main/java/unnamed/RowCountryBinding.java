package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.androidtv.vpn.proxy.purevpn.R;

/**
 * Holds the views of the country row. The fields are final and set once.
 */
public class RowCountryBinding extends ViewDataBinding {

    // views
    public final LinearLayout countryItem;
    public final ImageView flag;
    public final ImageView lock;
    public final TextView title;

    public RowCountryBinding(View root) {
        super(root);
        // The root must be the row's LinearLayout, or this throws ClassCastException.
        this.countryItem = (LinearLayout) root;
        // Looked up inside the row, so it is null when the row layout has no flag view.
        this.flag = root.findViewById(R.id.flag);
        this.lock = root.findViewById(R.id.lock);
        this.title = root.findViewById(R.id.title);
    }
}
