package com.evtatec.nebo.editing

import android.app.Application
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.penpanel.PenDetectionDialog

/**
 * Implementation of [PenDetectionDialog.Callback] that saves the pen detection result.
 * When a pen is detected, it records the pen as used and turns on active pen mode.
 */
class PenDetectionSaveCallback(
    private val application: Application,
) : PenDetectionDialog.Callback {
    override fun onPenDetectionClosed(
        isPenDetected: Boolean,
        penEverTouchedTheScreen: Boolean,
    ) {
        // Only a detected pen writes settings; when no pen is found, the stored pen-used and
        // active-pen values stay as they were.
        if (isPenDetected) {
            CommonUtils.savePenUsed(application, true)
            CommonUtils.saveActivePenMode(application, true)
        }
    }
}
