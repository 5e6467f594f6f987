/*
 * Search status with matching folder and page counts; defaults mean no search.
 */
package com.evtatec.nebo.dms.ui

data class DmsSearchState(
    val isActive: Boolean = false,
    val isProcessing: Boolean = false,
    val folderHitCount: Int = 0,
    val pageHitCount: Int = 0,
)
