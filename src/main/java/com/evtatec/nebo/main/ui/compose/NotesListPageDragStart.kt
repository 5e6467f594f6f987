/*
 * Starts a system drag of a page. When the item's bounds are known and a bitmap is captured, the
 * shadow shows that bitmap anchored at the touch offset. Otherwise a plain square shadow is used.
 * The caller is then notified with the page key.
 */
package com.evtatec.nebo.main.ui.compose

import android.content.ClipData
import android.graphics.Point
import android.graphics.Rect
import com.evtatec.android.utils.BitmapDragShadowBuilder
import com.evtatec.android.utils.captureItemBitmap
import com.evtatec.snt.core.PageKey

internal suspend fun startPageDrag(
    bounds: Rect?,
    touchOffset: Point,
    view: android.view.View,
    clipData: ClipData,
    onDragStarted: (PageKey) -> Unit,
    pageKey: PageKey,
    shadowSizePx: Int
) {
    val itemBitmap = bounds?.let { captureItemBitmap(view, it) }
    val shadowBuilder = if (itemBitmap != null) {
        BitmapDragShadowBuilder(itemBitmap, touchOffset)
    } else {
        NotesListShadowBuilder(shadowSizePx)
    }
    view.startDragAndDrop(
        clipData,
        shadowBuilder,
        null,
        0
    )
    onDragStarted(pageKey)
}
