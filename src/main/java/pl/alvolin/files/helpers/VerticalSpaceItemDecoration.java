/*
 * Pads every RecyclerView item by the same constructor-given size on all four sides, not only on
 * the top and bottom.
 */
package pl.alvolin.files.helpers;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceSize;

    public VerticalSpaceItemDecoration(int verticalSpaceSize) {
        this.verticalSpaceSize = verticalSpaceSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Each item gets this offset on its own, so the gap between two neighbours is twice the
        // size. For example, 8 px each side gives 16 px between items.
        outRect.bottom = verticalSpaceSize;
        outRect.top = verticalSpaceSize;
        outRect.left = verticalSpaceSize;
        outRect.right = verticalSpaceSize;
    }
}
