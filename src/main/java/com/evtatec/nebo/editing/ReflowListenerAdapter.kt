/*
 * Default no-op listener for reflow sessions that frees the native objects each callback receives.
 * Subclasses override only the events they need. An override that keeps an extent or stroke list
 * must not also call these defaults, which delete them.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.PendingStroke
import com.evtatec.atk.core.SWIGVectorPendingStroke
import com.evtatec.snt.core.IReflowSessionListener

/**
 * Adapter for [IReflowSessionListener].
 *
 * Releases the native objects received by the callbacks.
 */
abstract class ReflowListenerAdapter : IReflowSessionListener {

    override fun reflowUpdated(docExtent: Extent?) {
        docExtent?.delete()
    }

    override fun reflowInkRejected(
        causes: Int,
        strokes: MutableList<PendingStroke>
    ) {
        // Only the native-backed vector type owns memory to release; other list implementations
        // are left untouched.
        if (strokes is SWIGVectorPendingStroke) {
            strokes.delete()
        }
    }

    override fun reflowInsertRejected(docExtent: Extent?) {
        docExtent?.delete()
    }

    /**
     * Box ids are plain strings, so nothing needs releasing.
     */
    override fun reflowTypesetRejected(boxesId: MutableList<String>) {
    }
}
