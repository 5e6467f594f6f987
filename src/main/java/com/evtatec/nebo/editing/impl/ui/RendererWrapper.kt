/*
 * Declares what a rendering backend offers the editing view: binding to a Renderer and
 * ViewTransform, sizing, scrolling, drawing on a Canvas, mapping extents to view rectangles, and
 * search-hit and page-bounds overlays.
 */
package com.evtatec.nebo.editing.impl.ui

import android.graphics.Canvas
import android.graphics.Rect
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.Renderer
import com.evtatec.atk.core.ViewTransform

interface RendererWrapper {
    fun release()
    fun extentToViewRect(extent: Extent, outRect: Rect): Boolean
    fun handleRenderingRequest(canvas: Canvas, invalidateType: Int)
    fun bind(renderer: Renderer, viewTransform: ViewTransform)
    fun unbind()
    fun setExtentsForSearch(extents: List<Extent>)
    fun setSelectedHitExtent(extent: Extent)
    fun setSize(width: Int, height: Int)
    fun scrollAt(x: Int, y: Int)
    fun setPageBounds(extent: Extent, backgroundColor: Int)
    fun refreshCustomRenderedItems()
    /**
     * The parameter is nullable, so a caller can pass null to drop the listener.
     */
    fun setCaptureViewClearedListener(listener: ICaptureViewCleared?)

    /**
     * Told when the document layer has been drawn again, so that ink shown ahead of it can go.
     */
    interface ICaptureViewCleared {
        fun captureStrokeCleared()
    }
}
