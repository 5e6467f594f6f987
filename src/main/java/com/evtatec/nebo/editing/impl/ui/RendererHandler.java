/*
 * Holds its own references to a Renderer and a ViewTransform, and converts between pixel and
 * millimetre coordinates using the transform's scale, where millimetres = pixels × scale. The
 * constructor takes new references and refuses a zero scale. release deletes both references;
 * after that isAvailable is false, the reference getters return null and the offset and scale
 * getters return 0. RenderingThread uses it to build viewport extents and the inverse zoom matrix
 * for the renderer's canvas context.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;

public class RendererHandler
{
  private static final String TAG = "RendererHandler";
  private static final boolean DBG = false;
  private Matrix mTempMatrix = new Matrix();
  private Matrix mZoomMatrixInverted = new Matrix();

  private Renderer mRenderer;
  private ViewTransform mViewTransform;

  public RendererHandler(Renderer renderer, ViewTransform viewTransform) {
    mRenderer = Renderer.newRef(renderer);
    mViewTransform = ViewTransform.newRef(viewTransform);
    // A zero scale is refused because the mm-to-px methods divide by it.
    if (mViewTransform.scaleX() == 0 || mViewTransform.scaleY() == 0)
      throw new RuntimeException("RendererHandler: Invalid ViewTransform aspect ratio");
  }

  public void release()
  {
    if (mRenderer != null) {
      mRenderer.delete();
      mRenderer = null;
    }
    if (mViewTransform != null) {
      mViewTransform.delete();
      mViewTransform = null;
    }
  }

  public ViewTransform getNewViewTransformRef()
  {
    return isAvailable() ? ViewTransform.newRef(mViewTransform) : null;
  }

  public Renderer getNewRendererRef()
  {
    return isAvailable() ? Renderer.newRef(mRenderer) : null;
  }

  /**
   * Builds translate-then-scale in a scratch matrix and inverts it into one reused matrix, so each
   * call overwrites the instance returned before; if inversion fails, the result stays the
   * identity left by reset.
   */
  public Matrix getZoomMatrixInverted() {
    mTempMatrix.reset();
    mTempMatrix.postTranslate(getXOffset(), getYOffset());
    mTempMatrix.postScale(getXScale(), getYScale());

    mZoomMatrixInverted.reset();
    mTempMatrix.invert(mZoomMatrixInverted);
    return mZoomMatrixInverted;
  }

  int getXOffset() {
    return isAvailable() ? (int) mViewTransform.zoomOffset().getX() : 0;
  }

  int getYOffset() {
    return isAvailable() ? (int) mViewTransform.zoomOffset().getY() : 0;
  }

  public float getXScale() {
    return isAvailable() ? mViewTransform.scaleX() : 0;
  }

  public float getYScale() {
    return isAvailable() ? mViewTransform.scaleY() : 0;
  }

  public int xMmToPx(float xMm)
  {
    // Divides by the scale and rounds half up: at scale 0.5, 3 mm gives floor(6.5) = 6 px.
    return (int) Math.floor(xMm / getXScale() + 0.5);
  }

  public int yMmToPx(float yMm)
  {
    return (int) Math.floor(yMm / getYScale() + 0.5);
  }

  public float xPxToMm(int xPx)
  {
    return xPx * getXScale();
  }

  public float yPxToMm(int yPx)
  {
    return yPx * getYScale();
  }

  public void rectToRectExtent(Rect rect, RectF rectFExtent)
  {
    // The +1 turns an inclusive right or bottom pixel into an exclusive edge: at scale 0.5, pixels
    // 0..9 become 0..5 mm, and rectExtentToRect maps 5 mm back to 10 − 1 = 9.
    rectFExtent.set(xPxToMm(rect.left), yPxToMm(rect.top),
                    xPxToMm(rect.right + 1), yPxToMm(rect.bottom + 1));
  }

  public void rectExtentToRect(RectF rectFExtent, Rect rect)
  {
    rect.set(xMmToPx(rectFExtent.left), yMmToPx(rectFExtent.top),
             xMmToPx(rectFExtent.right) - 1, yMmToPx(rectFExtent.bottom) - 1);
  }

  public void rectToRectExtentNotRounded(Rect rect, RectF rectFExtent)
  {
    rectFExtent.set(xPxToMm(rect.left), yPxToMm(rect.top),
        xPxToMm(rect.right), yPxToMm(rect.bottom));
  }

  public void rectExtentToRectNotRounded(RectF rectFExtent, Rect rect)
  {
    rect.set(xMmToPx(rectFExtent.left), yMmToPx(rectFExtent.top),
        xMmToPx(rectFExtent.right), yMmToPx(rectFExtent.bottom));
  }

  public boolean isAvailable()
  {
    return (mRenderer != null && mViewTransform != null);
  }
}
