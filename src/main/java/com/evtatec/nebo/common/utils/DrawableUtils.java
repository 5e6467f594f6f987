/*
 * Helpers that either size a drawable in place or wrap it in a LayerDrawable with the same inset
 * on all four sides.
 */
package com.evtatec.nebo.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

public class DrawableUtils
{
  public static Drawable setSize(Drawable d, int size)
  {
    // A GradientDrawable gets an intrinsic size; any other drawable gets bounds, for example size
    // 24 gives (0, 0, 24, 24). The same instance is returned.
    if (d instanceof GradientDrawable)
    {
      ((GradientDrawable) d).setSize(size, size);
    }
    else
    {
      d.setBounds(0, 0, size, size);
    }
    return d;
  }

  public static Drawable addPaddingArround(int horizontalInset, Drawable drawable)
  {
    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
    layerDrawable.setLayerInset(0, horizontalInset, horizontalInset, horizontalInset, horizontalInset);
    return layerDrawable;
  }
}
