@file:JvmName("ImageUtils")

package com.evtatec.android.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.File
import java.io.IOException

/**
 * Rotate the bitmap from the given angle.
 * The former bitmap is recycled when a rotation is applied.
 *
 * @param orientation angle of the rotation (in degree).
 * @return The new rotated bitmap.
 */
fun Bitmap.rotate(orientation: Int): Bitmap {

    // A zero angle returns the same instance without recycling it, so callers cannot assume a new
    // bitmap.
    if (orientation == 0) {
    return this
    }

    val matrix = Matrix()

    matrix.postRotate(orientation.toFloat())

    val newBitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)

    // The receiver is recycled after the copy and must not be drawn afterwards.
    recycle()

    return newBitmap
}

@Throws(IOException::class)
fun Bitmap.saveToFile(file: File, quality: Int, compressFormat: Bitmap.CompressFormat) {
    file.outputStream().use {
        compress(compressFormat, quality, it)
        it.flush()
    }
}
