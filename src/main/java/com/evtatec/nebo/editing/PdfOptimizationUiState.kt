/*
 * UI states for the PDF optimization flow. Hidden, choosing a level (balanced by default),
 * running, and finished with its result.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.PdfOptimizationLevel
import com.evtatec.nebo.dms.core.PdfOptimizationResult

sealed class PdfOptimizationUiState {
    data object Hidden : PdfOptimizationUiState()
    data class SelectingLevel(val selectedLevel: PdfOptimizationLevel = PdfOptimizationLevel.BALANCED) :
        PdfOptimizationUiState()

    data object InProgress : PdfOptimizationUiState()
    data class Done(val result: PdfOptimizationResult) : PdfOptimizationUiState()
}
