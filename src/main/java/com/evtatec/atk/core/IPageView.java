package com.evtatec.atk.core;

/**
 * T is the drawing context type handed to every draw call; U is the item type drawn by draw(U, T)
 * and returned for pending strokes.
 */
public interface IPageView<T,U> {
  public void invalidate(int flag);
  public void invalidate(Extent extent, int flag);

  public void draw(U item, T context);
  public void draw(Sprite sprite, Transform transform, float opacity, T context);
  public void draw(int flags, T context);
  /**
  * Draws a pending stroke; returns the drawn item, or null if the view
  * requires invalidation instead.
  */
  public U draw(LayoutItemStroke pendingStroke, T t, Transform transform);

  public void draw(Rectangle rect, T context);

  public void draw(LayoutItemString string, T view, Transform transform);
  public void draw(LayoutItemPoint point, T view, Transform transform);

  public void draw(LayoutItemDecoration decoration, T view, Transform transform);
  public void draw(LayoutItemArc arc, T view, Transform transform);
  public void draw(LayoutItemObject item, String page, String id, Rectangle format, Transform transform, T view);

  /**
  * Draws the given segment on the given context.
  */
  public void drawLine(Point from, Point to, T context, boolean arrowhead_from, boolean drawFrom);

  /**
  * Renders a path with the given style.
  */
  public void drawPath(String id, Path p, InkStyle s, boolean closed, T context);

  public void drawSelection(Path p, T context);
  /**
   * Sprites created here are the same type that releaseOffscreenRender and createDrawingContext
   * take back.
   */
  public Sprite createOffscreenRender(Extent ex, boolean proportionnal, Transform t);
  public void releaseOffscreenRender(Sprite s);
  /**
   * Callers can check this before choosing drawWithPrediction over plain stroke drawing.
   */
  public boolean supportsMotionPrediction();
/**
* Draw a stroke.
*/

  public void draw(long pendingStrokeId, InkStroke stroke, T context, Transform t);
  /**
  * Same as above, but will draw on the context some predicted data first
  */

  public void drawWithPrediction(long pendingStrokeId, InkStroke stroke, T t, Transform transform, SWIGVectorMotionEvent previousEvents, boolean firstStroke);
  /**
  * Pushes the given extent on the context clip stack.
  */

  public void pushClip(Extent extent, T context);
  /**
  * Pop the last extent pushed on the context clip stack.
  */

  public void popClip(T context);
  public void groupChanged(LayoutGroup group, T context);
  public void styleChanged(InkStyle style, T context);
  /**
  * This is used to inform the view that the current stylesheet changed.
  */

  public void stylesheetChanged(Layout dpi);
  public void setStretchedFontRenderingMode(boolean stretched_mode, T ctx);
  /**
   * The context returned here is passed back, together with the same sprite, to
   * releaseDrawingContext.
   */
  public T createDrawingContext(Sprite sprite, Extent clip, Transform t, int rot);

  public void releaseDrawingContext(Sprite sprite, T context);
  /**
  * Notifies the view that the color inversion policy changed.
  */

  public void colorInversionPolicyChanged(IColorInversionPolicy color_inversion_policy);
  public boolean isCachingStroke();

}
