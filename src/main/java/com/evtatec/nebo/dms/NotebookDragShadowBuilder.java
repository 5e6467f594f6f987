/*
 * Starts a drag of a notebook view with a shadow built from the view and the touch point inside
 * it. The private constructor makes startDrag the only way to get one.
 */
package com.evtatec.nebo.dms;

import android.content.ClipData;
import android.graphics.Point;
import android.view.View;

import com.evtatec.nebo.common.view.CustomDragShadowBuilder;

public final class NotebookDragShadowBuilder extends CustomDragShadowBuilder {

    public static boolean startDrag(View view, ClipData data, Point localTouchPosition) {
        return CustomDragShadowBuilder.startDrag(view, data,
                new NotebookDragShadowBuilder(view, localTouchPosition));
    }

    private NotebookDragShadowBuilder(View view, Point localTouchPosition) {
        super(view, localTouchPosition);
    }
}
