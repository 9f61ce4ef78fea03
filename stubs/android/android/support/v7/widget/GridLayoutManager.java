// Stand-in for the support library's GridLayoutManager (support-v7 is not served by Maven
// Central): HORIZONTAL fills `spans` rows and grows sideways, VERTICAL fills `spans` columns.
package android.support.v7.widget;

import android.content.Context;
import android.widget.GridLayout;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int spans;
    private final int orientation;

    /**
     * reverseLayout is ignored, unlike the library, which reverses the item order.
     */
    public GridLayoutManager(Context context, int spans, int orientation, boolean reverseLayout) {
        this.spans = spans;
        this.orientation = orientation;
    }

    @Override
    void arrange(GridLayout grid) {
        if (orientation == HORIZONTAL) {
            grid.setOrientation(GridLayout.VERTICAL);
            grid.setColumnCount(GridLayout.UNDEFINED);
            grid.setRowCount(spans);
        } else {
            grid.setOrientation(GridLayout.HORIZONTAL);
            grid.setRowCount(GridLayout.UNDEFINED);
            grid.setColumnCount(spans);
        }
    }
}
