/*
 * Lets a dialog window draw into display cutouts, using the always mode from API 30 and
 * short-edges on API 28–29, then calls configureForEdgeToEdge on the decor view.
 */
package com.evtatec.android.utils

import android.app.Dialog
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.WindowManager

/**
 * Adapts the dialog window to Edge-To-Edge
 */
fun Dialog.configureForEdgeToEdge() {
    // If the dialog has no window, nothing is changed; below API 28 the cutout mode stays as it
    // was.
    window?.apply {
        if (SDK_INT >= Build.VERSION_CODES.R) {
            attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else if (SDK_INT >= Build.VERSION_CODES.P) {
            attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        decorView.configureForEdgeToEdge()
    }
}
