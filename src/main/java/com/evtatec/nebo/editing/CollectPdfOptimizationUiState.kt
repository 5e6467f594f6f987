/*
 * Forwards each emitted PDF optimization UI state to the fragment's handler.
 */
package com.evtatec.nebo.editing

internal suspend fun PageFragment.collectPdfOptimizationUiState() {
    noteEditorViewModel.pdfOptimizationUiState.collect { state ->
        onPdfOptimizationStateChanged(state)
    }
}
