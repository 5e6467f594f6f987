/*
 * Listens to drag events on the notebook canvas. It accepts a drag only when canDrop returns true
 * and the clip advertises image or text, and it outlines highlightView while the drag is over it.
 * On drop it turns the clip into a DroppedContent. An image drop also needs a permission grant
 * from requestPermissions before onContentDropped receives the content and the drop coordinates.
 * Rejected drops are logged and report false to the framework.
 */
package com.evtatec.nebo.editing

import android.content.ClipData
import android.content.ContentResolver
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.DragEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.DragAndDropPermissionsCompat
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.logAction

/**
 * Handles content dropped onto the notebook canvas.
 *
 * An image item carried by the drag takes precedence; text is used as a fallback.
 */
class CanvasContentDropTarget(
    private val highlightView: View,
    private val logger: TechnicalLogger,
    private val canDrop: () -> Boolean,
    private val requestPermissions: (DragEvent) -> DragAndDropPermissionsCompat?,
    private val onContentDropped: (content: DroppedContent, x: Float, y: Float) -> Unit,
) : View.OnDragListener {

    /**
     * resolveDroppedContent sets exactly one of the two fields: imageUri for an image item,
     * otherwise the first non-blank text.
     */
    data class DroppedContent(val imageUri: Uri?, val text: String?)

    /**
     * The result of ACTION_DRAG_STARTED tells the framework whether this view takes part in the
     * rest of the drag. The later events return true so the drag keeps flowing, except
     * ACTION_DROP, which reports success.
     */
    override fun onDrag(view: View, event: DragEvent): Boolean {
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                canDrop() && (
                    event.clipDescription?.hasMimeType(MIME_TYPE_IMAGE_ANY) == true ||
                        event.clipDescription?.hasMimeType(MIME_TYPE_TEXT_ANY) == true
                )
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                setHighlighted(true)
                true
            }

            DragEvent.ACTION_DRAG_LOCATION -> true

            DragEvent.ACTION_DRAG_EXITED -> {
                setHighlighted(false)
                true
            }

            DragEvent.ACTION_DROP -> {
                // The highlight is cleared before the drop is handled, so a rejected drop does not
                // leave the outline drawn.
                setHighlighted(false)
                handleDrop(view, event)
            }

            // Clearing again here also covers drops that never reach ACTION_DROP, such as
            // cancelled drags.
            DragEvent.ACTION_DRAG_ENDED -> {
                setHighlighted(false)
                true
            }

            else -> false
        }
    }

    /**
     * Returns false when the clip is missing or holds nothing usable, or when an image's
     * permission grant is refused. Only when it returns true is onContentDropped called.
     */
    private fun handleDrop(view: View, event: DragEvent): Boolean {
        val droppedContent = event.clipData?.let { clip ->
            resolveDroppedContent(view.context.contentResolver, clip)
        }

        if (droppedContent == null) {
            logger.logAction(TAG, "Drop rejected") { "no supported image or text item in clip data" }
            return false
        }

        // Only image URIs need a grant, because text is carried inline. A null result from
        // requestPermissions counts as refused.
        if (droppedContent.imageUri != null && requestPermissions(event) == null) {
            logger.logAction(TAG, "Drop rejected") { "permission grant refused for image uri" }
            return false
        }

        logger.logAction(TAG, "Content dropped on canvas") { "$droppedContent (${event.x}, ${event.y})" }
        onContentDropped(droppedContent, event.x, event.y)
        return true
    }

    private fun resolveDroppedContent(
        contentResolver: ContentResolver,
        clip: ClipData,
    ): DroppedContent? {
        // Description types are matched to items by index only when the counts agree. For example,
        // 2 items with 2 types lets item 1 use type 1, but 2 items with 1 type gives no fallback.
        val clipMimeCount = clip.description.mimeTypeCount
        var text: String? = null
        for (index in 0 until clip.itemCount) {
            val item = clip.getItemAt(index)
            val uri = item.uri
            if (uri != null) {
                // Fall back to the clip description type when it maps one-to-one with items
                val mimeType = contentResolver.getType(uri)
                    ?: if (clipMimeCount == clip.itemCount) clip.description.getMimeType(index) else null
                // A type is accepted if ImageImporter lists it or if it has any image/ prefix.
                if (mimeType != null &&
                    (mimeType in ImageImporter.SUPPORTED_IMAGE_MIMETYPES || mimeType.startsWith("image/"))
                ) {
                    // The first image item wins immediately, even if an earlier item already
                    // supplied text.
                    return DroppedContent(imageUri = uri, text = null)
                }
            }
            // Only the first non-blank text is kept. Blank text is skipped so a later item can
            // still provide it.
            if (text == null) {
                text = item.text?.toString()?.takeUnless { it.isBlank() }
            }
        }
        // Returns null when no item had an image URI or usable text.
        return text?.let { DroppedContent(imageUri = null, text = it) }
    }

    private fun setHighlighted(highlighted: Boolean) {
        // A new drawable is built each time highlighting turns on. Setting the foreground to null
        // removes it.
        highlightView.foreground = if (highlighted) {
            val highlightColor =
                highlightView.context.resolveColorAttribute(androidx.appcompat.R.attr.colorPrimary)
            val strokeWidthPx = highlightView.resources
                .getDimensionPixelSize(com.evtatec.nebo.R.dimen.canvas_drop_target_stroke_width)
            GradientDrawable().apply {
                setStroke(strokeWidthPx, highlightColor)
                // The stroke uses the primary color as resolved, while the fill is the same color
                // with alpha 40 out of 255.
                setColor(ColorUtils.setAlphaComponent(highlightColor, DROP_HIGHLIGHT_FILL_ALPHA))
            }
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "CanvasContentDropTarget"
        private const val MIME_TYPE_IMAGE_ANY = "image/*"
        private const val MIME_TYPE_TEXT_ANY = "text/*"
        private const val DROP_HIGHLIGHT_FILL_ALPHA = 40
    }
}
