/*
 * Draws a page's layout items (ink strokes, paths, arcs, text strings, single glyphs, images,
 * rectangles, lines and text decorations) onto the Android Canvas held by a CustomContext, mapping
 * document coordinates to screen pixels through the context's doc-to-screen matrix. styleChanged
 * copies a style's cached data into the context and configures its brush paint and stroker, and
 * the draw calls that follow read those context fields, so it must come before the drawing it
 * affects. Draw methods reuse the context's shared paints, paths and matrices, saving and
 * restoring paint style and color around each temporary change. Offscreen rendering runs
 * createOffscreenRender, then createDrawingContext and releaseDrawingContext around drawing into
 * the sprite's bitmap, then draw(Sprite) to copy it onto a page. Images come from a BitmapCache,
 * either loaded on the drawing thread or in a background task that invalidates the image area once
 * the load succeeds.
 */
package com.evtatec.atk.core.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evtatec.atk.core.CenterEllipticArc;
import com.evtatec.atk.core.DecorationType;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InkDecorationType;
import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.LayoutItemArc;
import com.evtatec.atk.core.LayoutItemDecoration;
import com.evtatec.atk.core.LayoutItemObject;
import com.evtatec.atk.core.LayoutItemPoint;
import com.evtatec.atk.core.LayoutItemString;
import com.evtatec.atk.core.LayoutItemStroke;
import com.evtatec.atk.core.MotionEvent;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.SWIGVectorMotionEvent;
import com.evtatec.atk.core.Sprite;
import com.evtatec.atk.core.TextImpl;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.TransformUtils;
import com.evtatec.atk.core.ui.utils.BestFontSelector;
import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.atk.core.ui.utils.InkStyleCacheData;
import com.evtatec.atk.core.ui.utils.SquareRootPathBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Implements the page view contract with CustomContext as the drawing context and
 * android.graphics.Path as the path type that stroke drawing hands back.
 */
public class PageView implements IPageView<CustomContext, Path>
{
  /**
   * Static and not final, so toggling it switches debug drawing for every instance at once:
   * translucent glyph boxes and, for multi-style strings, baseline, ascent and descent lines.
   */
  private static boolean DBG = false;
  private static final String TAG = "PageView";

  /**
   * Black with alpha 77 out of 255, roughly 30 percent opacity, used for the selection shadow.
   */
  private static final int SHADOW_COLOR = Color.argb(77, 0, 0, 0);
  /**
   * An arrow head's barbs start this fraction of the head size back from the tip; for a head size
   * of 8 the barbs start 6 units back.
   */
  private static final float ARROW_HEAD_RATIO = 0.75f;

  protected static final float DEFAULT_LINE_WIDTH_SCALE = 1.0f;

  /**
   * Indexes of the two points' coordinates in a four-float array, matching the x1, y1, x2, y2
   * order that mapToScreen returns for two points.
   */
  protected static final int PT1_X = 0;
  protected static final int PT1_Y = 1;
  protected static final int PT2_X = 2;
  protected static final int PT2_Y = 3;

  /**
   * Copied into each context by styleChanged and multiplied into the stroke width of text
   * decorations.
   */
  private float mLineWidthScale = DEFAULT_LINE_WIDTH_SCALE;
  /**
   * Stays 0 until setPixelSize is called; styleChanged copies the current value into the context.
   */
  protected float mPixelSize = 0.f;

  /**
   * Volatile because the drawing thread, background image loads and setBitmapCache may all touch
   * it; each user reads it once into a local, and the cache object itself serves as the lock for
   * lookups and loads.
   */
  private volatile BitmapCache mBitmapCache;
  /**
   * When true a missing image is loaded on the drawing thread during the draw; when false the load
   * goes to a background task and the current pass skips the image.
   */
  private boolean mDrawImageSynchronously = true;

  protected boolean mIsCachingStroke;
  private IUpdatableRendering mUpdatableRendering;

  /**
   * Owns the offscreen bitmaps, keyed by the int form of a sprite's batch ID.
   */
  private final OfflineSurfaceManager mOffscreenSurfaceManager;

  /**
   * Used to turn a pixel font size into scaled-density units before computing letter spacing.
   */
  protected float mScaledDensity;

  public PageView(DisplayMetrics displayMetrics, OfflineSurfaceManager offlineSurfaceManager)
  {
    this(displayMetrics, false, offlineSurfaceManager);
  }

  public PageView(DisplayMetrics displayMetrics, boolean isCachingStroke, OfflineSurfaceManager offlineSurfaceManager)
  {
    mIsCachingStroke = isCachingStroke;
    // Without a supplied manager the view creates its own.
    mOffscreenSurfaceManager = (offlineSurfaceManager == null)? new OfflineSurfaceManager() : offlineSurfaceManager;
    mScaledDensity = displayMetrics.scaledDensity;
  }

  // call this from the application, where needed
  public static void toggleTypesetBoxesDisplay()
  {
    // Flips the shared static flag, affecting all PageView instances.
    DBG = !DBG;
  }

  /**
   * Allow to register a custom, updatable rendering, which reacts to invalidate() method as its name implies
   * @param updatableRendering The rendering to be registered
   */
  public void setUpdatableRendering(IUpdatableRendering updatableRendering)
  {
    mUpdatableRendering = updatableRendering;
  }

  public void setBitmapCache(BitmapCache bitmapCache)
  {
    // The previous cache is cleared while holding its lock, so the clear cannot interleave with a
    // lookup or load in this class, which synchronize on the same object.
    BitmapCache lastBitmapCache = mBitmapCache;
    if (lastBitmapCache != null)
    {
      synchronized (lastBitmapCache)
      {
        lastBitmapCache.clear();
      }
    }
    mBitmapCache = bitmapCache;
  }

  public void setPixelSize(float pixelSize) {
    mPixelSize = pixelSize;
  }

  public void setLineWidthScale(float lineWidthScale) {
    mLineWidthScale = lineWidthScale;
  }

  private void configureSelectionShadow(Paint paint, float scale)
  {
    // Blur radius and downward offset grow with the doc-to-screen scaling; with scaling 10 the
    // blur is 0.9 px and the offset 3 px.
    paint.setShadowLayer(0.09f * scale, 0.f, 0.3f * scale, SHADOW_COLOR);
  }

  private void resetSelectionShadow(Paint paint)
  {
    // A zero radius removes the shadow layer from the shared paint.
    paint.setShadowLayer(0.f, 0.f, 0.f, Color.TRANSPARENT);
  }

  @Override
  public void draw(int color, CustomContext customContext)
  {
    // A fully transparent color draws nothing; otherwise the whole clip area is filled with the
    // color after inversion.
    if (Color.alpha(color) == 0) return;
    int c = resolveColor(color);
    Canvas canvas = customContext.canvas;
    canvas.drawColor(c);
  }

