/*
 * Draws the page's layout grid as vertical lines over the content, and shows itself only while the
 * preference named by showLayoutGridPreferenceKey is true. The constructor registers the view for
 * shared-preference changes, and each change re-reads that flag, sets visibility and posts a
 * redraw. setPageController stores a controller obtained from PageController.newRef together with
 * its view transform, and release() deletes both. onDraw maps each grid x position through that
 * transform into view pixels.
 */
package com.evtatec.nebo.editing.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.evtatec.atk.core.ViewTransform;
import com.evtatec.nebo.editing.R;
import com.evtatec.snt.core.LayoutGrid;
import com.evtatec.snt.core.PageController;

public class DebugView extends View implements SharedPreferences.OnSharedPreferenceChangeListener
{
  private static final float GRID_DASH_WIDTH = 5.0f;
  private static final float GRID_DASH_SPACE = 5.0f;
  private Paint gridPaint;
  private Path dashedLine;

  private PageController pageController;
  private ViewTransform viewTransform;

  public DebugView(Context context)
  {
    this(context, null, 0, 0);
  }

  public DebugView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0, 0);
  }

  public DebugView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    this(context, attrs, defStyleAttr, 0);
  }

  public DebugView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);

    PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);

    reloadPreferences();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
    // Any key change re-reads the flag; the changed key itself is not checked.
    reloadPreferences();
  }

  private void reloadPreferences()
  {
    Resources res = getResources();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    // A missing key reads as false, so the grid stays GONE until the preference is set.
    setVisibility(preferences.getBoolean(res.getString(R.string.showLayoutGridPreferenceKey), false) ? VISIBLE : GONE);
    postInvalidate();
  }

  public void setPageController(PageController pageController)
  {
    if (pageController != null)
    {
      // The new reference and transform are taken before release(), which deletes the held
      // controller, because the argument may be that same controller.
      PageController newController = PageController.newRef(pageController);
      ViewTransform newTransform = pageController.getViewTransform();
      release();
      this.pageController = newController;
      viewTransform = newTransform;
    }
    else
    {
      // A null argument only drops the held controller and transform, so onDraw then draws
      // nothing.
      release();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Dropping the dashed path makes the next onDraw rebuild it for the new height.
    dashedLine = null;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    Resources res = getResources();

    if (pageController != null && viewTransform != null)
    {
      final int viewHeight = getHeight();

      // The paint is built on the first draw and reused for every later frame.
      if (gridPaint == null)
      {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(1.0f);
        gridPaint.setDither(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeCap(Paint.Cap.SQUARE);
        gridPaint.setStrokeJoin(Paint.Join.MITER);
        gridPaint.setColor(ResourcesCompat.getColor(res, R.color.grid_color, getContext().getTheme()));
      }
      // Built from the height at the first draw after a size change and reused until the size
      // changes again. With 5 and 5, dashes
      // cover 0–5, 10–15, 20–25 and so on.
      if (dashedLine == null)
      {
        dashedLine = new Path();
        dashedLine.moveTo(0, 0);
        for (float y = 0; y < viewHeight; y += GRID_DASH_SPACE + GRID_DASH_WIDTH)
        {
          dashedLine.lineTo(0, y + GRID_DASH_WIDTH);
          dashedLine.moveTo(0, y + 2 * GRID_DASH_WIDTH);
        }
      }

      final LayoutGrid grid = pageController.getGrid();
      final int columnCount = grid.columnCount();

      canvas.save();
      float prevRight = 0;

      // Runs columnCount + 1 times: each pass draws a solid line at a column edge, and only the
      // first columnCount passes add the two dashed gutter lines, so the last edge closes the
      // grid.
      for (int i = 0; i <= columnCount; ++i)
      {
        final float cellLeft = viewTransform.mapX(grid.column(i));
        final float cellGutterLeft = viewTransform.mapX(grid.columnGutterLeft(i));
        final float cellGutterRight = viewTransform.mapX(grid.columnGutterRight(i));

        // Translations accumulate, so each one moves by the gap from the previous x; for a column
        // at 100 and its left gutter at 110 the origin moves by 100, then by 10. The origin thus
        // lands on each mapped x while lines and paths are drawn at x 0.
        canvas.translate(cellLeft - prevRight, 0);
        prevRight = cellLeft;
        canvas.drawLine(0, 0, 0, viewHeight, gridPaint);

        if (i < columnCount)
        {
          canvas.translate(cellGutterLeft - prevRight, 0);
          prevRight = cellGutterLeft;
          canvas.drawPath(dashedLine, gridPaint);

          canvas.translate(cellGutterRight - prevRight, 0);
          prevRight = cellGutterRight;
          canvas.drawPath(dashedLine, gridPaint);
        }
      }
      // Undoes all the accumulated translations.
      canvas.restore();
    }
  }

  /**
   * Calling it again does nothing more, because each field is nulled after delete().
   */
  public void release()
  {
    if (pageController != null)
    {
      pageController.delete();
      pageController = null;
    }

    if (viewTransform != null)
    {
      viewTransform.delete();
      viewTransform = null;
    }
  }
}
