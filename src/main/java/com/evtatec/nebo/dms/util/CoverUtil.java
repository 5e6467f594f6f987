/*
 * Maps notebook cover colors to and from positions in a color array resource. The array is loaded
 * on first use into a static cache shared by all callers, and every method is synchronized on the
 * class so that load happens once.
 */
package com.evtatec.nebo.dms.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import com.evtatec.nebo.dms.R;

public final class CoverUtil
{
    /**
     * Filled once and never reloaded, so later resource changes are not picked up.
     */
    protected static int[] mAvailableColors;

    private CoverUtil()
    {
    }

    private static synchronized void ensureColors(Resources resources)
    {
        if (mAvailableColors == null)
        {
            mAvailableColors = resources.getIntArray(R.array.dms_cover_colors);
        }
    }

    public static synchronized int colorIndex(Resources resources, int color)
    {
        ensureColors(resources);

        if (mAvailableColors == null)
        {
            return -1;
        }

        // Searches from the end, so with duplicate colors the highest index wins; an absent color
        // gives -1.
        for (int i = mAvailableColors.length; --i >= 0; )
        {
            if (mAvailableColors[i] == color)
            {
                return i;
            }
        }
        return -1;
    }

    public static synchronized int getNotebookColor(Context context, int index)
    {
        ensureColors(context.getResources());

        // Out-of-range indexes, such as -1 from colorIndex, fall back to the default cover color
        // resolved with the context's theme.
        if (0 <= index && index < mAvailableColors.length)
        {
            return mAvailableColors[index];
        }
        else
        {
            return ResourcesCompat.getColor(context.getResources(), R.color.default_cover_color, context.getTheme());
        }
    }
}
