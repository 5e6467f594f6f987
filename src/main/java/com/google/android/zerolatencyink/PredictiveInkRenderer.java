package com.google.android.zerolatencyink;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtatec.atk.core.ButtonType;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.PointerType;

import java.util.ArrayList;

/**
 * Prediction enabled renderer.
 *
 */
public class PredictiveInkRenderer extends InkRenderer {

    private final InkPredictor mInkPredictor;

    // buffer point to reduce dynamic allocations (in prediction path)
    private PointerInfo mBufferPoint = new PointerInfo();

    // path used to rendering the stroke in native Android so we can paint individual prediction stroke
// segments
    private Path mAndroidRenderingCommittedPath = new Path();
    private Path mAndroidRenderingPredictionPath = new Path();
    private RectF mPredictionBoundsF = new RectF();
    private Rect mPredictionBounds = new Rect();
    private com.evtatec.atk.core.Path mAtkPredictionPath = new com.evtatec.atk.core.Path();
    private Rect mBounds = new Rect();
    private RectF mBoundsF = new RectF();
    private Rect mPreviousPredictionRect = new Rect();

    // recent tail points of the stroke
    private ArrayList<InkPoint> mLastPoints = new ArrayList(TAIL_OVERLAY_SIZE);
    private ArrayList<InkPoint> mLastDrawnPoints = new ArrayList(TAIL_OVERLAY_SIZE);

    // Frame counter to prevent partial stroke redraws to often, helps preventing flickering
    private int mCurrentFrame = 0;
    private static final int FRAME_STEP = 5;
    private static int TAIL_OVERLAY_SIZE = 100;

    /**
     * Constructor.
     *
     * @param inkPredictor - the ink predictor instance
     */
    public PredictiveInkRenderer(InkPredictor inkPredictor) {
        mInkPredictor = inkPredictor;
        // Only X, Y and T change per point later; pointer type, button and pressure stay fixed for
        // every path point.
        mBufferPoint.setPointerType(PointerType.PEN);
        mBufferPoint.setButtonType(ButtonType.UNDEFINED);
        mBufferPoint.setF(SIMULATED_PRESSURE);
    }

    /**
     * See {@link InkRenderer#addInkPoint(InkPoint)}
     */
    @Override
    public void addInkPoint(InkPoint point) {
        super.addInkPoint(point);
        // Store this point, dropping the oldest one once it is farther than the pen width, so we
        // reuse this data when rerendering the stroke
        if (!mLastPoints.isEmpty()) {
            InkPoint first = mLastPoints.get(0);
            double dist = Math.sqrt(Math.pow(point.mX - first.mX, 2) + Math.pow(point.mY - first.mY,
                    2));

            // Threshold is the on-screen pen width, e.g. width 2 at scale 1.5 gives 3 px. At most
            // one point is dropped per added point, so the list keeps its size or grows until
            // beginInking clears it; TAIL_OVERLAY_SIZE is only the starting capacity.
            if (dist > mPenWidth * mPenScale) {
                mLastPoints.remove(0);
            }
        }
        mLastPoints.add(point);
    }

    /**
     * See {@link InkRenderer#beginInking(InkPoint)}
     */
    @Override
    public void beginInking(InkPoint point) {
        super.beginInking(point);
        // Drop both tails and the predictor state so the new stroke starts with no points from the
        // previous one.
        mLastPoints.clear();
        mLastDrawnPoints.clear();
        mLastPoints.add(point);
        mInkPredictor.reset();
    }

    /**
     * See {@link InkRenderer#endInking(InkPoint)}
     */
    @Override
    public void endInking(InkPoint point) {
        super.endInking(point);
        // Appended without the pen-width trim done in addInkPoint.
        mLastPoints.add(point);
    }

    /**
     * Gets the ink predictor powering the predictive ink.
     *
     * @return The ink predictor
     */
    public InkPredictor getInkPredictor() {
        return mInkPredictor;
    }

    /**
     * See {@link InkRenderer#initialize(int, int)}
     */
    @Override
    public void initialize(int width, int height) {
        super.initialize(width, height);
        mInkPredictor.initialize();
    }

    /**
     * See {@link InkRenderer#renderClear()}
     */
    @Override
    protected void renderClear() {
        super.renderClear();
        // Clear previous prediction to that whenever the surface is cleared, it will get repainted
        mPreviousPredictionRect.setEmpty();
    }

