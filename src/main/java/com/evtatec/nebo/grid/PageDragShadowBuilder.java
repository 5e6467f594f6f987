/*
 * Builds the drag shadow for a page view. The shadow is a rounded elevation background sized to
 * the page plus padding on every side, with the page drawn on top and clipped to rounded corners.
 * onProvideShadowMetrics must run before onDrawShadow, because it fills the rectangle and clip
 * path that drawing reuses.
 */
package com.evtatec.nebo.grid;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.evtatec.android.utils.DarkModeUtils;
import com.evtatec.nebo.R;

public class PageDragShadowBuilder extends View.DragShadowBuilder {
    private final Point mTouchPoint = new Point();
    private int mCornerRadius;
    private Path mClipPath = new Path();
    private RectF mRoundedClipRect = new RectF();
    private View mBackgroundView;
    private boolean mIsDarkMode = false;
    private Drawable mPageForeground;
    private Rect mViewRect;
    private int mPadding;

    /**
     * The page foreground is captured once here, so onDrawShadow can restore it after hiding it in
     * light mode.
     */
    protected PageDragShadowBuilder(View page, Point touch) {
        super(page);

        Context context = page.getContext();
        mTouchPoint.set(touch.x, touch.y);

        mCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.page_drag_shadow_corner);
        mPadding = context.getResources().getDimensionPixelSize(R.dimen.page_drag_shadow_padding);

        mViewRect = new Rect();

        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();

        mIsDarkMode = DarkModeUtils.isDarkMode(page);
        mPageForeground = getView().getForeground();

        mBackgroundView = new View(context);
        mBackgroundView.setBackground(ResourcesCompat.getDrawable(
                resources, com.evtatec.nebo.common.R.drawable.drag_elevation_rounded, theme));
    }

    protected static void startDrag(View page, ClipData data, Point touch) {
        final PageDragShadowBuilder shadow = new PageDragShadowBuilder(page, touch);
        final int flags = View.DRAG_FLAG_OPAQUE; // opaque drag shadow
        ViewCompat.startDragAndDrop(page, data, shadow, null, flags);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        final View view = getView();
        final int width = view.getMeasuredWidth();
        final int height = view.getMeasuredHeight();

        // Padding is added on both sides, so a 300 by 400 page with 10 px padding gives a 320 by
        // 420 shadow. The touch point shifts by 10 px so it stays on the same spot of the page,
        // and the max calls keep the size at least 1 and the touch point non-negative.
        mViewRect.set(0, 0, width + 2 * mPadding, height + 2 * mPadding);
        outShadowSize.set(Math.max(width + 2 * mPadding, 1), Math.max(height + 2 * mPadding, 1));
        outShadowTouchPoint.set(Math.max(mTouchPoint.x + mPadding, 0), Math.max(mTouchPoint.y + mPadding,0));

        // prepare clipping shape
        mRoundedClipRect.set(0.0f, 0.0f, width, height);
        // The clip covers only the page itself at the origin, which lines up with the page once
        // onDrawShadow translates the canvas by the padding.
        mClipPath.reset();
        mClipPath.addRoundRect(mRoundedClipRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        mBackgroundView.layout(mViewRect.left, mViewRect.top, mViewRect.right, mViewRect.bottom);
        mBackgroundView.draw(canvas);
        canvas.translate(mPadding, mPadding);
        final View view = getView();

        // In light mode the foreground is removed for this draw and put back afterwards, so the
        // page on screen keeps it; in dark mode the page is drawn with its foreground.
        if (!mIsDarkMode) {
            // remove page foreground
            view.setForeground(null);
        }

        canvas.clipPath(mClipPath);
        view.draw(canvas);

        if (!mIsDarkMode) {
            // restore page foreground
            view.setForeground(mPageForeground);
        }
    }
}
