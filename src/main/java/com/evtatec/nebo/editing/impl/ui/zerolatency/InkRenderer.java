/*
 * Draws the stroke being inked into off-screen ARGB bitmaps and reports which pixel rectangle
 * changed, so the caller can copy just that area onto a screen canvas. beginInking, addInkPoint
 * and endInking grow a stroke path from InkPoints. Each render() strokes the whole path, restores
 * the buffer bitmap from the committed bitmap inside the damage rectangle and draws the live path
 * on top; on the last point it draws the path into the committed bitmap instead. Scroll positions
 * given to onScrollTo are applied at the next render by shifting the pixels already drawn, and
 * clear() is likewise deferred to render(). initialize must run before inking or rendering.
 */
package com.evtatec.nebo.editing.impl.ui.zerolatency;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Trace;

import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.ui.AndroidStroker;

import java.util.ArrayList;
import java.util.List;

public class InkRenderer
{
  protected Paint mPaint;
  protected Paint mImageBlitPaint;
  protected Paint mClearPaint;

  // Stroker for pen
  protected AndroidStroker mStroker;
  protected float mPenScale = 1.0f;
  protected float mPenWidth;
  protected int mPenColor;

  // Ink point list
  protected List<InkPoint> mNewPoints = new ArrayList<>();
  protected List<InkPoint> mNewNotConsumedPoints = new ArrayList<>();

  /**
   * Holds what commitToCanvas copies to the screen: the committed ink plus the live stroke.
   */
  protected Bitmap mBufferBitmap;
  protected Canvas mBufferCanvas;

  /**
   * The bitmap/canvas of the ink that should be drawn
   * It is the destination of the ink shown on screen
   */
  protected Bitmap mCommittedBitmap;
  protected Canvas mCommittedCanvas;

  protected Bitmap mCacheBitmap;
  protected Canvas mCacheCanvas;

  /**
   * True when no stroke is in progress or the current stroke has ended; render then draws the path
   * into the committed bitmap rather than only into the buffer.
   */
  protected boolean mIsLastPoint = true;
  /**
   * Set by clear() and reset by render() once the bitmaps are wiped; while it is set, renderInk
   * and the scroll branch compute rectangles but draw nothing.
   */
  protected boolean mNeedsClear = false;

  protected Path mCurrentStrokePath = new Path();
  private android.graphics.Path mAndroidRenderingPath;
  private PointerInfo mCurrentPoint = new PointerInfo();

  // This rectangle is enlarged with every rendering, and reset on clear
  protected Rect mOverallDamageRect = new Rect();

  // The damage rect from the last rendering (gets re-aligned every scroll event)
  protected Rect mPreviousDamagedRect = new Rect();
  protected Rect mDamageRect = new Rect();

  /**
   * Scroll positions when the current stroke began; any difference from the current position sends
   * render down the pixel-shifting branch.
   */
  protected int mStartedAtVerticalScroll;
  protected int mStartedAtHorizontalScroll;
  protected int mVerticalScrollPos;
  protected int mHorizontalScrollPos;

  /**
   * Scroll position at which pixels were last shifted, so each scroll movement is applied only
   * once.
   */
  protected int mLastDisplayAtHorizontalScroll;
  protected int mLastDisplayAtVerticalScroll;

  protected static float SIMULATED_PRESSURE;

  public InkRenderer()
  {
    // SRC transfer mode makes copies replace destination pixels, alpha included, instead of
    // blending over them.
    mImageBlitPaint = new Paint();
    mImageBlitPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

    // Drawing transparent with SRC writes clear pixels; with the default blending it would leave
    // the bitmap unchanged.
    mClearPaint = new Paint();
    mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    mClearPaint.setColor(Color.TRANSPARENT);
  }

