/*
 * Declares sync controls: auto-sync and pending-update queries, a multi-editor check taking a
 * microsecond delay, and triggering, refreshing, resuming and cancelling sync globally or per
 * notebook.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.snt.core.NotebookKey

interface SyncHelper {

    fun isAutoSyncEnabled(): Boolean

    fun hasLocalSyncUpdate(): Boolean

    fun hasMultiEditor(delayMicroseconds: Long): Boolean

    fun triggerSync(userAction: Boolean)

    fun triggerRefresh()

    fun resumeSync()

    fun cancelSync()

    fun cancelSync(notebookKey: NotebookKey)
}
