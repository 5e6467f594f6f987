/*
 * The contract CustomPageIndicator casts a ViewPager's adapter to, for step counts and icons.
 */
package com.evtatec.nebo.tutorial.indicators;

public interface CustomIconPagerAdapter {
    int getTotalStepsCount();
    int getUnlockedStepsCount();
    int getIconResId(int index);

    int nextButtonEnabledUntil();
    int prevButtonEnabledFrom();
}