    /**
     * Renders ink on surface (while not yet committed) or to commit the stroke.
     * This also may include 'live' prediction strokes.
     *
     * @return modified area, or null if there is no stroke to render.
     */
    @Override
    public Rect renderInk() {

        if (mCurrentStrokePath == null || mCurrentStrokePath.empty()) {
            return null;
        }

        mDamageRect.setEmpty();

        // True once more than FRAME_STEP calls have passed since the last full re-stroke. The
        // counter runs 0..6 before it resets, so with FRAME_STEP 5 the whole stroke is re-stroked
        // on every 7th call, and otherwise only on the last point.
        boolean partialRefresh = mCurrentFrame > FRAME_STEP;

        boolean fullRefresh = partialRefresh || mIsLastPoint;

        // Incremented before the reset below, so a refreshing call leaves the counter at 0 and not
        // 1.
        mCurrentFrame++;

        if (fullRefresh) {
            mCurrentFrame = 0;
            mAndroidRenderingCommittedPath.rewind();
            mStroker.stroke(mCurrentStrokePath, mAndroidRenderingCommittedPath);
            mAndroidRenderingCommittedPath.computeBounds(mBoundsF, true);
            mBoundsF.roundOut(mBounds);

            mLastDrawnPoints.clear();
            mLastDrawnPoints.addAll(mLastPoints);
        }

        // Prediction path = tail drawn at the last full refresh + points added since + predicted
        // points. This lets the predicted segment join the stroke and be stroked the same way.
        if (!mIsLastPoint) {
            // Regenerate predicted path
            mAtkPredictionPath.clear();

            // Add already rendered strokes
            for (int i = 0; i < mLastDrawnPoints.size(); i++) {
                InkPoint p = mLastDrawnPoints.get(i);
                mBufferPoint.setX(p.mX);
                mBufferPoint.setY(p.mY);
                mBufferPoint.setT(p.mEventTime);
                if (i == 0) {
                    mAtkPredictionPath.moveTo(mBufferPoint);
                } else {
                    mAtkPredictionPath.lineTo(mBufferPoint);
                }
            }

            // On a full refresh these points are already in the committed path and are cleared
            // further down, so they are not added twice.
            if (!fullRefresh) {
                // Add just drawn points that weren't commited yet
                for (InkPoint p : mNewPoints) {
                    mBufferPoint.setX(p.mX);
                    mBufferPoint.setY(p.mY);
                    mBufferPoint.setT(p.mEventTime);
                    mAtkPredictionPath.lineTo(mBufferPoint);
                }
            }

            // Feed the points not yet consumed to the ink predictor
            mInkPredictor.addPoints(mNewNotConsumedPoints);
            // Cleared so each point is fed to the predictor exactly once.
            mNewNotConsumedPoints.clear();

            for (InkPoint p : mInkPredictor.calculatePrediction()) {
                mBufferPoint.setX(p.mX);
                mBufferPoint.setY(p.mY);
                mBufferPoint.setT(p.mEventTime);
                mAtkPredictionPath.lineTo(mBufferPoint);
            }
            mAndroidRenderingPredictionPath.rewind();
            mStroker.stroke(mAtkPredictionPath, mAndroidRenderingPredictionPath);

            mAndroidRenderingPredictionPath.computeBounds(mPredictionBoundsF, true);
            mPredictionBoundsF.roundOut(mPredictionBounds);

            // Note: Since prediction gets redrawn every time, it's damage rect is the unified area
            // between
            // the new and old prediction areas
            mDamageRect.set(mPredictionBounds);
            // Union with the old prediction area so pixels from the last prediction are repainted
            // from the cache, even where the new prediction is smaller.
            mDamageRect.union(mPreviousPredictionRect);
            mPreviousPredictionRect.set(mPredictionBounds);
        } else {
            // if finishing stroke: clear the previous prediction
            mDamageRect.set(mPreviousPredictionRect);
        }

        // A re-stroked path can have different bounds from the previous one, so both the old and
        // the new stroke areas are damaged.
        if (fullRefresh) {
            // Since bounds of the stroke may differ, we need to add rect of previous damaged area
            // to cover that
            mDamageRect.union(mPreviousDamagedRect);
            mPreviousDamagedRect.set(mBounds);
            mDamageRect.union(mBounds);
            mNewPoints.clear();
        }

        // Damage is still reported so the caller can repaint, but nothing is drawn.
        if (needsClear()) {
            // Nothing else to do
            return mDamageRect;
        }

        if (mIsLastPoint) {
            // On the last point: Draw full stroke and commit everything as well to our Bitmap Caches
            // so we do not need to perform prediction next time
            mCommittedCanvas.drawPath(mAndroidRenderingCommittedPath, mPaint);
            mBufferCanvas.drawBitmap(mCommittedBitmap, mDamageRect, mDamageRect, mImageBlitPaint);
            mCacheCanvas.drawBitmap(mCommittedBitmap, mDamageRect, mDamageRect, mImageBlitPaint);
            // Prediction is no longer shown after the stroke is committed, so there is no old area
            // to repaint next time.
            mPreviousPredictionRect.setEmpty();
        } else {
            // Partial redraws happen every FRAME_STEP frames otherwise
            // Helps reduce flickering in case the prediciton returned won't cover the areas we're
// supposed to cover
            if (partialRefresh) {
                // Restores committed pixels under the damage area, then bakes the in-progress
                // stroke into the cache. Later frames then only layer prediction on top.
                mCacheCanvas.drawBitmap(mCommittedBitmap, mDamageRect, mDamageRect, mImageBlitPaint);
                mCacheCanvas.drawPath(mAndroidRenderingCommittedPath, mPaint);
            }
            // Copy commit Cache to Buffer (since we are about to draw onto it)
            mBufferCanvas.drawBitmap(mCacheBitmap, mDamageRect, mDamageRect, mImageBlitPaint);

            // Now draw on top, prediciton results
            if (!mAndroidRenderingPredictionPath.isEmpty()) {
                mBufferCanvas.drawPath(mAndroidRenderingPredictionPath, mPaint);
            }
        }

        return mDamageRect;
    }
}
