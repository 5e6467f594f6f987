/*
 * Converts the toolkit's geometry types to Android rectangles, formats style, canvas, extent and
 * glyph objects as short debug strings, and maps a view-flag integer to an InvalidateType. Every
 * member is static and keeps no state.
 */
package com.evtatec.atk.core.ui.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Rectangle;

public class AtkConvertor {

    public static RectF toRectF(Rectangle bounds) {
        return new RectF(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
    }

    public static Rect toRect(Rectangle bounds) {
        // Each float edge is cast to int, which truncates toward zero, so 2.9 becomes 2 and -1.7
        // becomes -1.
        return new Rect((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom());
    }

    public static String toString(InkStyle style) {
        return String.format(
                "InkStyle[%s, %s, %s, %f]",
                style.getBrush(), style.getFontFamily(), Integer.toHexString(style.getColor()), style.getWidth()
        );
    }

    public static String toString(Canvas canvas) {
        Rect rect = canvas.getClipBounds();
        // The size comes from the current clip bounds rather than the whole canvas.
        return String.format("Canvas[%d %d, %s]", rect.width(), rect.height(), hashCode(canvas.hashCode()));
    }

    public static String toString(Extent extent) {
        if (extent == null) {
            return "Extent[null]";
        }
        else {
            // Width and height are absolute differences, so swapped min and max still print a
            // positive size. %.0f rounds, so xMin 10 and xMax 2.4 print 8.
            return String.format(
                    "Extent[%.0f %.0f, %s]",
                    Math.abs(extent.getXMax() - extent.getXMin()),
                    Math.abs(extent.getYMax() - extent.getYMin()),
                    hashCode(extent.hashCode())
            );
        }
    }

    public static String toString(Glyph glyph) {
        return String.format("Glyph[%s]", glyph.getLabel());
    }

    public static InvalidateType toInvalidateType(int viewFlags) {
        // Checks run in order. Values 4 to 7 give CAPTURE (6 >> 2 is 1), exactly 1 gives DOCUMENT,
        // and 2 or 3 give TEMPORARY. Anything else, including 0, negatives and 8 or more, falls
        // back to DOCUMENT.
        if ((viewFlags >> 2) == 1)
            return InvalidateType.CAPTURE;
        else if (viewFlags == 1)
            return InvalidateType.DOCUMENT;
        else if ((viewFlags >> 1) == 1)
            return InvalidateType.TEMPORARY;
        else
            return InvalidateType.DOCUMENT;
    }

    private static String hashCode(Object item) {
        // The argument arrives as a boxed Integer, whose hashCode is its own value, so the
        // caller's hash is printed in hex.
        return String.valueOf(Integer.toHexString(item.hashCode()));
    }

}
