/*
 * Adds block outlines, active-block clipping and motion prediction on top of PageView's rendering.
 * stylesheetChanged resolves the guide style under a model lock and copies its color and width
 * into a shared border paint. draw uses that paint to stroke shape items as rectangles and
 * section-border items as top and bottom lines, and hands every other item to the base class.
 * groupChanged first pops the clip left by the previous active block, then clips the next active
 * block to its box, so clips never nest across groups. Outlines appear only after
 * stylesheetChanged has built the paint at least once.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.LayoutItemObject;
import com.evtatec.atk.core.ModelLock;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.SWIGVectorMotionEvent;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.TransformUtils;
import com.evtatec.atk.core.VO_DOCUMENT_PRIVATE_T;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.atk.core.ui.OfflineSurfaceManager;
import com.evtatec.atk.core.ui.PageView;
import com.evtatec.snt.core.StyleUtils;

public class NeboPageView extends PageView
{
  private static final String TAG = "NeboPageView";

  /**
   * Toggled by drawOutlines; on by default, but it has no effect while mBorderPaint is still null.
   */
  private boolean mDrawBlockOutlines = true;
  /**
   * Built lazily and then updated in place by stylesheetChanged; while it is null, draw always
   * falls through to the base class.
   */
  private Paint mBorderPaint = null;

  public NeboPageView(DisplayMetrics displayMetrics, boolean standalone, OfflineSurfaceManager offlineSurfaceManager)
  {
    super(displayMetrics, standalone, offlineSurfaceManager);
    setLineWidthScale(0.5f);
  }

  public NeboPageView(DisplayMetrics displayMetrics, boolean standalone)
  {
    this(displayMetrics, standalone, null);
  }

  @Override
  public void draw(LayoutItemObject object,
                   String mime,
                   String bookmark,
                   Rectangle bbox,
                   Transform transform,
                   CustomContext context)
  {
    if (mBorderPaint != null && mDrawBlockOutlines)
    {
      // The box is mapped by the item transform, shrunk by the inset in those same units, and only
      // then converted to screen points.
      Rectangle mappedBox = TransformUtils.mapped(bbox, transform);

      // Example: stroke width 2 and mLineWidthScale 0.5 give an inset of 1, so a box 10 wide
      // shrinks to 8.
      float inset = mBorderPaint.getStrokeWidth() * context.mLineWidthScale;
      // A per-call copy, so the resolved color and scaled width never change the shared paint.
      Paint borderPaint = new Paint(mBorderPaint);
      borderPaint.setColor(resolveColor(mBorderPaint.getColor()));
      // The stroke width is kept in document units in the shared paint and scaled to screen pixels
      // here.
      borderPaint.setStrokeWidth(mBorderPaint.getStrokeWidth() * context.mDocToScreenScaling);

      mappedBox.inset(inset, inset);

      // points holds left, top, right, bottom in screen coordinates, at indexes 0 to 3.
      float[] points = context.mapToScreen(mappedBox.getLeft(), mappedBox.getTop(), mappedBox.getRight(), mappedBox.getBottom());
      if ("application/vnd.myscript.shape".equals(mime))
      {
        // Returning skips super.draw, so the outline replaces the base rendering for this item.
        context.canvas.drawRect(points[0], points[1], points[2], points[3], borderPaint);
        return;
      }
      else if ("application/vnd.myscript.section-borders".equals(mime))
      {
        // draw only the top/bottom section borders
        context.canvas.drawLine(points[0], points[1], points[2], points[1], borderPaint);
        context.canvas.drawLine(points[0], points[3], points[2], points[3], borderPaint);
        return;
      }
    }

    super.draw(object, mime, bookmark, bbox, transform, context);
  }

  @Override
  public void groupChanged(LayoutGroup group, CustomContext context)
  {
    try
    {
      // Pops the active-block clip saved by the previous group; without this, clips would nest and
      // save/restore calls would stop pairing up.
      if (context.needCanvasRestore)
      {
        context.canvas.restore();
        context.needCanvasRestore = false;
      }

      if (group != null)
      {
        Rectangle bbox = group.getBox();
        float contentWidth = bbox.getWidth();
        float contentHeight = bbox.getHeight();

        try {
          // Attribute lookups may throw; the catch below leaves the group unclipped, but it still
          // gets its scale and the base call.
          boolean isActivebBlock = "ActiveBlock".equals(group.getCustomAttribute("type"));
          String subType = group.getCustomAttribute("ActiveBlock_subType");
          boolean isDiagramOrMath = "com.evtatec.math".equals(subType)
                  || "com.evtatec.diagram".equals(subType);
          // Math and diagram active blocks use stretched font rendering
          setStretchedFontRenderingMode(isDiagramOrMath, context);

          // Clip active blocks to their box
          if (contentWidth > 0 && contentHeight > 0 && isActivebBlock)
          {
            // This save is undone either by the next groupChanged call or by the wrapper's
            // restoreCanvas, both of which check needCanvasRestore.
            context.canvas.save();
            float[] points = context.mapToScreen(bbox.getLeft(), bbox.getTop(),
                    bbox.getRight(), bbox.getBottom());
            context.canvas.clipRect(points[0], points[1], points[2], points[3]);
            context.needCanvasRestore = true;
          }
        } catch (Exception e) {
          // Unable to process attribute -> no Clip
          Log.e(TAG, "Invalid LayoutGroup", e);
        }
        // The scale falls back to 1.0, the default passed in, when the group has no such
        // attribute.
        context.scale = group.getCustomAttributeAsFloat("scale", 1.0f);
      }
    }
    finally
    {
      // Runs even after a failure, so the base class sees every group change.
      super.groupChanged(group, context);
    }
  }

  @Override
  public void drawWithPrediction(long currentTime,
                                 InkStroke stroke,
                                 CustomContext context,
                                 Transform transform,
                                 SWIGVectorMotionEvent vmotionEvents,
                                 boolean simulate)
  {
    super.drawWithPrediction(currentTime, stroke, context, transform, vmotionEvents, simulate);
  }

  @Override
  public void stylesheetChanged(Layout layout)
  {
    try
    {
      InkStyle style = null;
      // The lock covers only style resolution, and delete in the finally block releases it even
      // when resolveStyle throws.
      ModelLock lock = new ModelLock(layout);
      try
      {
        style = layout.resolveStyle(VO_DOCUMENT_PRIVATE_T.LayoutItemGuide.swigValue(), StyleUtils.getGUIDE_STYLE_NAME());
      }
      finally
      {
        lock.delete();
      }

      if (mBorderPaint == null)
      {
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
      }
      // Any exception here is logged, and the paint keeps whatever values it had before.
      mBorderPaint.setColor(style.getColor());
      mBorderPaint.setStrokeWidth(style.getWidth());
    }
    catch (Exception e)
    {
      Log.e(TAG, "Error during stylesheet changed", e);
    }
    finally
    {
      // The base class is notified whether or not the guide style could be resolved.
      super.stylesheetChanged(layout);
    }
  }

  public void drawOutlines(boolean draw)
  {
    mDrawBlockOutlines = draw;
  }

  @Override
  public boolean supportsMotionPrediction()
  {
    return true;
  }
}
