/*
 * Callbacks a drag handle calls on double tap, on scrolling in each direction at a given speed,
 * and on scroll stop.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.view.MotionEvent;

public interface IDragHandleProvider {

    boolean onDoubleTap(MotionEvent ev);

    void handleScrollLeft(final float scrollSpeed);

    void handleScrollRight(final float scrollSpeed);

    void handleScrollUp(final float scrollSpeed);

    void handleScrollDown(final float scrollSpeed);

    void handleStopScroll();



}
