package com.google.android.zerolatencyink;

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

/**
 * Class responsible for rendering input points as ink strokes.
 */
public class InkRenderer {
  /**
   * A reference to the paint instance used to draw ink into the output bitmap.
   */
  protected Paint mPaint;

  /**
   * The pen width to be used when drawing ink strokes.
   */
  protected float mPenWidth;

  /**
   * The color to be used when drawing ink strokes.
   */
  protected int mPenColor;

  /**
   * Pen scale factor.
   */
  protected float mPenScale = 1.0f;

  /**
   * Pressure to simulate for finger input.
   */
  protected static float SIMULATED_PRESSURE;

  /**
   * List to keep track of new points among rendering requests.
   */
  protected List<InkPoint> mNewPoints = new ArrayList<>();

  /**
   * This is a list of ink points which are not yet consumed
   * (drawn) by the ink renderer.
   */
  protected List<InkPoint> mNewNotConsumedPoints = new ArrayList<>();

  /**
   * Flag to indicate if the current input point received is the last one of the stroke.
   */
  protected boolean mIsLastPoint = true;

  /**
   * Keeps a reference to the stroker used to transform paths into filled paths.
   */
  protected AndroidStroker mStroker;

  /**
   * Native path of the current stroke, used to forward to the stroker.
   */
  protected Path mCurrentStrokePath = new Path();
  /**
   * One scratch PointerInfo serves every incoming point. Each call overwrites its x, y, pressure
   * and time before handing it to the stroke path.
   */
  private PointerInfo mCurrentPoint = new PointerInfo();

  /**
   * Created only in initialize(). beginInking and renderClear reset it, so they must not run
   * before initialize.
   */
  private android.graphics.Path mAndroidRenderingPath;

  /**
   * Output buffer canvas and bitmap.
   */
  protected Bitmap mBufferBitmap;
  protected Canvas mBufferCanvas;

  /**
   * Committed canvas and bitmap.
   */
  protected Bitmap mCommittedBitmap;
  protected Canvas mCommittedCanvas;

  /**
   * Cache canvas and bitmap.
   */
  protected Bitmap mCacheBitmap;
  protected Canvas mCacheCanvas;

  /**
   * Keeps track of the previous damaged rect.
   */
  protected Rect mPreviousDamagedRect = new Rect();
  /**
   * Union of every rect rendered since the last clear. Clearing, scrolling and isEmpty all work
   * from it.
   */
  protected Rect mOverallDamageRect = new Rect();

  /**
   * Keeps track of the current stroke damage rect.
   */
  protected Rect mDamageRect = new Rect();

  /**
   * The scroll position of the view when the last render call is made.
   */
  protected int mLastDisplayAtHorizontalScroll;
  protected int mLastDisplayAtVerticalScroll;

  /**
   * Keeps the latest scroll position of the view.
   */
  protected int mHorizontalScrollPos;
  protected int mVerticalScrollPos;

  /**
   * The scroll of the view when the current stroke has started.
   */
  protected int mStartedAtHorizontalScroll;
  protected int mStartedAtVerticalScroll;

  protected Paint mImageBlitPaint;
  protected Paint mClearPaint;

  /**
   * Set by clear() and consumed by the next render(). While set, renderInk and renderInkWithScroll
   * skip all drawing.
   */
  protected boolean mNeedsClear = false;

  /**
   * Scroll since the stroke began. For example, starting at 100 and now at 60 gives 40.
   */
  protected int getVerticalScrollDelta() {
    return mStartedAtVerticalScroll - mVerticalScrollPos;
  }

  protected int getHorizontalScrollDelta() {
    return mStartedAtHorizontalScroll - mHorizontalScrollPos;
  }

  /**
   * Scroll since the last scrolled render, then records the current position so the next call
   * returns only new movement. For example, last 100 and now 80 returns 20 and stores 80.
   */
  protected int getAndUpdateVerticalScrollDelta() {
    int delta = mLastDisplayAtVerticalScroll - mVerticalScrollPos;
    mLastDisplayAtVerticalScroll = mVerticalScrollPos;
    return delta;
  }

  protected int getAndUpdateHorizontalScrollDelta() {
    int delta = mLastDisplayAtHorizontalScroll - mHorizontalScrollPos;
    mLastDisplayAtHorizontalScroll = mHorizontalScrollPos;
    return delta;
  }

  /**
   * Creates an InkRenderer instance.
   */
  public InkRenderer() {
    // SRC replaces destination pixels, alpha included, instead of blending. Copies therefore
    // overwrite, and drawing transparent with mClearPaint erases.
    mImageBlitPaint = new Paint();
    mImageBlitPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    mClearPaint = new Paint();
    mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    mClearPaint.setColor(Color.TRANSPARENT);
  }

