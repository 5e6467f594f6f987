package com.evtatec.atk.core.ui.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.annotation.IntDef;

import com.evtatec.atk.core.InkStyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class contains methods to select the font in the font list that suits best with the desired size.
 */
public class BestFontSelector {

    /**
     * The order must match FONT_SIZE_1..3, because those constants are used directly as indexes
     * into this array.
     */
    private static final String[] FONT_NAMES = {"STIXSizeOneSym-Bold", "STIXSizeTwoSym-Bold", "STIXSizeThreeSym-Bold"};

    @IntDef({FONT_SIZE_1, FONT_SIZE_2, FONT_SIZE_3 })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontSize {
    }

    /**
     * Smallest size to be used in {@link #FONT_NAMES}
     */
    private static final int FONT_SIZE_1 = 0;

    /**
     * Medium size to be used in {@link #FONT_NAMES}
     */
    private static final int FONT_SIZE_2 = 1;

    /**
     * Biggest size to be used in {@link #FONT_NAMES}
     */
    private static final int FONT_SIZE_3 = 2;

    /**
     * Helper for the business logic to select the best font for the desired size.
     * @param letter the letter to select the font for.
     * @param paint the painter to compute the height and width of the letter.
     * @param bounds the rect covered by the letter.
     * @param inkStyle style to find the correct font.
     * @return the best font.
     */
    public static Typeface getBestFontFor(String letter, Paint paint, RectF bounds, InkStyle inkStyle){
        return getFontForSize(getBestFontSize(letter, paint, bounds, inkStyle), inkStyle);
    }

    /**
     * Loop over the font list to find the most adapted.
     * @param letter the letter to select the font for.
     * @param paint the painter to compute the height and width of the letter.
     * @param bounds the rect covered by the letter.
     * @param inkStyle style to find the correct font.
     * @return the index of the best font.
     */
    @FontSize
    private static int getBestFontSize(String letter, Paint paint, RectF bounds, InkStyle inkStyle){
        Rect r = new Rect();
        RectF fontRectF;
        // A zero-width box does not throw here: the ratio becomes infinite, or NaN when the height
        // is zero too.
        float boxRatio = bounds.height()/bounds.width();

        int result = -1;
        for (@FontSize int index = FONT_SIZE_1; index <= FONT_SIZE_3; index++) {
            Typeface font = getFontForSize(index, inkStyle);
            paint.setTypeface(font);
            // Only the first character of letter is measured, so letter must not be empty.
            paint.getTextBounds(letter, 0, 1, r);
            fontRectF = new RectF(r);
            float fontRatio = fontRectF.height()/fontRectF.width();
            // The result == -1 test makes sure index 0 is always taken, so -1 is never returned.
            // After that, the last font whose glyph ratio is below the box ratio wins. With a box
            // ratio of 2.0 and font ratios 2.5, 1.8 and 1.6, the result is index 2.
            if (boxRatio > fontRatio || result == -1){
                result = index;
            }
        }
        return result;
    }

    /**
     * Gets the corresponding font considering size and style.
     * @param size the index size of the font.
     * @param inkStyle the style of the font.
     * @return the corresponding font.
     */
    private static Typeface getFontForSize(@FontSize int size, InkStyle inkStyle) {
        // inkStyle is not used. A name that was never registered with FontManager yields null.
        return FontManager.getTypeface(FONT_NAMES[size]);
    }
}
