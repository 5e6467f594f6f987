/*
 * Renders a document extent offscreen into a bitmap and writes it as a PNG thumbnail at the given
 * path. createThumbnail maps the extent to a screen rectangle through DocToScreenConverter and
 * sizes the bitmap by zoom. It builds a matrix that moves that rectangle to the origin and scales
 * it, then points the renderer at a temporary NeboPageView that draws through a CustomContext onto
 * the bitmap's canvas. After saving, it detaches the page view from the renderer. The renderer and
 * view transform passed in are deleted in the finally block on every return path, so callers must
 * not use them afterwards.
 */
package com.evtatec.nebo.editing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import com.evtatec.android.utils.saveToFile
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.IPageView
import com.evtatec.atk.core.InvalidateType
import com.evtatec.atk.core.Renderer
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.core.ui.CustomContext
import com.evtatec.nebo.editing.impl.ui.DocToScreenConverter
import com.evtatec.nebo.editing.impl.ui.NeboPageView
import com.evtatec.snt.core.IThumbnailerImageRequester
import java.io.File

class ThumbnailImageCreator(
    private val displayMetrics: DisplayMetrics,
    private val cacheDir: File
) : IThumbnailerImageRequester {
    companion object {
        private const val TAG: String = "ThumbnailImageCreator"
    }

    /**
     * Creates the cache directory once, up front, because its path is handed to the renderer
     * together with each temporary page view.
     */
    init {
        cacheDir.mkdirs()
    }

    override fun createThumbnail(
        thumbnailPath: String,
        renderer: Renderer,
        extent: Extent,
        viewTransform: ViewTransform,
        zoom: Float
    ): Boolean {
        try {
            val docToScreenConverter = DocToScreenConverter(renderer, viewTransform)
            val rect = Rect()
            docToScreenConverter.extentToRect(extent, rect)

            // The bitmap is the screen rectangle times zoom, truncated: a 400×300 rectangle at
            // zoom 0.5 gives 200×150. A zero width or height makes createBitmap throw, and the
            // catch below turns that into false.
            val width = (rect.width() * zoom).toInt()
            val height = (rect.height() * zoom).toInt()
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.save()

            canvas.drawColor(Color.TRANSPARENT)

            // The inverted zoom matrix is then shifted by minus the rectangle's top-left corner,
            // so the extent starts at the bitmap origin. It is then scaled by zoom to match the
            // bitmap size. Because postTranslate runs before postScale, the offset is in unscaled
            // screen units.
            val computeZoomMatrixInverted = docToScreenConverter.computeZoomMatrixInverted()
            computeZoomMatrixInverted.postTranslate(
                -rect.left.toFloat(),
                -rect.top.toFloat()
            )
            computeZoomMatrixInverted.postScale(zoom, zoom)

            val customContext = CustomContext()
            customContext.canvas = canvas
            customContext.extent = extent
            customContext.needCanvasRestore = false
            customContext.setDocToScreenMatrix(computeZoomMatrixInverted, 0f, 0f)

            val pageView = NeboPageView(displayMetrics, false)
            pageView.setBitmapCache(imagesCache)
            pageView.setStretchedFontRenderingMode(true, customContext)
            pageView.drawOutlines(false)

            renderer.setView(pageView as IPageView<*, *>, viewTransform, cacheDir.absolutePath)
            renderer.setViewport(extent, viewTransform, false)
            renderer.draw(extent, InvalidateType.DOCUMENT, customContext)

            val thumbnailFile = File(thumbnailPath)
            val parentFile: File? = thumbnailFile.parentFile
            if (parentFile == null) {
                bitmap.recycle()
                docToScreenConverter.release()
                return false
            }
            if (!parentFile.isDirectory) {
                val ok = parentFile.mkdirs()
                if (!ok) {
                    Log.e(TAG, "Unable to create thumbnail directory $parentFile")
                    bitmap.recycle()
                    docToScreenConverter.release()
                    return false
                }
            }
            // createNewFile returns false when the file already exists. An existing thumbnail at
            // this path is therefore never overwritten, and the call reports failure instead.
            val ok: Boolean = thumbnailFile.createNewFile()
            if (!ok) {
                Log.e(TAG, "Unable to create thumbnail file ${thumbnailFile.absolutePath}")
                bitmap.recycle()
                docToScreenConverter.release()
                return false
            }
            // Recycling in finally frees the bitmap even if compressing or writing throws.
            try {
                bitmap.saveToFile(thumbnailFile, 100, Bitmap.CompressFormat.PNG)
            } finally {
                bitmap.recycle()
            }

            if (customContext.needCanvasRestore) {
                customContext.canvas.restore()
                customContext.needCanvasRestore = false
            }
            canvas.restore()
            // Clears the renderer's view so it no longer refers to the temporary page view once
            // the thumbnail is done.
            renderer.setView(null, null, "")
            docToScreenConverter.release()
            return true
        } catch (ex: Exception) {
            Log.e(TAG, "Exception while creating thumbnail $thumbnailPath", ex)
            return false
        } finally {
            renderer.delete()
            viewTransform.delete()
        }
    }
}