  public void initialize(int width, int height)
  {
    // Frees the bitmaps of an earlier initialize so that repeated calls do not keep the old
    // buffers.
    recycle();

    mBufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    mBufferCanvas = new Canvas(mBufferBitmap);
    mBufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

    mCommittedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    mCommittedCanvas = new Canvas(mCommittedBitmap);
    mCommittedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

    mCacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    mCacheCanvas = new Canvas(mCacheBitmap);
    mCacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

    mAndroidRenderingPath = new android.graphics.Path();
    // Width and color stored by the setters before initialize are applied here; a stroking mode
    // passed to setPenStroker before this point is not, since that setter only reaches an existing
    // stroker.
    mStroker = new AndroidStroker(mPenWidth * mPenScale,0);
    mStroker.setPixelSize(1f);
    mStroker.setSmooth(true);

    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setStrokeCap(Paint.Cap.ROUND);
    mPaint.setStrokeJoin(Paint.Join.ROUND);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setColor(mPenColor);
  }

  // touch down
  public void beginInking(InkPoint point)
  {
    mNewPoints.clear();
    mNewNotConsumedPoints.clear();
    mIsLastPoint = false;

    // This path is created in initialize, so inking cannot begin before it.
    mAndroidRenderingPath.reset();
    mCurrentPoint.setX(point.mX);
    mCurrentPoint.setY(point.mY);
    mCurrentPoint.setF(point.mPressure);
    mCurrentPoint.setT(point.mEventTime);
    mCurrentStrokePath.clear();
    mCurrentStrokePath.startAt(mCurrentPoint);
    // Records the scroll position at touch down, so scrolling during the stroke can be detected
    // and replayed as a pixel shift.
    mStartedAtHorizontalScroll = mHorizontalScrollPos;
    mStartedAtVerticalScroll = mVerticalScrollPos;
    mLastDisplayAtHorizontalScroll = mStartedAtHorizontalScroll;
    mLastDisplayAtVerticalScroll = mStartedAtVerticalScroll;
  }

  // Touch up / Cancel
  public void endInking(InkPoint point)
  {
    mNewPoints.add(point);
    mNewNotConsumedPoints.clear();
    // Makes the next render draw the finished stroke into the committed bitmap.
    mIsLastPoint = true;

    mCurrentPoint.setX(point.mX);
    mCurrentPoint.setY(point.mY);
    mCurrentPoint.setF(point.mPressure);
    mCurrentPoint.setT(point.mEventTime);
    mCurrentStrokePath.endTo(mCurrentPoint);
  }

  // touch move
  public void addInkPoint(InkPoint point)
  {
    mNewPoints.add(point);
    mNewNotConsumedPoints.add(point);

    mCurrentPoint.setX(point.mX);
    mCurrentPoint.setY(point.mY);
    mCurrentPoint.setF(point.mPressure);
    mCurrentPoint.setT(point.mEventTime);

    // Only extends the path; nothing is drawn until the next render.
    mCurrentStrokePath.lineTo(mCurrentPoint);
  }

  public void clear()
  {
    // Deferred: the bitmaps are wiped during the next render, which also returns the area that
    // needs repainting.
    mNeedsClear = true;
  }

  public boolean needsClear()
  {
    return mNeedsClear;
  }

  public boolean isEmpty(){
    return mOverallDamageRect == null || mOverallDamageRect.isEmpty();
  }

  /**
   * Returns the damaged rectangle
   *
   * @return The damaged rectangle, or null if no damage occurred. The client is expected to use and possibly modify the
   * returned rectangle in any way. This means that you generally need to copy the rectangle.
   */
  public Rect render()
  {
    // Shares the instance lock with recycle, so the bitmaps cannot be freed partway through a
    // render.
    synchronized(this) {
      if (mBufferCanvas == null)
      {
        throw new IllegalStateException("initialize has to be called before rendering.");
      }

      Trace.beginSection("InkRenderer.render");
      Rect renderedRect = renderInkWithScroll();
      if (renderedRect != null)
      {
        // Accumulates every rendered area so a later clear knows which pixels to wipe; the copy
        // below shields mDamageRect, which is reused on every render.
        mOverallDamageRect.union(renderedRect);
        renderedRect = new Rect(renderedRect);
      }
      if (mNeedsClear)
      {
        // The whole accumulated area is returned before it is emptied, so the caller repaints
        // everything the clear erased.
        renderedRect = new Rect(mOverallDamageRect);
        renderClear();
        mNeedsClear = false;
      }
      Trace.endSection();

      return renderedRect;
    }
  }

