/*
 * Holds the mutable drawing state for a rendering pass: ink settings, the document-to-screen
 * transform, the canvas and region, and lazily created paints, matrices, paths and scratch arrays.
 * These objects are reused between draw calls to avoid allocation. The transform is kept both as
 * an Android Matrix and as its nine values, and every transform setter recomputes
 * mDocToScreenScaling from them. The paint, stroker and dash getters configure their objects only
 * on creation. After changing the public ink fields, the caller must call configureBrushPaint,
 * configureAndroidStroker or resetDashPathEffect for the change to reach the cached objects.
 */
package com.evtatec.atk.core.ui;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Transform;

public class CustomContext
{
    protected static final float DEFAULT_LINE_WIDTH_SCALE = 1.0f;

    public static final float DEFAULT_SCALE = 1.0f;

    public boolean mHasShadow;
    public InkStyle mInkStyle;
    public int mInkColor;
    public int mFillColor;
    public float mInkWidth;
    public int mStroking;
    public boolean mDoSmooth;
    public float mDashDimension;
    public float mDashGapDimension;
    public boolean mIsFillStyle;
    public boolean mIsRounded;
    public Matrix mDocToScreenMatrix;
    public float mDocToScreenScaling;
    /**
     * The nine values in android.graphics.Matrix order: [0] x scale, [1] x skew, [2] x translate,
     * [3] y skew, [4] y scale, [5] y translate, and [6..8] the perspective row.
     */
    public float[] mDocToScreenArray;
    private final float[] mTemporaryMatrixFloatArray;
    /**
     * Shared output buffer of mapToScreen, overwritten by each call.
     */
    private final float[] mDocToScreenPoints;
    public boolean mIsDash;
    public boolean needCanvasRestore;
    public Canvas canvas;
    public Extent extent;
    public InvalidateType invalidateType;
    public boolean mStretchedFontRendering;
    public float scale = DEFAULT_SCALE;
    public float mLineWidthScale = DEFAULT_LINE_WIDTH_SCALE;
    public float mPixelSize = 0f;

    private Paint mBrushPaint;
    private Paint mDecorationPaint;
    private Paint mBitmapPaint;
    private TextPaint mStringPaint;
    private Paint mGlyphPaint;
    private Matrix mPathMatrix;
    private Rect mOffscreenSourceRect;
    private Matrix mArcTransformMatrix;
    private Transform mArcTransformCenterTmp;
    private AndroidStroker mAndroidStroker;
    private Path mAndroidPath;
    private PathEffect mDocToScreenDashPathEffect;
    private RectF mRectF;

    public CustomContext()
    {
        mDocToScreenMatrix = new Matrix();
        mDocToScreenArray = new float[9];
        mTemporaryMatrixFloatArray = new float[9];
        mDocToScreenPoints = new float[4];
        // A new Matrix is identity, so the initial scaling is 1.
        mDocToScreenMatrix.getValues(mDocToScreenArray);

        computeScreenScaling();
    }

    public void setDocToScreenMatrix(Matrix matrix, float offX, float offY)
    {
        mDocToScreenMatrix.set(matrix);
        // preTranslate applies the offset in document units before the matrix, so the offset is
        // scaled along with the content.
        mDocToScreenMatrix.preTranslate(offX, offY);
        mDocToScreenMatrix.getValues(mDocToScreenArray);

        computeScreenScaling();
    }

    public void setDocToScreenMatrix(Transform transform, float dX, float dY)
    {
        // Only scale and translation are accepted, so mapToScreen, which ignores the skew entries,
        // is exact for matrices set here.
        if (transform.getXShear() != 0 || transform.getYShear() != 0)
        {
            throw new RuntimeException("Invalid Matrix: the transform matrix applies a rotation");
        }

        mDocToScreenArray[6] = 0;
        mDocToScreenArray[7] = 0;
        mDocToScreenArray[8] = 1;

        mDocToScreenArray[0] = transform.getXScale();
        mDocToScreenArray[1] = transform.getXShear();
        // Same effect as the preTranslate in the other setter: with x scale 2, x translate 10 and
        // dX 5, the screen offset is 20.
        mDocToScreenArray[2] = transform.getXTranslate() + mDocToScreenArray[0] * dX;
        mDocToScreenArray[3] = transform.getYShear();
        mDocToScreenArray[4] = transform.getYScale();
        mDocToScreenArray[5] = transform.getYTranslate() + mDocToScreenArray[4] * dY;
        mDocToScreenMatrix.setValues(mDocToScreenArray);

        computeScreenScaling();
    }

    private void computeScreenScaling()
    {
        // Length of the transformed unit x vector, used as a single zoom factor for widths and
        // dash lengths. Scale 2 with no skew gives 2, and a 90 degree rotation with scale 2 also
        // gives 2.
        mDocToScreenScaling = (float) Math.sqrt(mDocToScreenArray[0] * mDocToScreenArray[0] + mDocToScreenArray[3] * mDocToScreenArray[3]);
    }

    /**
     * Uses only the scale and translate entries and returns the shared mDocToScreenPoints array,
     * which the next mapToScreen call overwrites; copy the values if they must outlive that call.
     */
    public float[] mapToScreen(float startX, float startY, float stopX, float stopY)
    {
        mDocToScreenPoints[0] = startX * mDocToScreenArray[0] + mDocToScreenArray[2];
        mDocToScreenPoints[1] = startY * mDocToScreenArray[4] + mDocToScreenArray[5];
        mDocToScreenPoints[2] = stopX * mDocToScreenArray[0] + mDocToScreenArray[2];
        mDocToScreenPoints[3] = stopY * mDocToScreenArray[4] + mDocToScreenArray[5];
        return mDocToScreenPoints;
    }