  /**
   * An ink point received.
   */
  public void addInkPoint(InkPoint inkPoint) {
    // Expects beginInking to have started the path for this stroke.
    mNewPoints.add(inkPoint);
    mNewNotConsumedPoints.add(inkPoint);
    mCurrentPoint.setX(inkPoint.mX);
    mCurrentPoint.setY(inkPoint.mY);
    mCurrentPoint.setF(inkPoint.mPressure);
    mCurrentPoint.setT(inkPoint.mEventTime);
    mCurrentStrokePath.lineTo(mCurrentPoint);
  }

  /**
   * Begin ink input.
   */
  public void beginInking(InkPoint inkPoint) {
    // Resets per-stroke state. Needs initialize() first, because the rendering path is created
    // there.
    mNewPoints.clear();
    mNewNotConsumedPoints.clear();
    mIsLastPoint = false;
    mAndroidRenderingPath.reset();
    mCurrentPoint.setX(inkPoint.mX);
    mCurrentPoint.setY(inkPoint.mY);
    mCurrentPoint.setF(inkPoint.mPressure);
    mCurrentPoint.setT(inkPoint.mEventTime);
    mCurrentStrokePath.clear();
    mCurrentStrokePath.startAt(mCurrentPoint);

    // Deltas are measured from the stroke start. Setting the last-display scroll to the same value
    // makes the first scrolled render shift by the full distance.
    mStartedAtHorizontalScroll = mHorizontalScrollPos;
    mStartedAtVerticalScroll = mVerticalScrollPos;
    mLastDisplayAtHorizontalScroll = mStartedAtHorizontalScroll;
    mLastDisplayAtVerticalScroll = mStartedAtVerticalScroll;
  }

  /**
   * Clear ink.
   */
  public void clear() {
    // Only raises a flag. Pixels are wiped on the next render(), under its lock.
    mNeedsClear = true;
  }

  /**
   * Ends ink input.
   */
  public void endInking(InkPoint inkPoint) {
    mNewPoints.add(inkPoint);
    // The pending list is emptied, but the final point still goes to mNewPoints.
    mNewNotConsumedPoints.clear();
    // With this set, renderInk draws into the committed bitmap instead of the temporary buffer.
    mIsLastPoint = true;
    mCurrentPoint.setX(inkPoint.mX);
    mCurrentPoint.setY(inkPoint.mY);
    mCurrentPoint.setF(inkPoint.mPressure);
    mCurrentPoint.setT(inkPoint.mEventTime);
    mCurrentStrokePath.endTo(mCurrentPoint);
  }

  /**
   * Commits the given region of ink image into the canvas.
   */
  public void commitToCanvas(Canvas canvas, Rect damagedRect) {
    Trace.beginSection("InkRenderer.commitToCanvas");
    // A null or empty rect copies nothing. The same rect is both source and destination, so buffer
    // and canvas share coordinates.
    if (damagedRect != null && !damagedRect.isEmpty()) {
      // transfer the contents of the buffer bitmap to the canvas.
      canvas.drawBitmap(mBufferBitmap, damagedRect, damagedRect, mImageBlitPaint);
    }
    Trace.endSection();
  }

  /**
   * Initializes with the given height and width.
   */
  public void initialize(int width, int height) {
    // cleanup existing resources (if there are any).
    recycle();

    // create the bitmap and canvas.
    mBufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // Calling initialize again replaces all three bitmaps with new transparent ones.
    // mOverallDamageRect is kept.
    mBufferCanvas = new Canvas(mBufferBitmap);
    mBufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

    // create the committed bitmap and canvas.
    mCommittedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    mCommittedCanvas = new Canvas(mCommittedBitmap);
    mCommittedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

    // create the ink cache.
    mCacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    mCacheCanvas = new Canvas(mCacheBitmap);
    mCacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

    mAndroidRenderingPath = new android.graphics.Path();

    // initialize the stroker
    mStroker = new AndroidStroker(mPenWidth * mPenScale, 0);
    // Width is taken as mPenWidth * mPenScale at this moment. Setters called before initialize
    // take effect here; later calls update the stroker directly.
    mStroker.setPixelSize(1.0f);
    mStroker.setSmooth(true);

    // create and initialize the paint instance.
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setStrokeCap(Paint.Cap.ROUND);
    mPaint.setStrokeJoin(Paint.Join.ROUND);
    // The stroker's output is an outline of the stroke, so it is filled rather than stroked.
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setColor(mPenColor);
  }

