package com.evtatec.atk.core.ui.utils;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.evtatec.atk.core.InkStyle;

/**
 * This class contains method to get a square root symbol as a path.
 */
public final class SquareRootPathBuilder {

    public static final String SQUARE_ROOT_STRING = "√";

    /** Paint to compute the letter size */
    private static final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Gets the square root as a path.
     * @param boundingBox the rect covered by the future square root.
     * @param topBarRatio the ratio between horizontal length and the whole rect length.
     * @return the square root as a path.
     */
    public static Path getSquareRootPath(RectF boundingBox, float topBarRatio, InkStyle inkStyle) {
        // The bar thickness grows with the square root of the box area. A box 100 wide and 50 high
        // with a ratio of 0.5 gives 0.06·√2500 = 3.0.
        float vbarWidth = (float)(0.06f * Math.sqrt(boundingBox.height() * boundingBox.width() * topBarRatio));

        RectF leftBox = new RectF();
        RectF rightBox = new RectF();
        divide(boundingBox, leftBox, rightBox, topBarRatio);

        Path leftPath = getLeftSquareRootPath(mTextPaint, leftBox, inkStyle);
        Path rightPath = getRightSquareRootPath(rightBox, vbarWidth);
        // The bar is appended to the symbol path, so the caller receives a single path.
        leftPath.addPath(rightPath);

        return leftPath;
    }

    private static void divide (RectF fullBounds, RectF leftBox, RectF rightBox, float ratio) {
        leftBox.set(fullBounds);
        rightBox.set(fullBounds);

        // Compute top bar length
        leftBox.right = leftBox.left + fullBounds.width()*ratio;
        // The left (symbol) box takes width·ratio and the bar takes the rest. With a width of 100
        // and a ratio of 0.3, the symbol spans 0..30 and the bar spans 30..100, and both share the
        // edge at 30.
        rightBox.left = leftBox.right;
    }


    /**
     * Gets the symbol for square root as a path.
     * @param paint the painter to compute the size of the future path.
     * @param vbarSymbolBox the rect covered by the small square root.
     * @param inkStyle style to find the correct font.
     * @return the small square root as a path.
     */
    private static Path getLeftSquareRootPath(Paint paint, RectF vbarSymbolBox, InkStyle inkStyle){
        // Matrix to resize the partial path so that it fits exactly its bounding box
        Matrix m = new Matrix();
        RectF tempPathBbox = new RectF();

        // Get path for symbol part
        Typeface bestFont = BestFontSelector.getBestFontFor(SQUARE_ROOT_STRING, paint, vbarSymbolBox, inkStyle);

        Path vbarSymbolPath = new Path();
        paint.setTypeface(bestFont);
        // The glyph is laid out at the origin on its baseline. Its real position comes only from
        // the mapping below.
        paint.getTextPath(SQUARE_ROOT_STRING, 0, 1, 0, 0, vbarSymbolPath);

        // Scale path to fit into tightly to the bounding box
        vbarSymbolPath.computeBounds(tempPathBbox, true);
        // FILL scales x and y independently and stretches the glyph to exactly the box, so the
        // chosen font changes the glyph's shape but not its final size.
        m.setRectToRect(tempPathBbox, vbarSymbolBox, Matrix.ScaleToFit.FILL);
        vbarSymbolPath.transform(m);

        return vbarSymbolPath;
    }

    /**
     * Gets the bar part for square root as a path.
     * @param barBox the rect covered by the bar part of square root.
     * @param thickness the thickness of the bar.
     * @return the bar part of the square root as a path.
     */
    private static Path getRightSquareRootPath(RectF barBox, float thickness) {
        // Top bar
        RectF vBarBox = new RectF(-thickness/2, 0, barBox.width(), thickness);
        vBarBox.offset(barBox.left, barBox.top);

        Path path = new Path();
        path.addRect(vBarBox, Path.Direction.CCW);
        return path;
    }

}
