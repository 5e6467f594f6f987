/*
 * Draws an opaque drag shadow: the dragged view over a theme-colored rectangle inside a padded
 * elevation drawable. The constructor resolves the color, the padding and the background view
 * once. onProvideShadowMetrics sizes the shadow and fills the shared rectangles that onDrawShadow
 * reads, so the metrics call must come before drawing. startDrag logs, rather than throws, the
 * IllegalStateException that sizing can raise.
 */
package com.evtatec.nebo.common.view;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.nebo.common.R;
import com.evtatec.nebo.log.TechnicalLoggerProvider;

/**
 * Create a custom drag shadow.
 *
 * The view is drawn on top of a padded elevation background, with a rectangle filled with the
 * theme's background color behind it, so that the dragging shadow stays visible.
 */
public class CustomDragShadowBuilder extends View.DragShadowBuilder {
  /**
   * Touch position relative to the view, copied so later changes to the caller's Point don't move
   * it.
   */
  private final Point mTouchPoint = new Point();

  private int mBackgroundColor;
  private Paint mBackgroundPaint;
  private Rect mBackgroundRect;
  private View mBackgroundView;
  private int mPadding;
  private Rect mViewRect;

  protected CustomDragShadowBuilder(View v, Point point) {
    super(v);
    Context context = v.getContext();
    TypedValue colorBackgroundValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorBackground, colorBackgroundValue, true);
    mBackgroundColor = colorBackgroundValue.data;
    mBackgroundPaint = new Paint();
    mBackgroundPaint.setColor(mBackgroundColor);
    mBackgroundRect = new Rect();
    mTouchPoint.set(point.x, point.y);
    // Pixel margin on each side; it enlarges the shadow and offsets both the touch point and the
    // drawn view.
    mPadding = ScreenUtils.dpToPx(context, 22);
    mViewRect = new Rect();

    Resources resources = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Never attached to a parent, so onDrawShadow lays it out by hand before every draw.
    mBackgroundView = new View(context);
    mBackgroundView.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.drag_elevation_squared, theme));
  }

  /**
   * Returns true only if the drag started. Logging casts the application context to
   * TechnicalLoggerProvider, so that context must implement it.
   */
  protected static boolean startDrag(@Nullable View view, @Nullable ClipData data,
                                     @NonNull CustomDragShadowBuilder shadowBuilder) {
    boolean success = false;

    try {
      success = ViewCompat.startDragAndDrop(view, data, shadowBuilder, null, View.DRAG_FLAG_OPAQUE);
    } catch (IllegalStateException e) {
      // onProvideShadowMetrics() along the stack may fail with : "Drag shadow dimensions
      // must not be negative"
      if (view != null) {
        ((TechnicalLoggerProvider) view.getContext()
          .getApplicationContext()).provideTechnicalLogger()
          .logError(new IllegalStateException("Drag shadow dimensions must not be negative " +
            "(touchPoint = " + shadowBuilder.mTouchPoint +
            ", padding = " + shadowBuilder.mPadding +
            ", view width = " + view.getWidth() +
            ", view height = " + view.getHeight() + ")"));
      }
    }

    return success;
  }

  @Override
  public void onProvideShadowMetrics(@NonNull Point shadowSize, @NonNull Point touchPoint) {
    View view = getView();
    int viewWidth = view.getWidth();
    int viewHeight = view.getHeight();

    // The padding on each side leaves room for the elevation background around the view.
    mViewRect.set(0, 0, viewWidth + 2 * mPadding, viewHeight + 2 * mPadding);
    mBackgroundRect.set(mViewRect);
    mBackgroundRect.inset(mPadding, mPadding);
    shadowSize.set(viewWidth + 2 * mPadding, viewHeight + 2 * mPadding);
    touchPoint.set(mTouchPoint.x + mPadding, mTouchPoint.y + mPadding);
  }

  @Override
  public void onDrawShadow(@NonNull Canvas canvas) {
    mBackgroundView.layout(mViewRect.left, mViewRect.top, mViewRect.right, mViewRect.bottom);
    mBackgroundView.draw(canvas);
    // The fill is drawn after the elevation drawable and before the view, and covers only the
    // view's area.
    canvas.drawRect(mBackgroundRect, mBackgroundPaint);
    canvas.translate(mPadding, mPadding);
    getView().draw(canvas);
  }
}