  /**
   * Returns true if the ink renderer does not have any ink to display.
   */
  public boolean isEmpty() {
    return mOverallDamageRect == null || mOverallDamageRect.isEmpty();
  }

  /**
   * Returns true if the ink needs to be cleared.
   */
  public boolean needsClear() {
    return mNeedsClear;
  }

  /**
   * Notifies the ink renderer that the under-rendering surface was made to scroll.
   */
  public void onScrollTo(int horizontalScrollPos, int verticalScrollPos) {
    mHorizontalScrollPos = horizontalScrollPos;
    mVerticalScrollPos = verticalScrollPos;
  }

  /**
   * Releases the bitmaps.
   */
  public void recycle() {
    // Same lock as render(), so bitmaps are not released while drawing into them.
    synchronized (this) {
      if (mBufferBitmap != null) {
        mBufferBitmap.recycle();
      }
      mBufferBitmap = null;
      mBufferCanvas = null;
      if (mCommittedBitmap != null) {
        mCommittedBitmap.recycle();
      }
      mCommittedBitmap = null;
      mCommittedCanvas = null;
      if (mCacheBitmap != null) {
        mCacheBitmap.recycle();
      }
      mCacheBitmap = null;
      mCacheCanvas = null;
    }
  }

  /**
   * Renders pending ink operations (strokes or erasures) to the canvas.
   * Returns the new damaged area as a rect. Only the ink in this rect needs
   * to be committed to the canvas.
   */
  public Rect render() {
    synchronized (this) {
      // if the output bitmap or canvas have not been initialized.
      if (mBufferCanvas == null) {
        // initialize() must run before the first render.
        throw new IllegalStateException("initialize has to be called before rendering.");
      }

      Trace.beginSection("InkRenderer.render");

      // draw the ink stroke into the buffer with respect to any scroll.
      Rect damagedRect = renderInkWithScroll();

      if (damagedRect != null) {
        // Returns a copy, because renderInk hands back its own mDamageRect field.
        mOverallDamageRect.union(damagedRect);
        damagedRect = new Rect(damagedRect);
      }

      // check if we need to clear ink.
      if (mNeedsClear) {
        // clear existing ink.
        damagedRect = new Rect(mOverallDamageRect);
        // The rect is copied before renderClear empties mOverallDamageRect. Swapping these would
        // return an empty rect.
        renderClear();

        // at this point we do not need to clear anymore ink.
        mNeedsClear = false;
      }

      Trace.endSection();
      return damagedRect;
    }
  }

  /**
   * Clears currently rendered ink.
   */
  protected void renderClear() {
    // clear current buffer canvas contents.
    mBufferCanvas.drawRect(mOverallDamageRect, mClearPaint);

    // clear committed ink canvas contents.
    mCommittedCanvas.drawRect(mOverallDamageRect, mClearPaint);

    // clear cache canvas contents.
    mCacheCanvas.drawRect(mOverallDamageRect, mClearPaint);

    // Clearing the path ends the current stroke. Renders return null until the next beginInking.
    mCurrentStrokePath.clear();
    mAndroidRenderingPath.reset();

    // reset damaged area.
    mOverallDamageRect.setEmpty();
    mPreviousDamagedRect.setEmpty();
  }

  /**
   * Rasterizes the provided input points onto the ink canvas.
   * Returns a rectangle damaged in the output canvas by the end of this operation.
   */
  protected Rect renderInk() {
    // check if we have any active stroke.
    if (mCurrentStrokePath == null || mCurrentStrokePath.empty()) {
      return null;
    }

    mDamageRect.setEmpty();

    // we need to compute a new damage rectangle according to the current path (stroke).
    android.graphics.Path androidPath = new android.graphics.Path();
    // The whole path since beginInking is stroked on every call, so cost grows with stroke length.
    mStroker.stroke(mCurrentStrokePath, androidPath);

    RectF drawingRect = new RectF();
    androidPath.computeBounds(drawingRect, true);
    // round the rect so that we do not lose any data due to rounding during float <-> int conversion.
    drawingRect.roundOut(mDamageRect);

    // create the damage rect for this draw operation.
    mDamageRect.union(mPreviousDamagedRect);
    mPreviousDamagedRect.set(mDamageRect);

    // check if we actually have something to draw (i.e. the ink points do not have this
    // rasterized to the rendered canvas already).
    if (!needsClear()) {
      // rasterize the operation into the committed ink render buffer bitmap.
      // this bitmap will be used to store the committed ink, while the
      // BufferBitmap will be used for temporary outputs.
      if (mIsLastPoint) {
        // The final stroke goes into the committed bitmap only. Mid-stroke drawing stays in the
        // buffer.
        mCommittedCanvas.drawPath(androidPath, mPaint);
      }

      // update the buffer accordingly to any updates in the committed representation of the ink.
      mBufferCanvas.drawBitmap(mCommittedBitmap, mDamageRect, mDamageRect, mImageBlitPaint);

      if (!mIsLastPoint) {
        mBufferCanvas.drawPath(androidPath, mPaint);
      }
    }

    // return the output rect back to the caller.
    return mDamageRect;
  }

