/*
 * A text appearance span that also applies a caller-supplied typeface and letter spacing. Drawing
 * and measuring both go through applyCustomTypeFace, so the typeface, synthetic bold or italic,
 * text size and letter spacing affect layout as well as painting. Drawing then also sets the text
 * and link colors. Only the superclass state is written to a parcel.
 */
package com.evtatec.atk.core.ui;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;

public class CustomTextSpan extends TextAppearanceSpan
{
    private Typeface mTypeface;
    private float mLetterSpacing;

    public CustomTextSpan(Typeface typeface, int start, int end, float letterSpacing)
    {
        // The default color 0xFF000000 is used for both the text color and the link color.
        this(typeface, start, end, letterSpacing, 0xFF000000);
    }

    public CustomTextSpan(Typeface typeface, int start, int end, float letterSpacing, int color)
    {
        // The values passed as start and end fill the superclass style and size parameters, so
        // getTextStyle returns start and getTextSize returns end. The font family is empty.
        super("", start, end, ColorStateList.valueOf(color),
                ColorStateList.valueOf(color));

        mTypeface = typeface;
        mLetterSpacing = letterSpacing;
    }

    /**
     * mTypeface and mLetterSpacing are not read from the parcel, so a span rebuilt here has a null
     * typeface and a letter spacing of 0.
     */
    protected CustomTextSpan(Parcel src)
    {
        super(src);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes only superclass state, matching what the parcel constructor reads back.
        super.writeToParcel(dest, flags);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        applyCustomTypeFace(ds);

        final ColorStateList textColor = getTextColor();
        if (textColor != null)
        {
            textColor.getColorForState(ds.drawableState, 0);
            // The lookup falls back to 0 when the color list has no entry for the paint's drawable
            // state.
            ds.setColor(textColor.getColorForState(ds.drawableState, 0));
        }

        final ColorStateList linkTextColor = getLinkTextColor();

        if (linkTextColor != null)
        {
            ds.linkColor = linkTextColor.getColorForState(ds.drawableState, 0);
        }
    }

    @Override
    public void updateMeasureState(TextPaint ds)
    {
        applyCustomTypeFace(ds);
    }

    private void applyCustomTypeFace(TextPaint paint)
    {
        final int oldStyle;

        int style = getTextStyle();

        // The typeface block is skipped when there is no custom typeface and no requested style,
        // which leaves the paint's typeface unchanged.
        if (mTypeface != null || style != 0)
        {
            Typeface typeface = paint.getTypeface();
            oldStyle = typeface != null ? typeface.getStyle() : 0;
            // Requested style bits are merged with the paint's current ones, so a paint that is
            // already bold stays bold.
            style |= oldStyle;

            if (mTypeface != null)
            {
                typeface = Typeface.create(mTypeface, style);
            }
            else if (typeface == null)
            {
                typeface = Typeface.defaultFromStyle(style);
            }
            else
            {
                typeface = Typeface.create(typeface, style);
            }

            // Style bits that were requested but are missing from the resolved typeface are faked.
            // A BOLD request on a family without a bold face turns on fake bold, and a missing
            // ITALIC skews the text by -0.25.
            int fake = style & ~typeface.getStyle();

            if ((fake & Typeface.BOLD) != 0)
            {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0)
            {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(typeface);
        }

        int textSize = getTextSize();
        // A size of 0 or less keeps the paint's current size.
        if (textSize > 0)
        {
            paint.setTextSize(textSize);
        }

        // Always applied, so a letter spacing of 0 clears any earlier spacing on the paint.
        paint.setLetterSpacing(mLetterSpacing);
    }

    public static final Parcelable.Creator<CustomTextSpan> CREATOR = new Parcelable.Creator<CustomTextSpan>()
    {
        @Override
        public CustomTextSpan createFromParcel(Parcel source)
        {
            return new CustomTextSpan(source);
        }

        @Override
        public CustomTextSpan[] newArray(int size)
        {
            return new CustomTextSpan[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}