  @Override
  public void drawLine(Point b, Point e, CustomContext customContext, boolean beginArrowhead, boolean endArrowhead)
  {
    // A line with transparent ink is skipped entirely, before any paint state is touched.
    if (Color.alpha(customContext.mInkColor) == 0) return;
    Paint paint = customContext.getBrushPaint();
    // The brush paint is shared with other draw calls, so its style and color are saved here and
    // put back at the end.
    Paint.Style style = paint.getStyle();
    int color = paint.getColor();
    paint.setPathEffect(customContext.mIsDash ? customContext.getDashPathEffect() : null);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(customContext.mInkColor);
    if (customContext.mHasShadow)
      configureSelectionShadow(paint, customContext.mDocToScreenScaling);
    if (customContext.mIsDash && customContext.mHasShadow)
      throw new UnsupportedOperationException("Dash style with shadow is not supported");
    // Both endpoints are mapped in one call, giving screen x1, y1, x2, y2 in m.
    float[] m = customContext.mapToScreen(b.getX(), b.getY(), e.getX(), e.getY());
    // Both ends use the begin arrow size, converted to pixels by the context scale and the
    // doc-to-screen scaling.
    float arrowHeadSize = customContext.mInkStyle.getBeginArrowSize() * customContext.scale * customContext.mDocToScreenScaling;
    float arrowHeadOffset = arrowHeadSize * ARROW_HEAD_RATIO;
    // Screen-space direction from begin to end point; the begin arrow adds PI so its head points
    // away from the line.
    float angle = (float) Math.atan2(m[3] - m[1], m[2] - m[0]);
    Canvas canvas = customContext.canvas;
    // Only a dashed line without arrow heads on Android P or later goes through drawLine; every
    // other case builds a path, which can carry the arrow segments.
    if (!customContext.mIsDash || beginArrowhead || endArrowhead || Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
    {
      // The context's reusable path is reset first so segments from an earlier call do not remain.
      Path path = customContext.getAndroidPath();
      path.reset();
      path.moveTo(m[0], m[1]);
      path.lineTo(m[2], m[3]);
      if (beginArrowhead)
        drawArrow(path, m[0], m[1], (float) Math.PI + angle, arrowHeadOffset, arrowHeadSize);
      if (endArrowhead)
        drawArrow(path, m[2], m[3], angle, arrowHeadOffset, arrowHeadSize);
      canvas.drawPath(path, paint);
    }
    else
    {
      canvas.drawLine(m[0], m[1], m[2], m[3], paint);
    }
    // The dash effect, style and color are put back so the next user of the shared paint starts
    // from the configured state.
    paint.setPathEffect(null);
    paint.setStyle(style);
    paint.setColor(color);
    if (customContext.mHasShadow)
      resetSelectionShadow(paint);
  }

  /**
   * Strokes the ink into a fresh path in document coordinates, draws a screen-space copy, and
   * returns the untransformed path so the caller keeps document coordinates.
   */
  private Path draw(InkStroke inkStroke, CustomContext customContext, Transform transform)
  {
    Path androidPath = new Path();
    customContext.getAndroidStroker().stroke(inkStroke, transform, androidPath);

    // Copy the path before applying transform
    Path xformedPath = new Path(androidPath);
    xformedPath.transform(customContext.mDocToScreenMatrix);

    Paint paint = customContext.getBrushPaint();
    // With fill style, the path is first filled in the fill color and then drawn again with the
    // brush paint, so the outline lands on top of the fill.
    if (customContext.mIsFillStyle)
    {
      Paint.Style style = paint.getStyle();
      int color = paint.getColor();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(customContext.mFillColor);
      customContext.canvas.drawPath(xformedPath, paint);
      paint.setStyle(style);
      paint.setColor(color);
    }
    if (customContext.mHasShadow)
      configureSelectionShadow(paint, customContext.mDocToScreenScaling);
    // The dash effect is set only for this draw and cleared right after, so the shared paint does
    // not carry it into unrelated calls.
    paint.setPathEffect(customContext.mIsDash ? customContext.getDashPathEffect() : null);
    customContext.canvas.drawPath(xformedPath, paint);
    paint.setPathEffect(null);
    if (customContext.mHasShadow)
      resetSelectionShadow(paint);
    return androidPath;
  }

  private Path draw(com.evtatec.atk.core.Path path, CustomContext customContext, Transform transform)
  {
    // Returns null without drawing when the ink width is zero or negative and the style is not
    // filled; Float.compare(0, w) >= 0 holds for w = 0 and w = -1 but not for w = 0.5.
    if ((Float.compare(0.f, customContext.mInkWidth) >= 0) && !customContext.mIsFillStyle) return null;

    // Copy the path and apply the transform
    com.evtatec.atk.core.Path xformedInkPath = (transform != null)? TransformUtils.mapped(path, transform) : path;

    Path androidPath = new Path();
    customContext.getAndroidStroker().stroke(xformedInkPath, androidPath);

    // Copy the android path
    Path xformedAndroidPath = new Path(androidPath);
    xformedAndroidPath.transform(customContext.mDocToScreenMatrix);

    Paint paint = customContext.getBrushPaint();
    if (customContext.mIsFillStyle)
    {
      Paint.Style style = paint.getStyle();
      int color = paint.getColor();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(customContext.mFillColor);
      customContext.canvas.drawPath(xformedAndroidPath, paint);
      paint.setStyle(style);
      paint.setColor(color);
    }
    if (customContext.mHasShadow)
      configureSelectionShadow(paint, customContext.mDocToScreenScaling);
    paint.setPathEffect(customContext.mIsDash ? customContext.getDashPathEffect() : null);
    customContext.canvas.drawPath(xformedAndroidPath, paint);
    paint.setPathEffect(null);
    if (customContext.mHasShadow)
      resetSelectionShadow(paint);
    return androidPath;
  }

  /**
   * Draws an already built Android path given in document coordinates; unlike the stroke overloads
   * it applies no dash effect or shadow.
   */
  @Override
  public void draw(Path path, CustomContext customContext)
  {
    // Copy the path before applying transform
    Path xformedAndroidPath = new Path(path);
    xformedAndroidPath.transform(customContext.mDocToScreenMatrix);

    Paint paint = customContext.getBrushPaint();
    if (customContext.mIsFillStyle)
    {
      Paint.Style style = paint.getStyle();
      int color = paint.getColor();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(customContext.mFillColor);
      customContext.canvas.drawPath(xformedAndroidPath, paint);
      paint.setStyle(style);
      paint.setColor(color);
    }
    customContext.canvas.drawPath(xformedAndroidPath, paint);
  }

  @Override
  public void draw(long batchId, InkStroke inkStroke, CustomContext customContext, Transform transform)
  {
    // The stroke is deleted in the finally block, so deletion happens whether drawing succeeds or
    // throws.
    try
    {
      draw(inkStroke, customContext, transform);
    }
    finally
    {
      inkStroke.delete();
    }
  }

  @Override
  public Path draw(LayoutItemStroke layoutItemStroke, CustomContext customContext, Transform transform)
  {
    try
    {
      // Returns the document-space path built by the private stroke overload, and deletes the
      // layout item on every exit path.
      return draw(layoutItemStroke.getInkStroke(), customContext, transform);
    }
    finally
    {
      layoutItemStroke.delete();
    }
  }

  @Override
  public void drawWithPrediction(long batchId, InkStroke inkStroke, CustomContext customContext, Transform transform, SWIGVectorMotionEvent events, boolean synchronous)
  {
    // Each predicted event overwrites x, y and t on the path's last point object and appends it
    // with lineTo, extending the stroke's own path before it is drawn.
    com.evtatec.atk.core.Path path = inkStroke.getPath();
    if (!events.isEmpty()) {
      PointerInfo queue = inkStroke.getPath().getBack();
      for (MotionEvent motionEvent : events) {
        queue.setX((float) motionEvent.getX());
        queue.setY((float) motionEvent.getY());
        queue.setT(motionEvent.getT());
        path.lineTo(queue);
      }
    }
    draw(path, customContext, transform);
  }

  @Override
  public void drawPath(String stringImplem, com.evtatec.atk.core.Path path, InkStyle style, boolean recognized, CustomContext context)
  {
    // The style is applied to the context first, so width, colors and fill settings for this path
    // are in place before drawing without a transform.
    styleChanged(style, context);
    draw(path, context, null);
  }

  /**
   * X of the point at parametric angle phi on an axis-aligned ellipse centered at the origin; ry
   * does not enter the result, and rx = 10 at phi = 0 gives 10.
   */
  protected float ellipsePointX_SVG(float rx, float ry, float phi)
  {
    rx = (float) (rx * Math.cos(phi));
    return rx;
  }

  /**
   * Y of the same parametric point; ry = 5 at phi = PI/2 gives 5.
   */
  protected float ellipsePointY_SVG(float rx, float ry, float phi)
  {
    ry = (float) (ry * Math.sin(phi));
    return ry;
  }

  @Override
  public void draw(LayoutItemArc layoutItemArc, CustomContext customContext, Transform transform)
  {
    try
    {
      // The arc comes in center form: center, radii rx and ry, rotation phi, start and sweep
      // angles in radians.
      CenterEllipticArc arc = layoutItemArc.getCenterParametrization();
      if (transform != null && !transform.isIdentity())
      {
        // center
        Point p = transform.map(arc.getCx(), arc.getCy());
        arc.setCx(p.getX());
        arc.setCy(p.getY());

        // axes
        Transform tmpTransform = customContext.getArcTransformCenterTmp();
        tmpTransform.setIdentity();
        tmpTransform.rotate2(arc.getPhi());
        Point origin = transform.map(0.f, 0.f);
        Point dx = tmpTransform.map(arc.getRx(), 0.f);
        Point dy = tmpTransform.map(0.f, arc.getRy());
        dx = transform.map(dx.getX(), dx.getY());
        dy = transform.map(dy.getX(), dy.getY());
        dx.set(dx.getX() - origin.getX(), dx.getY() - origin.getY());
        dy.set(dy.getX() - origin.getX(), dy.getY() - origin.getY());
        arc.setPhi((float) Math.atan2(dx.getY(), dx.getX()));
        arc.setRx(dx.length());
        arc.setRy(dy.length());
      }
      float ry = arc.getRy();
      float rx = arc.getRx();
      float phi = arc.getPhi();
      float startAngle = arc.getStartAngle();
      float sweepAngle = arc.getSweepAngle();
      // Canvas arc calls take degrees, so both angles are converted; a sweep of PI becomes 180.
      float canvasStartAngle = (float) Math.toDegrees(startAngle);
      float canvasSweepAngle = (float) Math.toDegrees(sweepAngle);

      // A sweep whose magnitude reaches this constant in either direction is drawn as a closed
      // oval instead of an arc.
      boolean isOval = sweepAngle >= 6.282185307179586 ||
              sweepAngle <= -6.282185307179586;

      // Built as translate to the center, then rotate by phi, then prefixed with doc-to-screen, so
      // a point in the ellipse's local frame is placed on the page first and then mapped to the
      // screen.
      Matrix arcTransform = customContext.getArcTransformMatrix();
      arcTransform.reset();
      arcTransform.setTranslate(arc.getCx(), arc.getCy());
      // The rotation is skipped only when phi is exactly zero.
      if (Float.compare(phi, 0.f) != 0)
        arcTransform.preRotate((float) Math.toDegrees(phi));
      arcTransform.setConcat(customContext.mDocToScreenMatrix, arcTransform);

      Paint paint = customContext.getBrushPaint();
      float savePaintStrokeWidth = paint.getStrokeWidth();
      paint.setStrokeWidth(savePaintStrokeWidth);

      // Any dashed style makes arc drawing throw here, before any fill or outline is drawn.
      if (customContext.mIsDash)
        throw new UnsupportedOperationException("Dash style is not supported with arcs and ovals");
      if (customContext.mIsDash && customContext.mHasShadow)
        throw new UnsupportedOperationException("Dash style with shadow is not supported");

      int fillColor = customContext.mFillColor;
      // The fill is drawn only for fill style with a non-transparent fill color, in the ellipse's
      // local frame by concatenating the arc transform onto the canvas between save and restore.
      if (customContext.mIsFillStyle && Color.alpha(fillColor) != 0)
      {
        Paint.Style savePaintStyle = paint.getStyle();
        int savePaintColor = paint.getColor();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);

        customContext.canvas.save();
        customContext.canvas.concat(arcTransform);

        if (isOval)
          customContext.canvas.drawOval(-rx, -ry, rx, ry, paint);
        else
          customContext.canvas.drawArc(-rx, -ry, rx, ry, canvasStartAngle, canvasSweepAngle, false, paint);

        customContext.canvas.restore();
        paint.setStyle(savePaintStyle);
        paint.setColor(savePaintColor);
      }
      // The outline path is built in local coordinates and transformed, rather than concatenated
      // onto the canvas, so the paint's stroke width stays in screen pixels instead of being
      // scaled by the arc transform.
      if (Color.alpha(customContext.mInkColor) != 0)
      {
        Paint.Style savePaintStyle = paint.getStyle();
        int savePaintColor = paint.getColor();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(customContext.mInkColor);
        if (customContext.mHasShadow)
          configureSelectionShadow(paint, customContext.mDocToScreenScaling);
        Path androidPath = customContext.getAndroidPath();
        androidPath.reset();
        if (isOval)
          androidPath.addOval(-rx, -ry, rx, ry, Path.Direction.CCW);
        else
          androidPath.addArc(-rx, -ry, rx, ry, canvasStartAngle, canvasSweepAngle);
        InkDecorationType firstArrowsType = layoutItemArc.getFirstDecoration();
        InkDecorationType lastArrowsType = layoutItemArc.getLastDecoration();
        // Arrow heads are added in the same local frame, so they get the same rotation and
        // placement as the arc.
        if (firstArrowsType == InkDecorationType.ARROW_HEAD || lastArrowsType == InkDecorationType.ARROW_HEAD)
        {
          float arrowHeadSize = customContext.mInkStyle.getBeginArrowSize() * customContext.scale;
          float arrowHeadOffset = arrowHeadSize * ARROW_HEAD_RATIO;
          // The end tangent is approximated by a point one hundredth of the sweep away; for a
          // sweep of PI/2 that step is about 0.0157 radians.
          float deltaAngle = sweepAngle / 100.f;
          if (firstArrowsType == InkDecorationType.ARROW_HEAD)
          {
            // The start point minus a point slightly inside the arc gives the direction pointing
            // outward at the start, so the head points away from the arc.
            float x1 = ellipsePointX_SVG(rx, ry, startAngle);
            float y1 = ellipsePointY_SVG(rx, ry, startAngle);
            float phi2 = startAngle + deltaAngle;
            float x2 = ellipsePointX_SVG(rx, ry, phi2);
            float y2 = ellipsePointY_SVG(rx, ry, phi2);
            double angle = 0;
            // Any Throwable is passed on unchanged through rethrow, without wrapping.
            try
            {
              angle = Math.atan2(y1 - y2, x1 - x2);
            }
            catch (Throwable e)
            {
              throw rethrow(e);
            }
            drawArrow(androidPath, x1, y1, (float) angle, arrowHeadOffset, arrowHeadSize);
          }
          if (lastArrowsType == InkDecorationType.ARROW_HEAD)
          {
            // For the end arrow the tip is at start plus sweep and the neighbor steps back by
            // deltaAngle, so again the head points outward.
            float phi2 = startAngle + sweepAngle;
            float x1 = ellipsePointX_SVG(rx, ry, phi2);
            float y1 = ellipsePointY_SVG(rx, ry, phi2);
            phi2 = phi2 - deltaAngle;
            float x2 = ellipsePointX_SVG(rx, ry, phi2);
            float y2 = ellipsePointY_SVG(rx, ry, phi2);
            double angle = 0;
            try
            {
              angle = Math.atan2(y1 - y2, x1 - x2);
            }
            catch (Throwable e)
            {
              throw rethrow(e);
            }
            drawArrow(androidPath, x1, y1, (float) angle, arrowHeadOffset, arrowHeadSize);
          }
        }
        // The path, arrow heads included, goes from the local frame to the screen in one
        // transform.
        androidPath.transform(arcTransform);
        customContext.canvas.drawPath(androidPath, paint);
        paint.setStrokeWidth(savePaintStrokeWidth);
        paint.setStyle(savePaintStyle);
        paint.setColor(savePaintColor);
        if (customContext.mHasShadow)
          resetSelectionShadow(paint);
      }
    }
    finally
    {
      layoutItemArc.delete();
    }
  }