  protected void renderClear()
  {
    mBufferCanvas.drawRect(mOverallDamageRect, mClearPaint);
    mCommittedCanvas.drawRect(mOverallDamageRect, mClearPaint);
    mCacheCanvas.drawRect(mOverallDamageRect, mClearPaint);

    mCurrentStrokePath.clear();
    mAndroidRenderingPath.reset();
    mOverallDamageRect.setEmpty();
    mPreviousDamagedRect.setEmpty();
  }

  public void commitToCanvas(Canvas canvas, Rect damageRect)
  {
    Trace.beginSection("InkRenderer.commitToCanvas");
    if(damageRect != null && !damageRect.isEmpty())
    {
      // Source and destination use the same rectangle, so the target canvas must share the
      // buffer's pixel coordinates.
      canvas.drawBitmap(mBufferBitmap, damageRect, damageRect, mImageBlitPaint);
    }
    Trace.endSection();
  }

  // use android path
  protected Rect renderInk()
  {
    if (mCurrentStrokePath == null || mCurrentStrokePath.empty())
    {
      return null;
    }

    mDamageRect.setEmpty();

    // curve stroker
    android.graphics.Path path = new android.graphics.Path();
    // The whole path is stroked again on every render, not just the points added since the
    // previous one.
    mStroker.stroke(mCurrentStrokePath, path);

    // calculate damage rect
    RectF pathBounds = new RectF();
    path.computeBounds(pathBounds, true);
    pathBounds.roundOut(mDamageRect);

    // add pre-damage rect
    mDamageRect.union(mPreviousDamagedRect);
    mPreviousDamagedRect.set(mDamageRect);

    // When a clear is pending nothing is drawn, because render wipes the area right after.
    if (!needsClear())
    {
      // draw complete stroke to committed bitmap
      if (mIsLastPoint)
      {
        // On the last point the stroke becomes permanent; the following copy then carries it into
        // the buffer.
        mCommittedCanvas.drawPath(path, mPaint);
      }

      // draw buffered strokes to the buffer bitmap
      mBufferCanvas.drawBitmap(mCommittedBitmap, mDamageRect, mDamageRect, mImageBlitPaint);

      // draw current stroke
      if (!mIsLastPoint)
      {
        // The live stroke exists only in the buffer, which was just restored from the committed
        // bitmap, so the previous live drawing is erased before this one is drawn.
        mBufferCanvas.drawPath(path, mPaint);
      }
    }

    // Returns the reused field; render copies it before handing it out.
    return mDamageRect;
  }