  /**
   * Rasterizes the provided input points onto the ink canvas taking into account scroll.
   * Returns a rectangle damaged in the output canvas by the end of this operation.
   *
   * @return A rectangle that captures the damaged area as the result of this operation.
   */
  protected Rect renderInkWithScroll() {
    // basically this method is the scroll aware version of renderInk. also note
    // that they both use some functionality of the other for optimization purposes,
    // so they are not fully independent.

    // check if we have any active stroke
    if (mCurrentStrokePath == null || mCurrentStrokePath.empty()) {
      return null;
    }

    // query the scroll offsets since the current stroke has started.
    int horizontalScrollDelta = getHorizontalScrollDelta();
    int verticalScrollDelta = getVerticalScrollDelta();

    // No scroll since the stroke began, so render normally.
    if (horizontalScrollDelta == 0 && verticalScrollDelta == 0) {
      // no need to handle scroll, render ink as usual
      return renderInk();
    }

    // Switches to movement since the last render, because earlier renders already shifted the
    // bitmaps.
    horizontalScrollDelta = getAndUpdateHorizontalScrollDelta();
    verticalScrollDelta = getAndUpdateVerticalScrollDelta();

    // before bit-blitting the existing committed bitmap, we should clear the damaged area
    // of the buffer in order to wipe out the existing ink that will be scrolled anyway.

    // determine the new damage rect by combining the overall damage rect and its
    // position after the scroll.
    Rect previousDamageRect = new Rect(mOverallDamageRect);
    Rect nextDamageRect = new Rect(mOverallDamageRect);
    // For example, an overall rect (10,10,50,50) with vertical delta -20 gives (10,-10,50,30), and
    // the union is (10,-10,50,50).
    nextDamageRect.offset(horizontalScrollDelta, verticalScrollDelta);

    Rect totalDamageRect = new Rect(previousDamageRect);
    totalDamageRect.union(nextDamageRect);
    // The next renderInk unions its rect with this one.
    mPreviousDamagedRect = new Rect(totalDamageRect);

    // When a clear is pending, nothing is drawn and the unshifted rect is returned.
    Rect resultRect = previousDamageRect;

    // check if we actually have something to draw (i.e. the ink points do not have this
    // rasterized to the rendered canvas already).
    if (!needsClear()) {
      // update the buffer canvas based on the bitmap of the already rastered ink.
      mBufferCanvas.drawRect(mOverallDamageRect, mClearPaint);
      mBufferCanvas.drawBitmap(mCommittedBitmap, previousDamageRect, nextDamageRect, mImageBlitPaint);

      // The committed bitmap is cleared only after being read above, then rebuilt from the buffer.
      // Both bitmaps end up shifted the same way.
      mCommittedCanvas.drawRect(mOverallDamageRect, mClearPaint);
      mCommittedCanvas.drawBitmap(mBufferBitmap, nextDamageRect, nextDamageRect, mImageBlitPaint);
      resultRect = totalDamageRect;
    }

    return resultRect;
  }

  /**
   * Sets the color of the Pen used to draw ink strokes.
   */
  public void setPenColor(int color) {
    // Before initialize the color is only stored; initialize applies it to the new paint.
    mPenColor = color;
    if (mPaint != null) {
      mPaint.setColor(color);
    }
  }

  /**
   * Sets ink scale factor during rendering.
   */
  public void setPenScale(final float value) {
    mPenScale = value;
    if (mStroker != null) {
      mStroker.setWidth(mPenWidth * mPenScale);
    }
  }

  /**
   * Sets the stroking parameter of the pen stroker.
   */
  public void setPenStroker(int circles) {
    if (mStroker != null) {
      // The value is passed to the stroker unchanged. Before initialize the call has no effect.
      mStroker.setStroking(circles);
    }
  }

  /**
   * Sets the width of the Pen used to draw ink strokes.
   */
  public void setPenWidth(float width) {
    mPenWidth = width;
    if (mStroker != null) {
      mStroker.setWidth(mPenWidth * mPenScale);
    }
  }
}
