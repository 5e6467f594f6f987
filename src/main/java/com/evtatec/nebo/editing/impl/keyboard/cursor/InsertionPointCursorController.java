/*
 * Owns one InsertionHandleView drawn with the theme's textSelectHandle drawable and forwards show,
 * hide, invalidation and dragging listeners and queries to it. hide records whether the contextual
 * menu was showing, so the next show reopens the menu and clears that flag.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

public class InsertionPointCursorController {

    private final InsertionHandleView mHandle;
    private boolean mWasMenuDisplayed = false;

    InsertionPointCursorController(View textView, SelectionCursorManager cursorManager) {
        final Context context = textView.getContext();
        final Resources.Theme theme = context.getTheme();
        final Resources resources = context.getResources();

        final TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.textSelectHandle, typedValue, true);
        final Drawable handleDrawable = ResourcesCompat.getDrawable(resources, typedValue.resourceId, theme);

        mHandle = new InsertionHandleView(textView, handleDrawable, cursorManager);
    }

    public void show() {
        mHandle.show();
        // The flag is cleared here, so the menu comes back only on the first show after
        // hide(true).
        if (mWasMenuDisplayed) {
            mHandle.showContextualMenu();
            mWasMenuDisplayed = false;
        }
    }

    public void hide(boolean wasDisplayingMenu) {
        mWasMenuDisplayed = wasDisplayingMenu;
        mHandle.hide();
    }

    InsertionHandleView getHandle() {
        return mHandle;
    }

    boolean isActive() {
        return mHandle.isShowing();
    }

    void invalidateHandle() {
        mHandle.invalidate();
    }

    boolean isDraggingHandle() {
        final HandleView handle = getHandle();
        // The handle counts as dragging while it is either being dragged or scrolling.
        return handle != null && (handle.isDragging() || handle.isScrolling());
    }

    public void setDraggingListener(HandleView.IDraggingListener listener) {
        mHandle.setDraggingListener(listener);
    }

    boolean isScrollingUsingHandle() {
        final HandleView handle = getHandle();
        return handle != null && handle.isScrolling();
    }

}
