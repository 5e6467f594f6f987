/*
 * Renders a bound document renderer onto an Android canvas for a scrollable viewport, and overlays
 * page bounds and search hits. bind and unbind swap the renderer, view transform and
 * DocToScreenConverter under the instance lock. setSize and scrollAt maintain a pixel viewport
 * and, while a transform is bound, a copy scaled by that transform. handleRenderingRequest marks
 * the document and/or capture layer dirty over the whole viewport, then draws page bounds, runs
 * the document and capture passes between prepareCanvas and restoreCanvas, and finally paints
 * search hits. refreshCustomRenderedItems computes overlay rectangles under a separate mutex, and
 * the drawing code copies them before use, with volatile flags letting it skip empty overlays
 * without locking.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.CustomContext;

import java.util.ArrayList;
import java.util.List;

public class RendererWrapperImpl implements RendererWrapper
{
  private static final String TAG = "RenderingThread";
  private static final boolean DBG = false;

  /**
   * Built by bind from the renderer and transform, released by unbind, and always accessed under
   * the instance lock.
   */
  private DocToScreenConverter mDocToScreenConverter;
  private Renderer mRenderer;
  private ViewTransform mViewTransform;

  /**
   * A single reused context; its extent is allocated in the constructor and freed only by release.
   */
  private final CustomContext mCanvasContext = new CustomContext();
  /**
   * Set to the whole scaled viewport by handleRenderingRequest and emptied by bind and unbind.
   */
  private final RectF mDocumentDirtyRect = new RectF();
  private final RectF mCaptureDirtyRect = new RectF();
  private final Rect mViewportRectPx = new Rect(0, 0, 0, 0);
  /**
   * Updated only while a transform is bound, so after unbind it keeps its last scaled value.
   */
  private final RectF mViewportRectMm = new RectF(0, 0, 0, 0);

  // Custom rendered items
  private final CustomRenderedItemsConfiguration mCustomRenderedItemsConfiguration;
  /**
   * Guards the search lists, the selected hit and mTransformedPageBounds between the UI caller and
   * the rendering thread.
   */
  private final Object mCustomerRenderedItemsMutex = new Object();

  private final Extent mPageBounds = new Extent();
  private final RectF mTransformedPageBounds = new RectF();

  private final Paint mPageBoundsFillPaint = new Paint();
  private final Paint mPageBoundsBorderPaint = new Paint();

  private final List<Extent> mSearchExtents = new ArrayList<>();
  private final List<RectF> mTransformedSearchExtents = new ArrayList<>();
  private Extent mSearchHitExtent;
  private ICaptureViewCleared mCaptureViewClearedListener;

  /**
   * Volatile so the drawing code can skip an overlay without taking the mutex; both flags are
   * recomputed in refreshCustomRenderedItems.
   */
  private volatile boolean mHasPageBounds = false;
  private volatile boolean mHasSearchExtents = false;

  private final Paint mSearchHitsPaint = new Paint();

  public RendererWrapperImpl(int width, int height, CustomRenderedItemsConfiguration customRenderedItemsConfiguration)
  {
    mDocumentDirtyRect.setEmpty();
    mCaptureDirtyRect.setEmpty();
    mCanvasContext.extent = new Extent();

    mCustomRenderedItemsConfiguration = customRenderedItemsConfiguration;
    mPageBoundsFillPaint.setStyle(Paint.Style.FILL);
    mPageBoundsFillPaint.setColor(Color.TRANSPARENT);

    mPageBoundsBorderPaint.setStyle(Paint.Style.STROKE);
    mPageBoundsBorderPaint.setColor(mCustomRenderedItemsConfiguration.getPageBoundsBorderColor());
    mPageBoundsBorderPaint.setStrokeWidth(mCustomRenderedItemsConfiguration.getPageBoundsBorderWidthPx());

    mSearchHitsPaint.setStyle(Paint.Style.FILL);
    mSearchHitsPaint.setColor(mCustomRenderedItemsConfiguration.getSearchHitColor());
    mSearchHitsPaint.setStrokeWidth(1);

    // The viewport starts at 0,0, so this yields (0, 0, width, height) in pixels.
    setSize(width, height);
  }

  @Override
  public void handleRenderingRequest(Canvas canvas, int invalidateType)
  {
    final RectF canvasRect = mViewportRectMm;

    // invalidateType is a bit mask: DOCUMENT|CAPTURE sets both flags, and each dirty rect covers
    // the full viewport.
    boolean hasDocumentViewA = (invalidateType & InvalidateType.DOCUMENT.swigValue()) != 0;
    boolean hasCaptureViewA = (invalidateType & InvalidateType.CAPTURE.swigValue()) != 0;

    if (hasDocumentViewA)
      mDocumentDirtyRect.set(canvasRect);
    if (hasCaptureViewA)
      mCaptureDirtyRect.set(canvasRect);

    Renderer rendererCopy = null;
    // The field is read once because bind or unbind may replace it concurrently; newRef takes a
    // private reference that the finally block closes.
    Renderer tmpRenderer = mRenderer;
    if (tmpRenderer != null)
    {
      rendererCopy = Renderer.newRef(tmpRenderer);
    }
    try // Close rendererCopy
    {
      if (rendererCopy != null)
      {
        // Draw page bounds
        drawPageBounds(canvas);

        if (!mDocumentDirtyRect.isEmpty() || !mCaptureDirtyRect.isEmpty())
        {
          // The canvas is prepared only once, even when both layers are dirty; both rects equal
          // the viewport here.
          prepareCanvas(canvas, !mDocumentDirtyRect.isEmpty() ? mDocumentDirtyRect : mCaptureDirtyRect);
          if (!mDocumentDirtyRect.isEmpty())
          {
            mCanvasContext.invalidateType = InvalidateType.DOCUMENT;
            rendererCopy.draw(mCanvasContext.extent, InvalidateType.DOCUMENT, mCanvasContext);
          }
          // Capture is drawn on the same prepared canvas, after any document pass.
          if (hasCaptureViewA)
          {
            mCanvasContext.invalidateType = InvalidateType.CAPTURE;
            rendererCopy.drawCapture(mCanvasContext.extent, mCanvasContext);
          }
          restoreCanvas();
          // The listener is read into a local, so a concurrent setter cannot null it between the
          // check and the call.
          ICaptureViewCleared listener = mCaptureViewClearedListener;
          if (listener != null)
          {
            listener.captureStrokeCleared();
          }
        }

        // Draw search hits
        drawSearchView(canvas);
      }
    }
    finally
    {
      if (rendererCopy != null)
        rendererCopy.close();
    }
  }

  @Override
  public void setCaptureViewClearedListener(ICaptureViewCleared listener)
  {
    mCaptureViewClearedListener = listener;
  }

  @Override
  public void bind(Renderer renderer, ViewTransform viewTransform)
  {
    // Clear current draw requests
    mDocumentDirtyRect.setEmpty();
    mCaptureDirtyRect.setEmpty();

    synchronized (this)
    {
      // Save document model renderer and view transform
      mRenderer = Renderer.newRef(renderer);
      mViewTransform = ViewTransform.newRef(viewTransform);
      // Update doc2screen transform
      mDocToScreenConverter = new DocToScreenConverter(renderer, viewTransform);
    }
    // Force update mViewportRectMm
    setViewportPx(mViewportRectPx.left, 0, mViewportRectPx.right, mViewportRectPx.height());
  }

  @Override
  public void unbind()
  {
    // Clear current draw requests
    mDocumentDirtyRect.setEmpty();
    mCaptureDirtyRect.setEmpty();

    synchronized (this)
    {
      // Clear document model renderer and view transform
      if (mRenderer != null)
      {
        mRenderer.delete();
        mRenderer = null;
      }
      if (mViewTransform != null)
      {
        mViewTransform.delete();
        mViewTransform = null;
      }
      if (mDocToScreenConverter != null)
      {
        mDocToScreenConverter.release();
        mDocToScreenConverter = null;
      }
    }
    // Force update mViewportRectMm
    setViewportPx(mViewportRectPx.left, 0, mViewportRectPx.right, mViewportRectPx.height());
  }

  @Override
  public void setSize(int width, int height)
  {
    // Keeps the origin: with left 10 and top 40, size 100x200 gives (10,40,110,240).
    setViewportPx(mViewportRectPx.left, mViewportRectPx.top, mViewportRectPx.left + width, mViewportRectPx.top + height);
  }

  @Override
  public void scrollAt(int xPx, int yPx)
  {
    // Keeps the current size while moving the origin to the scroll position.
    setViewportPx(xPx, yPx, xPx + mViewportRectPx.width(), yPx + mViewportRectPx.height());
  }

  private void setViewportPx(int left, int top, int right, int bottom)
  {
    synchronized (this)
    {
      mViewportRectPx.set(left, top, right, bottom);
      if (mViewTransform != null)
      {
        float scaleX = mViewTransform.scaleX();
        float scaleY = mViewTransform.scaleY();
        // Example: scaleX 0.5 maps a pixel left of 10 to 5.
        mViewportRectMm.set(left * scaleX, top * scaleY, right * scaleX, bottom * scaleY);
      }
    }
  }

  @Override
  public boolean extentToViewRect(Extent extent, Rect dest)
  {
    synchronized (this)
    {
      if (mDocToScreenConverter == null)
        return false;
      mDocToScreenConverter.extentToRect(extent, dest);
      // Converts from content coordinates to view coordinates; when nothing is bound, false is
      // returned and dest is left untouched.
      dest.offset(-mViewportRectPx.left, -mViewportRectPx.top);
    }
    return true;
  }

  @Override
  public void release()
  {
    // The extent is freed before unbind, so the context cannot be used for drawing after release.
    if (mCanvasContext.extent != null)
    {
      mCanvasContext.extent.delete();
      mCanvasContext.extent = null;
    }

    unbind();
  }

  private void prepareCanvas(Canvas canvas, RectF canvasRect)
  {
    // Paired with the final restore in restoreCanvas.
    canvas.save();
    mCanvasContext.canvas = canvas;
    mCanvasContext.extent.set(canvasRect.left, canvasRect.top, canvasRect.right, canvasRect.bottom);
    mCanvasContext.scale = 1.f;

    Matrix matrix = null;

    synchronized (this)
    {
      if (mDocToScreenConverter != null)
        matrix = mDocToScreenConverter.computeZoomMatrixInverted();
    }

    if (matrix != null)
      mCanvasContext.setDocToScreenMatrix(matrix, -canvasRect.left, -canvasRect.top);

    // Starts clip tracking fresh, so restoreCanvas only pops clips that the base view's
    // groupChanged pushed during this pass.
    mCanvasContext.needCanvasRestore = false;
  }

  private void restoreCanvas()
  {
    // The first restore pops a leftover active-block clip and the second pops the prepareCanvas
    // save; an underflow throws IllegalStateException, which is logged.
    if (mCanvasContext.needCanvasRestore)
    {
      mCanvasContext.canvas.restore();
      mCanvasContext.needCanvasRestore = false;
    }
    // Restore the canvas state saved in prepareCanvas
    try
    {
      mCanvasContext.canvas.restore();
    }
    catch (IllegalStateException e)
    {
      Log.e(TAG, "Rendering error", e);
    }
  }

  @Override
  public void setExtentsForSearch(List<? extends Extent> searchExtents)
  {
    synchronized (mCustomerRenderedItemsMutex)
    {
      mSearchExtents.clear();
      // Stores the caller's Extent objects; the refresh below takes the same mutex again, which
      // Java's reentrant monitors allow.
      mSearchExtents.addAll(searchExtents);

      refreshCustomRenderedItems();
    }
  }

  private void drawPageBounds(Canvas canvas)
  {
    // Check page bounds flag in order to optimize the situation where there are no page bounds to draw.
    if (!mHasPageBounds)
      return;

    // Copy data in a synchronized block to avoid possible data corruption.
    RectF transformedPageBounds;
    synchronized (mCustomerRenderedItemsMutex)
    {
      // The copy lets drawing happen outside the lock.
      transformedPageBounds = new RectF(mTransformedPageBounds);
    }

    if (transformedPageBounds.isEmpty())
      return;

    canvas.save();
    // Overlay rects are in scrolled content coordinates; translating by the viewport origin puts
    // them in view space.
    canvas.translate(-mViewportRectPx.left, -mViewportRectPx.top);

    ViewTransform viewTransform = mViewTransform;
    // Example: a 4 px border at zoom 2 becomes 2, and the negative half-width inset of -1 grows
    // the rect so the stroke lies outside the fill.
    float borderWidth = mCustomRenderedItemsConfiguration.getPageBoundsBorderWidthPx() / (viewTransform != null ? viewTransform.zoomScale() : 1.0f);
    mPageBoundsBorderPaint.setStrokeWidth(borderWidth);

    canvas.drawRect(transformedPageBounds, mPageBoundsFillPaint);

    RectF borderRect = new RectF(transformedPageBounds);
    float inset = -borderWidth / 2f;
    borderRect.inset(inset, inset);

    canvas.drawRect(borderRect, mPageBoundsBorderPaint);

    canvas.restore();
  }

  private void drawSearchView(Canvas canvas)
  {
    // Check search hits flag in order to optimize the situation where there is no search hits to draw.
    if (!mHasSearchExtents)
      return;

    // Copy data in a synchronized block to avoid possible data corruption.
    List<RectF> transformedSearchExtentsCopy;
    synchronized (mCustomerRenderedItemsMutex)
    {
      transformedSearchExtentsCopy = new ArrayList<>(mTransformedSearchExtents);
    }

    if (transformedSearchExtentsCopy.isEmpty())
      return;

    canvas.save();
    canvas.translate(-mViewportRectPx.left, -mViewportRectPx.top);

    // The selected hit is mapped afresh and compared by exact float equality with the copied
    // rects, so it only matches if the transform is unchanged since the last refresh.
    RectF selectedExtent = getTransformedSearchExtent(mSearchHitExtent);

    for (int j = 0; j < transformedSearchExtentsCopy.size(); j++)
    {
      int color;
      if (selectedExtent != null && selectedExtent.equals(transformedSearchExtentsCopy.get(j)))
        color = mCustomRenderedItemsConfiguration.getSearchSelectedHitColor();
      else
        color = mCustomRenderedItemsConfiguration.getSearchHitColor();

      mSearchHitsPaint.setColor(color);
      // Padding grows each rect; padding 3 turns (10,10,20,20) into (7,7,23,23).
      int padding = mCustomRenderedItemsConfiguration.getSearchHitPaddingPx();
      canvas.drawRect(transformedSearchExtentsCopy.get(j).left - padding, transformedSearchExtentsCopy.get(j).top - padding,
              transformedSearchExtentsCopy.get(j).right + padding, transformedSearchExtentsCopy.get(j).bottom + padding, mSearchHitsPaint);
    }

    canvas.restore();
  }

  @Override
  public void setSelectedHitExtent(Extent selectedExtent)
  {
    synchronized (mCustomerRenderedItemsMutex)
    {
      if (selectedExtent == null)
      {
        mSearchHitExtent = null;
      }
      else
      {
        for (Extent extent : mSearchExtents)
        {
          // Keeps the first stored extent that nearly equals the argument, so the selection refers
          // to a stored instance; when nothing matches, the previous selection stays.
          if (extent.almostEquals(selectedExtent))
          {
            mSearchHitExtent = extent;
            break;
          }
        }
      }
    }
  }

  @Override
  public void setPageBounds(Extent pageBounds, int backgroundColor)
  {
    // The fill color is updated even when the bounds end up hidden.
    mPageBoundsFillPaint.setColor(backgroundColor);

    // If page bounds are invalid, hide them by using an empty rect
    if (pageBounds == null || !pageBounds.valid())
    {
      // Float.MIN_VALUE is the smallest positive float, so the max corner sits just above zero
      // while the min corner is huge.
      mPageBounds.set(Float.MAX_VALUE, Float.MAX_VALUE, Float.MIN_VALUE, Float.MIN_VALUE);
    }
    else
    {
      mPageBounds.set(pageBounds);
    }

    refreshCustomRenderedItems();
  }

  @Override
  public void refreshCustomRenderedItems()
  {
    ViewTransform currentTransform = mViewTransform;
    // Try-with-resources closes the private reference; with no transform bound, the method returns
    // and leaves earlier overlay data and flags unchanged.
    try (ViewTransform viewTransform = currentTransform != null ? ViewTransform.newRef(currentTransform) : null)
    {
      if (viewTransform == null)
        return;

      synchronized (mCustomerRenderedItemsMutex)
      {
        mTransformedSearchExtents.clear();

        for (Extent extent : mSearchExtents)
        {
          float xMin = viewTransform.mapX(extent.getXMin());
          float yMin = viewTransform.mapY(extent.getYMin());
          float xMax = viewTransform.mapX(extent.getXMax());
          float yMax = viewTransform.mapY(extent.getYMax());

          mTransformedSearchExtents.add(new RectF(xMin, yMin, xMax, yMax));
        }

        float xMin = viewTransform.mapX(mPageBounds.getXMin());
        float yMin = viewTransform.mapY(mPageBounds.getYMin());
        float xMax = viewTransform.mapX(mPageBounds.getXMax());
        float yMax = viewTransform.mapY(mPageBounds.getYMax());

        mTransformedPageBounds.set(xMin, yMin, xMax, yMax);

        // The flags are set inside the mutex, only after the lists are rebuilt.
        mHasSearchExtents = !mTransformedSearchExtents.isEmpty();
        mHasPageBounds = !mTransformedPageBounds.isEmpty();
      }
    }
  }

  private RectF getTransformedSearchExtent(Extent searchHitExtent)
  {
    if (searchHitExtent == null)
      return null;

    RectF rect = null;
    ViewTransform currentTransform = mViewTransform;
    // Returns null when there is no hit or no transform is bound, which drawSearchView treats as
    // no selection.
    try (ViewTransform viewTransform = currentTransform != null ? ViewTransform.newRef(currentTransform) : null)
    {
      if (viewTransform == null)
        return null;

      float xMin = viewTransform.mapX(searchHitExtent.getXMin());
      float yMin = viewTransform.mapY(searchHitExtent.getYMin());
      float xMax = viewTransform.mapX(searchHitExtent.getXMax());
      float yMax = viewTransform.mapY(searchHitExtent.getYMax());

      rect = new RectF(xMin, yMin, xMax, yMax);
    }
    return rect;
  }
}
