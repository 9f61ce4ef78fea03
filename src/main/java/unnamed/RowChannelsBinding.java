package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.androidtv.vpn.proxy.purevpn.R;

/**
 * Holds the views of the channel row. The fields are final and set once.
 */
public class RowChannelsBinding extends ViewDataBinding {

    // views
    public final LinearLayout itemChannels;
    public final ImageView channelImage;
    public final ImageView lock;
    public final TextView title;

    public RowChannelsBinding(View root) {
        super(root);
        // The root must be the row's LinearLayout, or this throws ClassCastException.
        this.itemChannels = (LinearLayout) root;
        this.channelImage = root.findViewById(R.id.channelImage);
        this.lock = root.findViewById(R.id.lock);
        // lock and title use the same ids as the country row, so the tests find both kinds of row
        // by these ids.
        this.title = root.findViewById(R.id.title);
    }
}
