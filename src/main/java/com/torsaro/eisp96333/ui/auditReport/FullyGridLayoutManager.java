/*
 * A grid layout manager that sizes the list to fit all of its items instead of scrolling, so it
 * can sit inside a scrolling parent. onMeasure adds up one item size per row (or per column when
 * horizontal) and uses the first item for the other dimension. measureItem always measures the
 * view at position 0, so the result only fits when all items share one size.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Reused as an out-parameter for width and height; if a measurement fails it keeps the
     * previous values.
     */
    private int[] measuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Turning off vertical scrolling lets the enclosing view handle all scrolling.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Example: vertical, span 3, 7 items each 100 tall gives rows at i = 0, 3 and 6, so height
        // is 300; width is item 0's width.
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {

            // The measure specs use the UNSPECIFIED mode, so the item can take the size its own
            // layout params ask for.
            measureItem(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    measuredSize);

            if (getOrientation() == HORIZONTAL) {
                if (i % span == 0) {
                    width = width + measuredSize[0];
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + measuredSize[1];
                }
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        // EXACTLY replaces the computed size with the parent's size; the later cases are empty, so
        // falling through changes nothing and AT_MOST or UNSPECIFIED keep the computed value.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,
                             int[] measuredDimension) {
        try {
            // Positions past the item count leave measuredDimension as it was.
            if (position >= getItemCount()) return;

            // the first item's view is measured as a template for every position
            View view = recycler.getViewForPosition(0);
            if (view != null) {

                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                // The layout manager's padding is taken off the space given to the item before its
                // own width and height params are applied.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);

                // Margins are added so that row and column totals include the spacing around each
                // item.
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view is given back to the recycler so it can be used again for layout.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }

    }
}
