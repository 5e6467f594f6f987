/*
 * Selection mode with chosen notebook keys; selectedCount is a separate field, not read from the
 * set.
 */
package com.evtatec.nebo.dms.ui

import com.evtatec.snt.core.NotebookKey

data class DmsSelectionState(
    val isSelectionMode: Boolean = false,
    val selectedCount: Int = 0,
    val selectedKeys: Set<NotebookKey> = emptySet(),
)