  // use android path
  protected Rect renderInkWithScroll()
  {
    if (mCurrentStrokePath == null || mCurrentStrokePath.empty())
    {
      return null;
    }
    int horizontalScrollDelta = getHorizontalScrollDelta();
    int verticalScrollDelta = getVerticalScrollDelta();

    // Compared with the scroll at touch down: while it differs, the other branch only moves
    // existing pixels and the stroke path is not stroked again.
    if (horizontalScrollDelta == 0 && verticalScrollDelta == 0)
    {
      return renderInk();
    }
    else
    {
      // Example: the stroke began at scrollY 100 and onScrollTo(0, 130) arrives, so the delta is
      // 100 - 130 = -30. An overall rect (10, 10, 50, 50) then moves to (10, -20, 50, 20), and the
      // damage is their union (10, -20, 50, 50). A later render at the same scroll gets delta 0
      // and redraws the pixels in place.
      int horizontalDelta = getAndUpdateHorizontalScrollDelta();
      int verticalDelta = getAndUpdateVerticalScrollDelta();

      Rect existingRect = new Rect(mOverallDamageRect);
      Rect scrolledRect = new Rect(mOverallDamageRect);
      scrolledRect.offset(horizontalDelta, verticalDelta);
      Rect damageRect = new Rect(existingRect);
      damageRect.union(scrolledRect);

      // Replaced so that the next renderInk also repaints both the old area and the moved area.
      mPreviousDamagedRect = new Rect(damageRect);

      if(needsClear()){
        return existingRect;
      }

      // The buffer is wiped and refilled from the committed bitmap at the offset, then the
      // committed bitmap is rebuilt from that result, so both end up shifted.
      mBufferCanvas.drawRect(mOverallDamageRect, mClearPaint);
      mBufferCanvas.drawBitmap(mCommittedBitmap, existingRect, scrolledRect, mImageBlitPaint);

      mCommittedCanvas.drawRect(mOverallDamageRect, mClearPaint);
      mCommittedCanvas.drawBitmap(mBufferBitmap, scrolledRect, scrolledRect, mImageBlitPaint);
      return damageRect;
    }
  }

  protected int getHorizontalScrollDelta()
  {
    return mStartedAtHorizontalScroll - mHorizontalScrollPos;
  }

  protected int getVerticalScrollDelta()
  {
    return mStartedAtVerticalScroll - mVerticalScrollPos;
  }

  /**
   * Returns the movement since the last shift and records the current position as the new
   * reference.
   */
  protected int getAndUpdateHorizontalScrollDelta()
  {
    int oldScroll = mLastDisplayAtHorizontalScroll;
    mLastDisplayAtHorizontalScroll = mHorizontalScrollPos;
    return oldScroll - mLastDisplayAtHorizontalScroll;
  }

  protected int getAndUpdateVerticalScrollDelta()
  {
    int oldScroll = mLastDisplayAtVerticalScroll;
    mLastDisplayAtVerticalScroll = mVerticalScrollPos;
    return oldScroll - mLastDisplayAtVerticalScroll;
  }

  public void onScrollTo(int scrollX, int scrollY)
  {
    // Only stored; the shift happens on the next render.
    mHorizontalScrollPos = scrollX;
    mVerticalScrollPos = scrollY;
  }

  public void setPenColor(int color)
  {
    mPenColor = color;
    // Before initialize only the stored color is kept, and initialize applies it to the new paint.
    if (mPaint != null)
    {
      mPaint.setColor(color);
    }
  }

  public void setPenWidth(float width)
  {
    mPenWidth = width;
    // The width is always scaled by mPenScale; setPenScale recomputes the same product.
    if (mStroker != null)
    {
      mStroker.setWidth(mPenWidth * mPenScale);
    }
  }

  public void setPenStroker(int stroker)
  {
    if (mStroker != null)
    {
      mStroker.setStroking(stroker);
    }
  }

  public void setPenScale(float scale)
  {
    mPenScale = scale;
    if (mStroker != null)
    {
      mStroker.setWidth(mPenWidth * mPenScale);
    }
  }

  public void recycle()
  {
    // After this, render throws IllegalStateException until initialize is called again.
    synchronized(this) {

      if (mBufferBitmap != null)
      {
        mBufferBitmap.recycle();
      }
      mBufferBitmap = null;
      mBufferCanvas = null;


      if (mCommittedBitmap != null)
      {
        mCommittedBitmap.recycle();
      }
      mCommittedBitmap = null;
      mCommittedCanvas = null;

      if (mCacheBitmap != null)
      {
        mCacheBitmap.recycle();
      }
      mCacheBitmap = null;
      mCacheCanvas = null;
    }
  }
}
