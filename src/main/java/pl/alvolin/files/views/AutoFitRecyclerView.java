package pl.alvolin.files.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that, under a GridLayoutManager, sets the column count to as many elements as its
 * width holds (at least one). Other layout managers are left alone.
 */
public class AutoFitRecyclerView extends RecyclerView {
    private int elementSize;
    private int elementPadding;

    public AutoFitRecyclerView(Context context) {
        super(context);
    }

    public AutoFitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setElementSize(int elementSize) {
        this.elementSize = elementSize;
    }

    /**
     * The space the item decoration leaves on each side of an element.
     */
    public void setElementPadding(int elementPadding) {
        this.elementPadding = elementPadding;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (elementSize > 0 && getLayoutManager() instanceof GridLayoutManager) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int spanCount = Math.max(1, width / (elementSize + 2 * elementPadding));
            ((GridLayoutManager) getLayoutManager()).setSpanCount(spanCount);
        }
    }
}
