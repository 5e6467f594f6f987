package com.evtatec.nebo.editing.impl.ui

import com.evtatec.atk.core.Point

/**
 * Interface to interact with an actions to trigger the action menu without being dependent
 * of the ui module.
 */
interface LocalActionMenuHandler {

    /**
     * Crop an image at the given [actionMenuPoint] position.
     */
    fun cropImage(actionMenuPoint: Point)
}
