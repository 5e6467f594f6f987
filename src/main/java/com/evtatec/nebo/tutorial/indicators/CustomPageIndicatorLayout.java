package com.evtatec.nebo.tutorial.indicators;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The row that holds the indicator icons of {@link CustomPageIndicator}, laid out side by side and
 * styled by the theme attribute it is given.
 */
public class CustomPageIndicatorLayout extends LinearLayout {

    public CustomPageIndicatorLayout(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