    public float[] mapToScreen(float x, float y)
    {
        // Only slots 0 and 1 are written; slots 2 and 3 keep whatever an earlier call left there.
        mDocToScreenPoints[0] = x * mDocToScreenArray[0] + mDocToScreenArray[2];
        mDocToScreenPoints[1] = y * mDocToScreenArray[4] + mDocToScreenArray[5];
        return mDocToScreenPoints;
    }

    public PathEffect getDashPathEffect()
    {
        if (mDocToScreenDashPathEffect == null)
        {
            // Built once from the current dash sizes and scaling: dash 3 and gap 1 at scaling 2
            // give intervals of 6 and 2. Later changes to either are ignored until
            // resetDashPathEffect clears this cached effect.
            mDocToScreenDashPathEffect = new DashPathEffect(new float[]{mDashDimension * mDocToScreenScaling, mDashGapDimension * mDocToScreenScaling}, 0);
        }
        return mDocToScreenDashPathEffect;
    }

    public void resetDashPathEffect()
    {
        mDocToScreenDashPathEffect = null;
    }

    public Paint getBrushPaint()
    {
        if (mBrushPaint == null)
        {
            mBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBrushPaint.setStrokeCap(Paint.Cap.SQUARE);
            configureBrushPaint();
        }
        return mBrushPaint;
    }

    /**
     * Copies the current ink fields into the brush paint; it does nothing until getBrushPaint has
     * created that paint.
     */
    public void configureBrushPaint()
    {
        if (mBrushPaint != null)
        {
            // Screen width multiplies ink width, line width scale, scale and document zoom: width
            // 1.5 with scale 1, line width scale 1 and zoom 2 draws 3 pixels.
            mBrushPaint.setStrokeWidth(mInkWidth * mLineWidthScale * scale * mDocToScreenScaling);
            mBrushPaint.setStyle(AndroidStroker.isFill(mStroking) ? Paint.Style.FILL : Paint.Style.STROKE);
            mBrushPaint.setColor(mInkColor);
            mBrushPaint.setStrokeCap(mIsRounded ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
        }
    }

    public Paint getDecorationPaint()
    {
        if (mDecorationPaint == null)
        {
            mDecorationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        return mDecorationPaint;
    }

    public AndroidStroker getAndroidStroker()
    {
        if (mAndroidStroker == null)
        {
            // Created with width 0 and stroking 0, then overwritten from the current fields.
            mAndroidStroker = new AndroidStroker(0, 0);
            configureAndroidStroker();
        }
        return mAndroidStroker;
    }

    public void configureAndroidStroker()
    {
        if (mAndroidStroker != null)
        {
            // A zero or negative ink width keeps the stroker's previous width, which is 0 on first
            // creation.
            if (mInkWidth > 0)
            {
                // Unlike the brush paint width, this leaves out mLineWidthScale and
                // mDocToScreenScaling.
                mAndroidStroker.setWidth(mInkWidth * scale);
            }

            mAndroidStroker.setStroking(mStroking);
            mAndroidStroker.setSmooth(mDoSmooth);
            mAndroidStroker.setPixelSize(mPixelSize);
        }
    }

    public TextPaint getStringPaint()
    {
        if (mStringPaint == null)
        {
            // These flags let text scale smoothly and place glyphs at fractional pixel positions.
            mStringPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG);
        }
        return mStringPaint;
    }

    public Paint getGlyphPaint()
    {
        if (mGlyphPaint == null)
        {
            mGlyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG);
        }
        return mGlyphPaint;
    }

    public Matrix getPathMatrix()
    {
        if (mPathMatrix == null)
        {
            mPathMatrix = new Matrix();
        }
        return mPathMatrix;
    }

    public Paint getBitmapPaint()
    {
        if (mBitmapPaint == null)
        {
            mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        }
        return mBitmapPaint;
    }

    public Rect getOffscreenSourceRect()
    {
        if (mOffscreenSourceRect == null)
        {
            mOffscreenSourceRect = new Rect();
        }
        return mOffscreenSourceRect;
    }

    public Matrix getArcTransformMatrix()
    {
        if (mArcTransformMatrix == null)
        {
            mArcTransformMatrix = new Matrix();
        }
        return mArcTransformMatrix;
    }

    public Transform getArcTransformCenterTmp()
    {
        if (mArcTransformCenterTmp == null)
        {
            mArcTransformCenterTmp = new Transform();
        }
        return mArcTransformCenterTmp;
    }

    public Path getAndroidPath()
    {
        if (mAndroidPath == null)
        {
            mAndroidPath = new Path();
        }
        return mAndroidPath;
    }

    public RectF getRectF()
    {
        if (mRectF == null)
        {
            mRectF = new RectF();
        }
        return mRectF;
    }

    /**
     * Returns the same nine-element scratch array on every call, so its contents belong to
     * whichever caller wrote it last.
     */
    public float[] getTemporaryMatrixFloatArray()
    {
        return mTemporaryMatrixFloatArray;
    }
}