  /**
   * Point items are deleted without drawing anything.
   */
  @Override
  public void draw(LayoutItemPoint layoutItemPoint, CustomContext customContext, Transform transform)
  {
    layoutItemPoint.delete();
  }

  @Override
  public void draw(LayoutItemString layoutItemString, CustomContext customContext, Transform transform)
  {
    try
    {
      // Only the transform's translation and scale are read; with no transform they stay at
      // identity values.
      float tx = 0.0f;
      float ty = 0.0f;
      float sx = 1.0f;
      float sy = 1.0f;
      if (transform != null)
      {
        tx = transform.getXTranslate();
        ty = transform.getYTranslate();
        sx = transform.getXScale();
        sy = transform.getYScale();
      }
      TextPaint paint = customContext.getStringPaint();
      // Each glyph box starts at its parallelogram origin plus translation and extends by the
      // scaled width and height, filled in a random translucent color; each glyph is deleted after
      // use.
      if (DBG)
      {
        for (int i = 0; i < layoutItemString.getGlyphCount(); ++i)
        {
          Glyph glyph = layoutItemString.getGlyphAt(i);
          float lx = glyph.getParallelogramX() + tx;
          float ly = glyph.getParallelogramY() + ty;
          float rx = lx + sx * glyph.getParallelogramUX();
          float ry = ly + sy * glyph.getParallelogramVY();
          paint.setColor(Color.argb(100,
            new Random().nextInt(255),
            new Random().nextInt(255), 
            new Random().nextInt(255)));
          float[] m = customContext.mapToScreen(lx, ly, rx, ry);
          paint.setStyle(Paint.Style.FILL);
          customContext.canvas.drawRect(m[0], m[1], m[2], m[3], paint);
          paint.setStyle(Paint.Style.STROKE);
          glyph.delete();
        }
      }
      // Stretched rendering is chosen when the context requests it or the first style's font
      // family contains "STIX"; glyphs are then drawn one by one, each fitted to its own box.
      boolean stretchedFontRendering = customContext.mStretchedFontRendering || (layoutItemString.getStyleCount() > 0 && layoutItemString.getStyleAt(0).getFontFamily().contains("STIX"));
      if (stretchedFontRendering)
      {
        Paint glyphPaint = customContext.getGlyphPaint();
        if (customContext.mHasShadow)
          configureSelectionShadow(glyphPaint, customContext.mDocToScreenScaling);

        // Each style covers an inclusive glyph range from..to, and each glyph is drawn with that
        // range's style and deleted in finally.
        int styleCount = layoutItemString.getStyleCount();
        for (int i = 0; i < styleCount; ++i)
        {
          int fromGlyph = layoutItemString.getStyleRangeAt_fromGlyph(i);
          int toGlyph = layoutItemString.getStyleRangeAt_toGlyph(i);
          InkStyle inkStyle = layoutItemString.getStyleAt(i);
          while (fromGlyph <= toGlyph)
          {
            Glyph glyph = layoutItemString.getGlyphAt(fromGlyph);
            try
            {
              draw(glyph, inkStyle, customContext, transform);
            }
            finally
            {
              glyph.delete();
            }
            ++fromGlyph;
          }
        }
        if (customContext.mHasShadow)
          resetSelectionShadow(glyphPaint);
      }
      else
      {
        if (customContext.mHasShadow)
          configureSelectionShadow(paint, customContext.mDocToScreenScaling);
        // Otherwise the whole label is drawn as text, placed from the first glyph's position and
        // baseline.
        Glyph firstGlyph = layoutItemString.getGlyphAt(0);
        float vy = firstGlyph.getParallelogramVY();
        // ly0 is the first glyph's bottom. With line metrics the baseline sits (1 - linesBaseLine)
        // * vy above it, so y = 100, vy = 20, baseline 0.8 gives ly0 = 120, offset 4, ly = 116 +
        // ty. Without metrics the offset equals ly0, so ly reduces to ty.
        float ly0 = firstGlyph.getParallelogramY() + sy * vy;
        float baselineOffset = firstGlyph.hasLines() ? (1.0f - firstGlyph.getLinesBaseLine()) * vy : ly0;
        float offset_x = firstGlyph.getParallelogramX();
        boolean hasSlices = firstGlyph.hasSlices();
        // With slices the start moves right by that fraction of the glyph width; 0.1 of a width of
        // 30 adds 3.
        if (hasSlices)
          offset_x += firstGlyph.getSlicesLeft() * firstGlyph.getParallelogramUX();
        // The first glyph is deleted as soon as its metrics are read.
        firstGlyph.delete();
        offset_x += tx;
        float ly = ly0 + ty - baselineOffset;
        int styleCount = layoutItemString.getStyleCount();
        // A single style sets the string paint directly and draws the label with one drawText
        // call.
        if (styleCount == 1)
        {
          InkStyleCacheData iscd = InkStyleCacheData.getData(layoutItemString.getStyleAt(0), InkStyleCacheData.COLOR | InkStyleCacheData.FONT_PROPERTIES);
          // Pixel font size is the style size times the context scale times the fifth entry of the
          // context's doc-to-screen array, rounded to an int.
          int fontSize = Math.round(iscd.fontSize * customContext.scale * customContext.mDocToScreenArray[4]);

          paint.setStyle(Paint.Style.FILL);
          paint.setColor(resolveColor(iscd.color));
          paint.setTypeface(FontManager.getTypeface(iscd));
          paint.setTextSize(fontSize);
          // Letter spacing is computed from the size in scaled-density units; 42 px at a scaled
          // density of 3 is 14.
          paint.setLetterSpacing(FontManager.computeLetterSpacing(iscd.isDefaultFont, fontSize / mScaledDensity));

          String label = layoutItemString.getLabel();

          float offset = 0;
          // Without slices, the left bound of the first character's outline is measured and
          // subtracted later, so the visible ink rather than the glyph origin starts at offset_x.
          if (!hasSlices)
          {
            Path path = new Path();
            paint.getTextPath(label, 0, 1, 0.f, 0.f, path);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            offset = bounds.left;
          }

          float[] m = customContext.mapToScreen(offset_x, ly);
          customContext.canvas.drawText(label, m[0] - offset, m[1], paint);
        }
        else
        {
          // Several styles become one SpannableString, with a CustomTextSpan per style range laid
          // out by a StaticLayout.
          String label = layoutItemString.getLabel();
          SpannableString spannableString = new SpannableString(label);

          TextImpl textImpl = new TextImpl(label);
          InkStyleCacheData iscd = null;
          for (int i = 0; i < styleCount; ++i)
          {
            int fromGlyph = layoutItemString.getStyleRangeAt_fromGlyph(i);
            int toGlyph = layoutItemString.getStyleRangeAt_toGlyph(i);
            // Glyph indexes are turned into UTF-16 indexes through TextImpl, because spans are set
            // on char positions and a glyph can cover more than one char.
            int fromIndex = textImpl.getGlyphUtf16BeginAt(fromGlyph);
            int toIndex = textImpl.getGlyphUtf16EndAt(toGlyph);
            InkStyleCacheData currentIscd = InkStyleCacheData.getData(layoutItemString.getStyleAt(i), InkStyleCacheData.COLOR | InkStyleCacheData.FONT_PROPERTIES);

            // The first style also configures the base paint that the layout uses.
            if (i == 0)
            {
              iscd = currentIscd;
            }
            int fontSize = Math.round(currentIscd.fontSize * customContext.scale * customContext.mDocToScreenArray[4]);
            int color = currentIscd.color;
            int fontStyle = FontManager.getFontStyle(currentIscd);
            Typeface tf = FontManager.getTypeface(currentIscd);
            float letterSpacing = FontManager.computeLetterSpacing(currentIscd.isDefaultFont, fontSize / mScaledDensity);
            CustomTextSpan customTextSpan = new CustomTextSpan(tf, fontStyle, fontSize, letterSpacing, resolveColor(currentIscd.color));
            spannableString.setSpan(customTextSpan, fromIndex, toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          // iscd stays null only when there are no styles; the method then returns without
          // drawing, and finally still deletes the item.
          if (iscd == null)
            return;

          paint.setColor(resolveColor(iscd.color));
          Typeface baseTypeface = FontManager.getTypeface(iscd);
          paint.setTypeface(baseTypeface);
          float fontWidth = Math.round(iscd.fontSize * customContext.scale * customContext.mDocToScreenArray[4]);
          paint.setTextSize(fontWidth);
          paint.setLetterSpacing(FontManager.computeLetterSpacing(iscd.isDefaultFont, fontWidth / mScaledDensity));

          float offset = 0;
          if (!hasSlices)
          {
            Path path = new Path();
            paint.getTextPath(spannableString.toString(), 0, 1, 0.f, 0.f, path);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            offset = bounds.left;
          }
          // The layout width is twice the measured base width, rounded up, to leave room for
          // larger span fonts; if the text still wraps, a RuntimeException is thrown.
          float w1 = paint.measureText(spannableString.toString());

          // The base paint is reset to the NORMAL style of its typeface before layout, leaving
          // bold or italic to the spans.
          paint.setTypeface(Typeface.create(baseTypeface, Typeface.NORMAL));
          StaticLayout staticLayout = new StaticLayout(spannableString, paint, (int) Math.ceil(w1) * 2, Layout.Alignment.ALIGN_NORMAL, 1.f, 0, false);

          if (staticLayout.getLineCount() != 1)
          {
            throw new RuntimeException();
          }
          // The first line's baseline, measured from the layout top, is subtracted in the
          // translate so that baseline lands at ly on screen.
          int baseline = staticLayout.getLineBaseline(0);

          customContext.canvas.save();
          float[] m = customContext.mapToScreen(offset_x, ly);
          customContext.canvas.translate(m[0] - offset, m[1] - baseline);
          // The paint is set to fill for the layout draw and switched to stroke afterward.
          paint.setStyle(Paint.Style.FILL);
          staticLayout.draw(customContext.canvas);
          paint.setStyle(Paint.Style.STROKE);
          customContext.canvas.restore();
          // Debug lines run from document x 0 to 1000: green at the baseline, red at the layout's
          // ascent and descent.
          if (DBG)
          {
            paint.setColor(Color.argb(50, 0, 255, 0));
            m = customContext.mapToScreen(0, ly, 1000, ly);
            customContext.canvas.drawLine(m[0], m[1], m[2], m[3], paint);
            paint.setColor(Color.argb(30, 255, 0, 0));
            float ascentY = ly + staticLayout.getLineAscent(0);
            m = customContext.mapToScreen(0, ascentY, 1000, ascentY);
            customContext.canvas.drawLine(m[0], m[1], m[2], m[3], paint);
            paint.setColor(Color.argb(30, 255, 0, 0));
            float descentY = ly + staticLayout.getLineDescent(0);
            m = customContext.mapToScreen(0, descentY, 1000, descentY);
            customContext.canvas.drawLine(m[0], m[1], m[2], m[3], paint);
          }
        }
        if (customContext.mHasShadow)
          resetSelectionShadow(paint);
      }
    }
    finally
    {
      layoutItemString.delete();
    }
  }

  /**
   * Bracket characters that get a best-fit font when the style uses a STIX font.
   */
  private static final List<String> mStrechCharacters = new ArrayList<>(Arrays.asList("{", "}", "[", "]", "(", ")"));

  /**
   * The glyph box is the axis-aligned rectangle from (x, y) to (x + ux, y + vy); a transform maps
   * only its two opposite corners.
   */
  private void draw(Glyph glyph, InkStyle inkStyle, CustomContext customContext, Transform transform)
  {
    float left = glyph.getParallelogramX();
    float top = glyph.getParallelogramY();
    float right = left + glyph.getParallelogramUX();
    float bottom = top + glyph.getParallelogramVY();

    if (transform != null)
    {
      Point p = transform.map(left, top);
      left = p.getX();
      top = p.getY();
      Point q = transform.map(right, bottom);
      right = q.getX();
      bottom = q.getY();
    }

    RectF parallelogram = new RectF(left, top, right, bottom);
    String label = glyph.getLabel();

    Paint glyphPaint = customContext.getGlyphPaint();
    boolean defaultFont = false;
    InkStyleCacheData iscd = InkStyleCacheData.getData(inkStyle, InkStyleCacheData.FONT_PROPERTIES);
    // With a STIX font, a stretchable bracket gets the typeface BestFontSelector picks for this
    // box; any other glyph uses the FontManager typeface for the style.
    if (iscd.isSTIXFont && mStrechCharacters.contains(label))
    {
      glyphPaint.setTypeface(BestFontSelector.getBestFontFor(label, glyphPaint, parallelogram, inkStyle));
    }
    else
    {
      glyphPaint.setTypeface(FontManager.getTypeface(iscd));
      defaultFont = iscd.isDefaultFont;
    }


    glyphPaint.setColor(resolveColor(inkStyle.getColor()));
    float fontSize = inkStyle.getFontSize();
    // The raw style size is set, but drawStandardGlyph stretches the outline to the box, so the
    // box, not this size, sets the final glyph size.
    glyphPaint.setTextSize(fontSize);
    glyphPaint.setLetterSpacing(FontManager.computeLetterSpacing(defaultFont, fontSize / mScaledDensity));
    // U+221A, the square root sign, is built as a path by SquareRootPathBuilder instead of taken
    // from a font.
    if ("\u221A".equals(glyph.getLabel()))
    {
      drawSquareRoot(glyph, parallelogram, inkStyle, customContext);
    }
    else
    {
      drawStandardGlyph(glyph, parallelogram, transform, customContext);
    }
  }

  private void drawSquareRoot(Glyph glyph, RectF parallelogram, InkStyle inkStyle, CustomContext customContext)
  {
    // The square root path is built in document space, then mapped to screen, and drawn with the
    // glyph paint.
    Path squareRootPath = SquareRootPathBuilder.getSquareRootPath(parallelogram, glyph.getSlicesLeft(), inkStyle);
    squareRootPath.transform(customContext.mDocToScreenMatrix);

    customContext.canvas.drawPath(squareRootPath, customContext.getGlyphPaint());
  }

  private void drawStandardGlyph(Glyph glyph, RectF parallelogram, Transform transform, CustomContext customContext)
  {
    String label = glyph.getLabel();
    Paint glyphPaint = customContext.getGlyphPaint();
    Path path = customContext.getAndroidPath();
    path.reset();
    // The whole label's outline is taken at the origin; an empty outline, as for a label with no
    // visible ink, goes to the text fallback.
    glyphPaint.getTextPath(label, 0, label.length(), 0.f, 0.f, path);
    if (path.isEmpty())
    {
      drawStandardGlyphFallback(glyph, parallelogram, transform, customContext);
    }
    else
    {
      // The outline's bounds are stretched with ScaleToFit.FILL, which scales each axis
      // separately, so a 10 by 20 outline in a 30 by 20 box becomes three times wider.
      RectF rectF = customContext.getRectF();
      path.computeBounds(rectF, true);
      Matrix matrix = customContext.getPathMatrix();
      matrix.reset();
      matrix.setRectToRect(rectF, parallelogram, Matrix.ScaleToFit.FILL);
      path.transform(matrix);

      // After fitting in document space, the outline is mapped to the screen.
      path.transform(customContext.mDocToScreenMatrix);
      customContext.canvas.drawPath(path, glyphPaint);
    }
  }

  /**
   * Draws the label as ordinary text at its baseline, sized from the context's current style
   * rather than the glyph's own style.
   */
  private void drawStandardGlyphFallback(Glyph glyph, RectF parallelogram, Transform transform, CustomContext customContext)
  {
    Paint glyphPaint = customContext.getGlyphPaint();
    InkStyleCacheData iscd = InkStyleCacheData.getData(customContext.mInkStyle, InkStyleCacheData.FONT_PROPERTIES);
    float sy = (transform != null) ? transform.getYScale() : 1.0f;
    // Pixel font size is the style size times the context scale, the transform's y scale and the
    // fifth doc-to-screen array entry, rounded.
    float fontSize = Math.round(iscd.fontSize * customContext.scale * sy * customContext.mDocToScreenArray[4]);
    glyphPaint.setTextSize(fontSize);
    glyphPaint.setTypeface(FontManager.getTypeface(iscd));
    glyphPaint.setLetterSpacing(FontManager.computeLetterSpacing(iscd.isDefaultFont, fontSize / mScaledDensity));
    RectF rectF = customContext.getRectF();
    customContext.mDocToScreenMatrix.mapRect(rectF, parallelogram);
    // With line metrics the baseline is (1 - linesBaseLine) of the height above the bottom: bottom
    // 50, height 20, baseline 0.75 gives y = 45. Without them the offset equals bottom, so y is 0.
    float baselineOffset = glyph.hasLines() ? (1.0f - glyph.getLinesBaseLine()) * parallelogram.height() : parallelogram.bottom;
    float x = parallelogram.left;
    if (glyph.hasSlices())
      x += glyph.getSlicesLeft() * parallelogram.width();
    float[] m = customContext.mapToScreen(x, parallelogram.bottom - baselineOffset);
    customContext.canvas.drawText(glyph.getLabel(), m[0], m[1], glyphPaint);
  }

  @Override
  public void draw(LayoutItemObject layoutItemObject, String id, String mimeType, Rectangle rectangle, Transform transform, CustomContext customContext)
  {
    try
    {
      // Only image MIME types are drawn; any other object is just deleted.
      if (mimeType.startsWith("image/"))
      {
        // The volatile field is read once, and that object is both used and locked, so a
        // concurrent setBitmapCache does not switch caches midway.
        BitmapCache bitmapCache = mBitmapCache;
        if (bitmapCache != null)
        {
          synchronized (bitmapCache)
          {
            Bitmap bitmap = bitmapCache.get(id);

            if (bitmap == null)
            {
              if (DBG)
                Log.d(TAG, "No image available for " + id + " " + mimeType);

              // The mapped rectangle is captured before loading, so the background task can
              // invalidate exactly this document region.
              Rectangle mappedRectangle = TransformUtils.mapped(rectangle, transform);
              final float left = mappedRectangle.getLeft();
              final float right = mappedRectangle.getRight();
              final float top = mappedRectangle.getTop();
              final float bottom = mappedRectangle.getBottom();
              
              if (mDrawImageSynchronously)
              {
                // A synchronous load blocks this draw while holding the cache lock; both size
                // arguments are -1.
                bitmap = bitmapCache.load(id, mimeType, -1, -1);
              }
              else
              {
                // trigger a background task for image load
                AsyncTask.execute(() ->
                {
                  // The background task takes the same lock, so it waits until the drawing thread
                  // leaves its block; on success it invalidates the region as a document change so
                  // a later pass finds the bitmap cached.
                  synchronized (bitmapCache)
                  {
                    if (bitmapCache.load(id, mimeType, -1, -1) != null)
                    {
                      Extent extent = new Extent(left, top, right, bottom);
                      invalidate(extent, InvalidateType.DOCUMENT.swigValue());
                    }
                  }
                });
              }
            }

            // Recycled bitmaps are skipped.
            if (bitmap != null && !bitmap.isRecycled())
            {
              Rect srcRect = customContext.getOffscreenSourceRect();
              // The whole bitmap is scaled into the item's rectangle in document coordinates.
              srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
              RectF rectF = customContext.getRectF();
              rectF.set(rectangle.getLeft(), rectangle.getTop(), rectangle.getRight(), rectangle.getBottom());

              Matrix matrix = customContext.getPathMatrix();
              matrix.reset();
              // Values follow Android's row-major 3x3 order: scale x, shear x, translate x, shear
              // y, scale y, translate y, then 0, 0, 1.
              float[] m = customContext.getTemporaryMatrixFloatArray();
              m[6] = 0.f;
              m[7] = 0.f;
              m[8] = 1.f;
              m[0] = transform.getXScale();
              m[1] = transform.getXShear();
              m[2] = transform.getXTranslate();
              m[3] = transform.getYShear();
              m[4] = transform.getYScale();
              m[5] = transform.getYTranslate();
              matrix.setValues(m);

              customContext.canvas.save();
              // Concatenating doc-to-screen and then the object matrix makes points go through the
              // object transform first and the screen mapping second.
              customContext.canvas.concat(customContext.mDocToScreenMatrix);
              customContext.canvas.concat(matrix);

              customContext.canvas.drawBitmap(bitmap, srcRect, rectF, customContext.getBitmapPaint());

              customContext.canvas.restore();
            }
          }
        }
      }
    }
    catch (RuntimeException e)
    {
      // A RuntimeException is logged and swallowed, so one failing object does not stop the rest
      // of the page from drawing.
      Log.e(TAG, "LayoutObject can't be drawn", e);
    }
    finally
    {
      layoutItemObject.delete();
    }
  }

  @Override
  public void draw(Rectangle rectangle, CustomContext customContext)
  {
    // The rectangle is filled first when fill style is on, then outlined with the brush paint and
    // optional shadow.
    float[] dstRect = customContext.mapToScreen(rectangle.getLeft(), rectangle.getTop(), rectangle.getRight(), rectangle.getBottom());
    Paint paint = customContext.getBrushPaint();
    if (customContext.mIsFillStyle)
    {
      Paint.Style style = paint.getStyle();
      int color = paint.getColor();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(customContext.mFillColor);
      customContext.canvas.drawRect(dstRect[0], dstRect[1], dstRect[2], dstRect[3], paint);
      paint.setStyle(style);
      paint.setColor(color);
    }
    if (customContext.mHasShadow)
      configureSelectionShadow(paint, customContext.mDocToScreenScaling);
    customContext.canvas.drawRect(dstRect[0], dstRect[1], dstRect[2], dstRect[3], paint);
    if (customContext.mHasShadow)
      resetSelectionShadow(paint);
  }

  @Override
  public void draw(LayoutItemDecoration layoutItemDecoration, CustomContext customContext, Transform transform)
  {
    try
    {
      com.evtatec.atk.core.Path path;
      // With a transform, the decoration path is mapped in document space before stroking.
      if (transform != null)
      {
        path = TransformUtils.mapped(layoutItemDecoration.getPath(), transform);
      }
      else
      {
        path = layoutItemDecoration.getPath();
      }

      AndroidStroker stroker = customContext.getAndroidStroker();
      // Stroker smoothing is switched off for decorations and the saved value is put back at the
      // end.
      boolean savedStrokerSmoothing = stroker.getSmooth();
      stroker.setSmooth(false);

      Paint paint = customContext.getDecorationPaint();
      Path androidPath = customContext.getAndroidPath();

      // A fill-area decoration under fill style is filled in the fill color, using stroking mode
      // 11 for this one call and then restoring the previous mode.
      if (customContext.mIsFillStyle && layoutItemDecoration.getDecorationType() == DecorationType.FILL_AREA_DECORATION)
      {
        int fillColor = customContext.mFillColor;

        if (Color.alpha(fillColor) > 0)
        {
          paint.setColor(fillColor);
          paint.setStyle(Paint.Style.FILL);
          int savedStrokerStroking = stroker.getStroking();
          stroker.setStroking(11);
          stroker.stroke(path, androidPath);
          stroker.setStroking(savedStrokerStroking);
          androidPath.transform(customContext.mDocToScreenMatrix);
          customContext.canvas.drawPath(androidPath, paint);
        }
      }
      else
      {
        // Text decoration color
        int textDecorationColor = resolveColor(customContext.mInkStyle.getTextDecorationColor());

        // The decoration color is drawn first and the background color second, so when both are
        // visible the background paints over the decoration.
        if (Color.alpha(textDecorationColor) > 0)
        {
          paint.setColor(textDecorationColor);
          // Non-fill stroking gets a pixel width of ink width times line width scale times context
          // scale times doc-to-screen scaling; 1 x 1 x 1 x 3 gives 3 px.
          if (!NativeStroker.isFill(customContext.mStroking))
          {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(customContext.mInkWidth * mLineWidthScale * customContext.scale * customContext.mDocToScreenScaling);
          }
          else
          {
            paint.setStyle(Paint.Style.FILL);
          }
          stroker.stroke(path, androidPath);
          androidPath.transform(customContext.mDocToScreenMatrix);
          customContext.canvas.drawPath(androidPath, paint);
        }

        // Text background color
        int textDecorationBackgroundColor = resolveColor(customContext.mInkStyle.getTextDecorationBackgroundColor());

        if (Color.alpha(textDecorationBackgroundColor) > 0)
        {
          paint.setColor(textDecorationBackgroundColor);
          paint.setStyle(Paint.Style.FILL);
          int savedStrokerStroking = stroker.getStroking();
          stroker.setStroking(11);
          stroker.stroke(path, androidPath);
          stroker.setStroking(savedStrokerStroking);
          androidPath.transform(customContext.mDocToScreenMatrix);
          customContext.canvas.drawPath(androidPath, paint);
        }
      }

      stroker.setSmooth(savedStrokerSmoothing);
    }
    finally
    {
      layoutItemDecoration.delete();
    }
  }

  @Override
  public void drawSelection(com.evtatec.atk.core.Path path, CustomContext customContext)
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Adds two open segments meeting at the tip (x, y), with angle the direction the head points.
   * With angle 0, tip (10, 0), offset 6 and size 8, the barbs start at (4, -4) and (4, 4).
   */
  private void drawArrow(Path path, float x, float y, float angle, float arrowHeadOffset, float arrowHeadSize)
  {
    float cosA = (float) Math.cos(angle);
    float sinA = (float) Math.sin(angle);
    float cx = x - cosA * arrowHeadOffset + sinA * 0.5f * arrowHeadSize;
    float cy = y - sinA * arrowHeadOffset - cosA * 0.5f * arrowHeadSize;
    path.moveTo(cx, cy);
    path.lineTo(x, y);
    cx += -sinA * arrowHeadSize;
    cy += cosA * arrowHeadSize;
    path.moveTo(cx, cy);
    path.lineTo(x, y);
  }

  @Override
  public void groupChanged(LayoutGroup layoutGroup, CustomContext customContext)
  {
    // Groups only need deleting here; nothing is drawn for them.
    if (layoutGroup != null)
      layoutGroup.delete();
  }

  @Override
  public void styleChanged(InkStyle inkStyle, CustomContext customContext)
  {
    // Every draw call that reads the context's ink width, colors, fill, dash or shadow depends on
    // the values set here.
    customContext.mInkStyle = inkStyle;
    int flags = InkStyleCacheData.WIDTH | InkStyleCacheData.COLOR | InkStyleCacheData.FILL_COLOR |
      InkStyleCacheData.FILL_STYLE | InkStyleCacheData.BRUSH | InkStyleCacheData.SMOOTHING;
    InkStyleCacheData iscd = InkStyleCacheData.getData(inkStyle, flags);
    customContext.mInkWidth = iscd.width;
    customContext.mInkColor = resolveColor(iscd.color);
    customContext.mFillColor = resolveColor(iscd.fillColor);
    customContext.mIsFillStyle = iscd.fillStyleIsSolid;
    // The dash effect is reset, but the dash dimensions are only assigned for dashed styles, so
    // otherwise the previous values stay in the context.
    customContext.resetDashPathEffect();
    customContext.mIsDash = iscd.brushIsDash;
    if (customContext.mIsDash)
    {
      customContext.mDashDimension = iscd.brushDashDimension;
      customContext.mDashGapDimension = iscd.brushDashGapDimension;
    }
    customContext.mIsRounded = iscd.brushIsRounded;
    customContext.mHasShadow = iscd.brushHasShadow;
    customContext.mStroking = NativeStroker.getStroking(iscd.brush);
    // Smoothing is set to true here, whatever the style's smoothing data says.
    customContext.mDoSmooth = true;
    customContext.mLineWidthScale = mLineWidthScale;
    customContext.mPixelSize = mPixelSize;
    // The brush paint and stroker are configured after all the fields above are assigned.
    customContext.configureBrushPaint();
    customContext.configureAndroidStroker();
  }

  @Override
  public void stylesheetChanged(com.evtatec.atk.core.Layout layout)
  {
    // The layout is deleted without being read.
    if (layout != null)
      layout.delete();

  }

  @Override
  public boolean isCachingStroke()
  {
    return mIsCachingStroke;
  }

  @Override
  public boolean supportsMotionPrediction() { return false; }

  //----------------------------------------------------------------------------------------------------------------------------------
  // Clipping implementation
  //----------------------------------------------------------------------------------------------------------------------------------

  @Override
  public void pushClip(Extent extent, CustomContext customContext)
  {
    // Each pushClip saves the canvas before clipping, so it must be paired with popClip, whose
    // restore undoes this clip.
    customContext.canvas.save();
    float[] m = customContext.mapToScreen(extent.getXMin(), extent.getYMin(), extent.getXMax(), extent.getYMax());
    customContext.canvas.clipRect(m[0], m[1], m[2], m[3]);
  }

  @Override
  public void popClip(CustomContext customContext)
  {
    customContext.canvas.restore();
  }

  @Override
  public void invalidate(int invalidateType)
  {
    // The field is read once, so the null check and the call see the same object.
    IUpdatableRendering updatableRendering = mUpdatableRendering;
    if (updatableRendering != null)
      updatableRendering.invalidate(invalidateType);
  }

  @Override
  public void invalidate(Extent extent, int invalidateType)
  {
    IUpdatableRendering updatableRendering = mUpdatableRendering;
    if (updatableRendering != null)
      updatableRendering.invalidate(extent, invalidateType);
  }

  //----------------------------------------------------------------------------------------------------------------------------------
  // Offscreen implementation
  //----------------------------------------------------------------------------------------------------------------------------------

  @Override
  public void draw(Sprite sprite, Transform deltaTransform, float opacity, CustomContext customContext)
  {
    try
    {
      // The batch ID is narrowed to int to look up the sprite's bitmap.
      long batchId = sprite.getBatchID();
      Bitmap bitmap = mOffscreenSurfaceManager.getBitmap((int) (batchId));
      if (bitmap != null)
      {
        // A caller-supplied delta transform has the sprite's delta folded in with multiply2;
        // otherwise the sprite's own delta is used.
        if (deltaTransform != null)
          deltaTransform.multiply2(sprite.getDeltaTransform());
        else
          deltaTransform = sprite.getDeltaTransform();
        Rectangle srcRect = sprite.getSrcRectangle();
        // dpi is required to compute the bitmap size so the scale must be extracted from the initTransform
        Transform initTransform = sprite.getInitTransform();
        // The source rectangle, in document units, is scaled by the init transform's scales into
        // bitmap pixels; 0 to 50 at scale 2 becomes 0 to 100.
        float dpiX = initTransform.getXScale();
        float dpiY = initTransform.getYScale();
        Rect srcRectangle = customContext.getOffscreenSourceRect();
        srcRectangle.set(Math.round(srcRect.getLeft() * dpiX), Math.round(srcRect.getTop() * dpiY), Math.round(srcRect.getRight() * dpiX), Math.round(srcRect.getBottom() * dpiY));
        Paint bitmapPaint = customContext.getBitmapPaint();
        // Opacity 0 to 1 becomes paint alpha 0 to 255, truncated, so 0.5 gives 127.
        bitmapPaint.setAlpha((int) (opacity * 255));
        Extent dstRect = sprite.getDestExtent();

        RectF rectF = customContext.getRectF();
        rectF.set(dstRect.getXMin(), dstRect.getYMin(), dstRect.getXMax(), dstRect.getYMax());

        Matrix matrix = customContext.getPathMatrix();
        matrix.reset();
        float[] m = customContext.getTemporaryMatrixFloatArray();
        m[6] = 0.f;
        m[7] = 0.f;
        m[8] = 1.f;
        m[0] = deltaTransform.getXScale();
        m[1] = deltaTransform.getXShear();
        m[2] = deltaTransform.getXTranslate();
        m[3] = deltaTransform.getYShear();
        m[4] = deltaTransform.getYScale();
        m[5] = deltaTransform.getYTranslate();
        matrix.setValues(m);

        customContext.canvas.save();
        customContext.canvas.concat(customContext.mDocToScreenMatrix);
        customContext.canvas.concat(matrix);

        customContext.canvas.drawBitmap(bitmap, srcRectangle, rectF, bitmapPaint);
        customContext.canvas.restore();
      }
    }
    finally
    {
      sprite.delete();
    }
  }

  @Override
  public Sprite createOffscreenRender(Extent extent, boolean opaque, Transform initTransform)
  {
    // Bitmap size comes from mapping the extent's width and height through initTransform, with at
    // least 1 px per side, so 0.3 becomes 1.
    Point sizePx = initTransform.map(extent.getWidth(), extent.getHeight());
    int px = Math.max(1, Math.round(sizePx.getX()));
    int py = Math.max(1, Math.round(sizePx.getY()));
    int batchID = mOffscreenSurfaceManager.create(extent, px, py, opaque);
    // A negative batch ID from the manager means no surface, and null is returned.
    if (batchID >= 0)
    {
      Sprite sprite = new Sprite(batchID);
      // The source rectangle starts at the origin with the extent's size, in document units that
      // draw(Sprite) later scales to pixels.
      sprite.setSrcRectangle(new Rectangle(0, 0, extent.getWidth(), extent.getHeight()));
      sprite.setDestExtent(new Extent(extent.getXMin(), extent.getYMin(), extent.getXMax(), extent.getYMax()));
      sprite.setInitTransform(initTransform);
      return sprite;
    }
    else
    {
      return null;
    }
  }

  @Override
  public void releaseOffscreenRender(Sprite sprite)
  {
    // Releases only this sprite's bitmap.
    mOffscreenSurfaceManager.release((int) (sprite.getBatchID()));
  }

  public void releaseOffscreenManager()
  {
    // Releases every surface the manager holds.
    mOffscreenSurfaceManager.release();
  }

  @Override
  public CustomContext createDrawingContext(Sprite sprite, Extent clipRect, Transform docToScreenTransform, int actualInvalidateType)
  {
    CustomContext customContext = null;
    // Returns null when the sprite is null, its batch ID is negative, or its bitmap is gone.
    if (sprite != null && sprite.getBatchID() >= 0)
    {
      Extent destRect = sprite.getDestExtent();
      Bitmap bitmap = mOffscreenSurfaceManager.getBitmap((int) (sprite.getBatchID()));
      if (bitmap == null)
      {
        return null;
      }
      // The doc-to-screen mapping is offset by the sprite's top-left corner, so that document
      // point lands at the bitmap's origin.
      customContext = new CustomContext();
      // offset the doc coordinate from sprite left-top corner
      customContext.setDocToScreenMatrix(docToScreenTransform, -destRect.getXMin(), -destRect.getYMin());

      customContext.canvas = new Canvas(bitmap);
      customContext.extent = clipRect;
      float[] m = customContext.mapToScreen(clipRect.getXMin(), clipRect.getYMin(), clipRect.getXMax(), clipRect.getYMax());
      customContext.canvas.clipRect(m[0], m[1], m[2], m[3]);
      // Only the clipped area is cleared to transparent; the save that follows is matched by the
      // restore in releaseDrawingContext.
      customContext.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      customContext.canvas.save();
      customContext.invalidateType = InvalidateType.TEMPORARY;
      // Offscreen drawing uses scale 1 and marks itself as a temporary invalidation.
      customContext.scale = 1.f;
    }
    return customContext;
  }

  @Override
  public void releaseDrawingContext(Sprite sprite, CustomContext customContext)
  {
    // Restores the save made in createDrawingContext and drops the canvas reference.
    customContext.canvas.restore();
    customContext.canvas = null;
  }

  @Override
  public void setStretchedFontRenderingMode(boolean stretchedFontRenderingMode, CustomContext context)
  {
    context.mStretchedFontRendering = stretchedFontRenderingMode;
  }

  public void setSynchronousImageRendering(boolean synchronousImageRendering)
  {
    this.mDrawImageSynchronously = synchronousImageRendering;
  }

  /**
   * The cast to the erased type parameter is unchecked, so the original Throwable, checked or not,
   * is thrown without wrapping; the RuntimeException return type lets callers write "throw
   * rethrow(e)".
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable e) throws T
  {
    throw (T) e;
  }

  //----------------------------------------------------------------------------------------------------------------------------------
  // Color Inversion
  //----------------------------------------------------------------------------------------------------------------------------------

  private IColorInversionPolicy mColorInversionPolicy;

  /**
   * Colors set by styleChanged and by text and glyph drawing pass through here; with a policy the
   * color is inverted through invertColor2, otherwise it is returned as is.
   */
  protected int resolveColor(int color)
  {
    IColorInversionPolicy ip = mColorInversionPolicy;
    if (ip != null)
      return ip.invertColor2(color);
    return color;
  }

  @Override
  public void colorInversionPolicyChanged(IColorInversionPolicy colorInversionPolicy)
  {
    // Contexts store colors already resolved by styleChanged, so a new policy affects their ink
    // and fill colors only after the next styleChanged.
    mColorInversionPolicy = colorInversionPolicy;
  }
}
