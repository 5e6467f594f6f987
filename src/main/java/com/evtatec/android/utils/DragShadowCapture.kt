/*
 * Copies a rectangle of the hosting activity's window into a new bitmap. It walks the context's
 * wrapper chain up to an Activity, then suspends until PixelCopy calls back on the main thread.
 */
package com.evtatec.android.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun captureItemBitmap(view: View, boundsInWindow: Rect): Bitmap? {
    val window = view.context.findWindow()
    if (window != null) {
        // coerceAtLeast(1) keeps createBitmap from failing on an empty rectangle; a 0×40 bounds
        // gives a 1×40 bitmap.
        val bitmap =
            Bitmap.createBitmap(
                boundsInWindow.width().coerceAtLeast(1),
                boundsInWindow.height().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
        // The callback resumes with the bitmap whatever result code PixelCopy reports.
        return suspendCoroutine { continuation ->
            PixelCopy.request(
                window,
                boundsInWindow,
                bitmap,
                { continuation.resume(bitmap) },
                Handler(Looper.getMainLooper())
            )
        }
    }

    // Reached when no Activity wraps the view's context.
    return null
}

private fun Context.findWindow(): Window? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context.window
        }
        context = context.baseContext
    }
    return null
}
