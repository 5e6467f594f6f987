/*
 * Publishes a new zoom state that keeps the other fields and is marked ready.
 */
package com.evtatec.nebo.editing

internal fun PageViewModel.updateZoomState(zoom: Float, intermediate: Boolean) {
    _zoom.value = currentZoomState.copy(
        factor = zoom,
        intermediate = intermediate,
        ready = true,
    )
}
