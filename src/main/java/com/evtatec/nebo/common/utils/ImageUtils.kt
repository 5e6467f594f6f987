/*
 * Fixes photo orientation, saves bitmaps to files and loads them scaled to a given width. The
 * public rotateImage reads the EXIF angle through getImageOrientation and turns the bitmap to
 * match. cleanImageRotationData resets the stored orientation in the file itself.
 * loadBitmapFromFile reads the image bounds first, calls calculateInSampleSize for coarse
 * power-of-two subsampling, then uses density scaling to reach the exact width.
 */
package com.evtatec.nebo.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageUtils {
    private const val TAG = "ImageUtils"
    private const val DBG = false

    @JvmStatic
    fun rotateImage(context: Context, imageUri: Uri, original: Bitmap): Bitmap {
        val angle = getImageOrientation(context, imageUri)

        if (angle != 0) {
            // When the angle is non-zero, the input bitmap is recycled and a new one is returned,
            // so callers must stop using the bitmap they passed in.
            rotateImage(original, angle)?.let {
                original.recycle()
                return it
            }
        }
        return original
    }

    private fun rotateImage(src: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        // With filtering on, a 90 or 270 degree turn swaps the dimensions, so a 400x300 source
        // comes back as 300x400.
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    @JvmStatic
    fun getImageOrientation(context: Context, uri: Uri): Int {
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            inputStream?.let {
                val exif = ExifInterface(inputStream)
                // The androidx ExifInterface reports 0, 90, 180 or 270 here; a null stream falls
                // through to 0.
                return exif.rotationDegrees
            }
        } finally {
            inputStream?.let {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                }
            }
        }
        return 0
    }

    @JvmStatic
    @Throws(IOException::class)
    fun cleanImageRotationData(context: Context, uri: Uri) {
        // The "rw" mode is needed because saveAttributes writes the changed tag back into the same
        // file.
        val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "rw")
        try {
            fileDescriptor?.let {
                val exif = ExifInterface(fileDescriptor.fileDescriptor)
                exif.resetOrientation()
                exif.saveAttributes()
            }
        } finally {
            fileDescriptor?.let {
                try {
                    fileDescriptor.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    @JvmStatic
    fun saveBitmapInFile(bitmap: Bitmap, file: File, quality: Int, compressFormat: Bitmap.CompressFormat): File? {
        try {
            // If the stream can't be opened, the outer catch logs the error and the method returns
            // null.
            val fos = FileOutputStream(file)
            try {
                bitmap.compress(compressFormat, quality, fos)
                fos.flush()
                fos.close()
            } catch (e: Exception) {
                Log.e(TAG, "saveBitmapInFile failed", e)
                return null
            } finally {
                try {
                    fos.close()
                } catch (ex: IOException) {
                    Log.e(TAG, "Error while closing output stream " + file.absolutePath, ex)
                }
            }
            return file
        } catch (e: Exception) {
            Log.e(TAG, "saveBitmapInFile failed", e)
        }

        return null
    }

    @JvmStatic
    fun loadBitmapFromFile(filePath: String, destWidth: Int): Bitmap? {
        var newBitmap: Bitmap? = null
        try {
            if (!File(filePath).exists())
                return null

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            val sourceHeight = options.outHeight
            val sourceWidth = options.outWidth

            // Keeps the aspect ratio: a 4000x3000 source with destWidth 1000 gives destHeight 750.
            // A width of 0, as when the bounds can't be read, throws, is caught, and yields null.
            val destHeight = sourceHeight * destWidth / sourceWidth

            options.inScaled = true

            // calculating the sampling factor n
            // depending upon the width
            val n = calculateInSampleSize(options, destWidth, destHeight)

            options.inSampleSize = n
            options.inDensity = sourceWidth
            // Decoding at sample size n shrinks the image first, and the density ratio then scales
            // it to destWidth. With a 4000-wide source and n=4, the decode gives 1000 pixels and
            // the ratio 4000/4000 leaves it at 1000.
            options.inTargetDensity = destWidth * options.inSampleSize

            options.inJustDecodeBounds = false

            newBitmap = BitmapFactory.decodeFile(filePath, options)
        } catch (e: Exception) {
            Log.e(TAG, "Unable to load bitmap", e)
        }

        return newBitmap
    }

    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // The loop keeps doubling while half the source, divided by the factor, still meets
            // both requested sizes. For 4000x3000 against 1000x750 it goes 1, 2, 4 and stops at 4,
            // so the decoded size is 1000x750.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
