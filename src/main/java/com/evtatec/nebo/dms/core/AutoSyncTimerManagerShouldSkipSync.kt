package com.evtatec.nebo.dms.core

/**
 * forceSync never skips. In editing mode, multiple editors or a local update prevent skipping.
 */
internal fun AutoSyncTimerManager.shouldSkipSync(forceSync: Boolean): Boolean =
    !forceSync && if (isPageEditingMode) {
        // Skip unless multiple editors are open or we have a local update to sync.
        isPageEditingMode && !hasMultiEditor && !syncHelper.hasLocalSyncUpdate()
    } else {
        // Skip if we have no local updates to apply.
        !syncHelper.hasLocalSyncUpdate()
    }
