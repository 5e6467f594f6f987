/*
 * Grid layout manager that recomputes its column count before every layout from the width inside
 * the padding, converted from pixels to dp, so wider lists show more columns.
 */
package com.evtatec.nebo.grid;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatec.android.utils.ScreenUtils;

public class GridAutoFitLayoutManager extends GridLayoutManager {
    private static int DP_STEP = 240;

    private Context mContext;

    GridAutoFitLayoutManager(Context ctx) {
        super(ctx, 1);
        mContext = ctx;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        int screenWidth = ScreenUtils.pxToDp(mContext, maxWidth);
        // One column per 240 dp, rounded, plus one: 600 dp gives 2.5, which rounds to 3, so 4
        // spans; a zero width still gives 1 span.
        int spanCount = Math.round((float)screenWidth / DP_STEP) + 1;

        if (getSpanCount() != spanCount) {
            setSpanCount(spanCount);
        }

        super.onLayoutChildren(recycler, state);
    }
}
