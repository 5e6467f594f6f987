/*
 * Forwards the view's current width and height to the active page's editing controller, and does
 * nothing when either is null.
 */
package com.evtatec.nebo.editing

import android.view.View

class ChildPagesPanelResizeRunnable(private val view: View, private val activity: EditingActivity) : Runnable {
    override fun run() {
        activity.pageFragment?.editingController?.onResize(view.width, view.height)
    }
}
