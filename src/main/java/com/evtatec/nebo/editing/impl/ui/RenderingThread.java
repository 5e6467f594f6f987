/*
 * Draws the document and capture layers of a Renderer onto an Android Canvas for a scrolling
 * viewport, then overlays search hit rectangles. setSize, scrollAt and setRenderer update the
 * viewport in pixels and, when a RendererHandler is set, its millimetre copy.
 * handleRenderingRequest turns invalidate bits into that millimetre region, wraps the renderer
 * calls in prepareCanvas and restoreCanvas, draws the search overlay and may fire the
 * capture-cleared listener. Search extents are shared under mSearchMutex, and methods read
 * mRendererHandler once into a local so a concurrent setRenderer cannot swap it mid-call.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.CustomContext;

import java.util.ArrayList;
import java.util.List;

public class RenderingThread
{
  private static final String TAG = "RenderingThread";
  private static final boolean DBG = false;

  private final SearchRenderingConfiguration mSearchRenderingConfiguration;
  private final Paint mSearchPaint = new Paint();
  private final Object mSearchMutex = new Object();
  private final List<Extent> mSearchExtents = new ArrayList<>();
  private final List<RectF> mTransformedSearchExtents = new ArrayList<>();
  private CustomContext mCanvasContext = new CustomContext();

  private static final int INVALIDATE_TYPE_NONE = 0;

  /**
   * Index of the hit drawn with the selected colour; setSelectedHitIndex clamps it to the extent
   * list.
   */
  private int mSearchHitIndex;

  /**
   * Dirty rectangle of the document in mm coordinate system
   */
  private RectF mDocumentDirtyRect = new RectF();
  /**
   * Dirty rectangle of the capture in mm coordinate system
   */
  private RectF mCaptureDirtyRect = new RectF();

  /**
   * Viewport rectangle of the canvas in pixel coordinate system
   */
  private Rect mViewportRectPx = new Rect(0, 0, 0, 0);
  /**
   * Viewport rectangle of the canvas in mm coordinate system
   */
  private RectF mViewportRectMm = new RectF(0, 0, 0, 0);
  /**
   * Null until setRenderer is called; while it is null, rendering and search updates return early
   * and the mm viewport is not refreshed.
   */
  private RendererHandler mRendererHandler;

  ICaptureViewCleared mCaptureStrokeClearedListener = null;

  public interface ICaptureViewCleared {
    void captureStrokeCleared();
  }

  public RenderingThread(int width, int height, final SearchRenderingConfiguration searchRenderingConfiguration) {
    mDocumentDirtyRect.setEmpty();
    mCaptureDirtyRect.setEmpty();
    mSearchRenderingConfiguration = searchRenderingConfiguration;
    mSearchPaint.setColor(searchRenderingConfiguration.getHitColor());
    mSearchPaint.setStrokeWidth(1);

    mCanvasContext.extent = new Extent();
    // No handler is set yet, so this only sets the pixel viewport.
    setSize(width, height);
  }

  public void handleRenderingRequest(final Canvas canvas, int invalidateTypeValue)
  {
    RectF viewportRectMm = mViewportRectMm;

    RendererHandler rendererHandler = mRendererHandler;
    if (rendererHandler == null) {
      return;
    }

    // Bit test against the flag mask; a set DOCUMENT bit marks the whole mm viewport dirty. This
    // rect is emptied only by setRenderer, so later requests without the bit still redraw the last
    // region.
    if ((invalidateTypeValue & InvalidateType.DOCUMENT.swigValue()) != INVALIDATE_TYPE_NONE) {
      mDocumentDirtyRect.set(viewportRectMm);
    }

    boolean captureDirty = false;
    if ((invalidateTypeValue & InvalidateType.CAPTURE.swigValue()) != INVALIDATE_TYPE_NONE) {
      mCaptureDirtyRect.set(viewportRectMm);
      captureDirty = true;
    }

    try (Renderer renderer = rendererHandler.getNewRendererRef()) {
      if (renderer != null) {
        if (!mDocumentDirtyRect.isEmpty()) {
          prepareCanvas(canvas, mDocumentDirtyRect, rendererHandler);
          mCanvasContext.invalidateType = InvalidateType.DOCUMENT;
          renderer.draw(mCanvasContext.extent, InvalidateType.DOCUMENT, mCanvasContext);

          // Capture strokes are drawn only when this request carries the CAPTURE bit and the
          // document region is non-empty, inside the same canvas save.
          if (captureDirty) {
            mCanvasContext.invalidateType = InvalidateType.CAPTURE;
            renderer.drawCapture(mCanvasContext.extent, mCanvasContext);
          }

          restoreCanvas();
        }
        drawSearchView(canvas);
        notifyZeroLatencyIfNeeded(renderer);
      }
    }
  }

  private void notifyZeroLatencyIfNeeded(final Renderer renderer) {
    // Fires the listener on every call where hasCaptureStrokes(false) reports none, not only when
    // strokes go away.
    if (mCaptureStrokeClearedListener != null && !renderer.hasCaptureStrokes(false)) {
      mCaptureStrokeClearedListener.captureStrokeCleared();
    }
  }

  public void notifyZeroLatencyIfNeeded() {
    RendererHandler rendererHandler = mRendererHandler;
    if (rendererHandler == null) {
      return;
    }

    try (Renderer renderer = rendererHandler.getNewRendererRef()) {
      if (renderer != null) {
        notifyZeroLatencyIfNeeded(renderer);
      }
    }
  }

  public void setRenderer(RendererHandler newRendererHandler) {
    mDocumentDirtyRect.setEmpty();
    mCaptureDirtyRect.setEmpty();

    synchronized (this) {
      mRendererHandler = newRendererHandler;
    }
    // Keeps the horizontal position and width but moves the top to 0, then recomputes mm with the
    // new handler: viewport (10,40,110,240) becomes (10,0,110,200).
    setViewportPx(mViewportRectPx.left, 0, mViewportRectPx.right, mViewportRectPx.height());
  }

  public void resetRenderer() {
    setRenderer(null);
  }

  public void setSize(int width, int height)
  {
    setViewportPx(mViewportRectPx.left, mViewportRectPx.top,
        mViewportRectPx.left + width, mViewportRectPx.top + height);
  }

  public void scrollAt(int x, int y)
  {
    setViewportPx(x, y, mViewportRectPx.width() + x, mViewportRectPx.height() + y);
  }

  private void setViewportPx(int left, int top, int right, int bottom)
  {
    mViewportRectPx.set(left, top, right, bottom);

    RendererHandler rendererHandler = mRendererHandler;
    if (rendererHandler != null) {
      float viewportRectMmLeft = rendererHandler.xPxToMm(left);
      float viewportRectMmTop = rendererHandler.yPxToMm(top);
      float viewportRectMmRight = rendererHandler.xPxToMm(right);
      float viewportRectMmBottom = rendererHandler.yPxToMm(bottom);

      // Without a handler, the mm viewport keeps its previous value while the pixel one changes.
      mViewportRectMm.set(viewportRectMmLeft, viewportRectMmTop, viewportRectMmRight, viewportRectMmBottom);
    }
  }

  public void release()
  {
    if (mCanvasContext.extent != null) {
      mCanvasContext.extent.delete();
      mCanvasContext.extent = null;
    }
    resetRenderer();
  }

  private void prepareCanvas(Canvas canvas, RectF dirtyRectExtent) {
    prepareCanvas(canvas, dirtyRectExtent, mRendererHandler);
  }

  private void prepareCanvas(Canvas canvas, RectF dirtyRectExtent, RendererHandler rendererHandler) {
    canvas.save();

    mCanvasContext.canvas = canvas;
    mCanvasContext.extent.set(dirtyRectExtent.left, dirtyRectExtent.top, dirtyRectExtent.right, dirtyRectExtent.bottom);
    mCanvasContext.scale = 1;
    mCanvasContext.setDocToScreenMatrix(rendererHandler.getZoomMatrixInverted(), -dirtyRectExtent.left, -dirtyRectExtent.top);
    // Cleared here so restoreCanvas pops an extra save only if the flag became true during
    // drawing.
    mCanvasContext.needCanvasRestore = false;
  }

  private void restoreCanvas() {
    if (mCanvasContext.needCanvasRestore) {
      mCanvasContext.canvas.restore();
      mCanvasContext.needCanvasRestore = false;
    }
    try {
      // restore the canvas saved in prepareCanvas
      mCanvasContext.canvas.restore();
    }
    catch (IllegalStateException e) {
      // Canvas.restore with no matching save throws IllegalStateException; the error is logged and
      // not propagated.
      Log.e(TAG, "Rendering error", e);
    }
  }

  public void setExtentsForSearch(List<Extent> extents) {
    synchronized (mSearchMutex) {
      mSearchExtents.clear();
      mSearchExtents.addAll(extents);
      // Runs while holding mSearchMutex; Java monitors are reentrant, so the nested lock in
      // updateSearchExtents is allowed.
      updateSearchExtents();
    }
  }

  private void drawSearchView(final Canvas canvas) {
    final List<RectF> transformRextents;
    synchronized (mSearchMutex) {
      // Copies the list under the lock so drawing does not hold mSearchMutex.
      transformRextents = new ArrayList<>(mTransformedSearchExtents);
    }
    if (transformRextents.isEmpty()) {
      return;
    }
    canvas.save();
    // Translates by the negated pixel viewport origin before drawing the mapped rectangles.
    canvas.translate(-mViewportRectPx.left, -mViewportRectPx.top);
    for (int i = 0; i < transformRextents.size(); i++) {
      final int hitColor = i == mSearchHitIndex
                           ? mSearchRenderingConfiguration.getSelectedHitColor()
                           : mSearchRenderingConfiguration.getHitColor();

      mSearchPaint.setColor(hitColor);
      final int hitExtensionMarge = mSearchRenderingConfiguration.getMargin();
      // Each rectangle grows by the margin on all sides: margin 4 turns (10,20,30,40) into
      // (6,16,34,44).
      canvas.drawRect(transformRextents.get(i).left - hitExtensionMarge, transformRextents.get(i).top - hitExtensionMarge,
          transformRextents.get(i).right + hitExtensionMarge, transformRextents.get(i).bottom + hitExtensionMarge, mSearchPaint);
    }
    canvas.restore();
  }

  public Extent setSelectedHitIndex(int hitIndex) {
    synchronized (mSearchMutex) {
      // Clamps into 0..size−1: with 3 hits, 5 becomes 2 and −1 becomes 0; with none, min gives −1,
      // max gives 0, and null is returned.
      mSearchHitIndex = Math.max(0, Math.min(hitIndex, mSearchExtents.size() - 1));
      return mSearchExtents.isEmpty() ? null : mSearchExtents.get(mSearchHitIndex);
    }
  }

  public void updateSearchExtents()
  {
    RendererHandler rendererHandler = mRendererHandler;
    if (rendererHandler == null) {
      return;
    }

    // Rectangles are recomputed only here, so they reflect the view transform at the time of the
    // last call.
    try (ViewTransform viewTransform = rendererHandler.getNewViewTransformRef()) {
      synchronized (mSearchMutex) {
        mTransformedSearchExtents.clear();
        for (Extent extent : mSearchExtents) {
          final Point p1 = viewTransform.map(extent.getXMax(), extent.getYMax());
          final Point p2 = viewTransform.map(extent.getXMin(), extent.getYMin());
          // The min corner maps to the left and top, and the max corner to the right and bottom of
          // the pixel rectangle.
          mTransformedSearchExtents.add(new RectF(p2.getX(), p2.getY(), p1.getX(), p1.getY()));
        }
      }
    }
  }

  public void setCaptureViewClearedListener(ICaptureViewCleared callback) {
    mCaptureStrokeClearedListener = callback;
  }
}
