/*
 * Lets listeners override only the page-state callbacks they need; the others do nothing.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.Extent
import com.evtatec.snt.core.IPageStateListener

abstract class PageStateListenerAdapter : IPageStateListener {

    override fun pageStateChanged(canUndo: Boolean, canRedo: Boolean, hasContent: Boolean) {}

    override fun updateViewportRequested(x: Float, y: Float, zoom: Float) {}

    override fun initViewportRequested(x: Float, y: Float, zoom: Float) {}

    override fun contentSizeChanged(newDocumentExtent: Extent?) {
        // The extent is freed here even though it is unused; an override that skips this call must
        // delete it itself.
        newDocumentExtent?.delete()
    }

}
