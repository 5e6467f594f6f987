/*
 * Binds one view model's level selection method as a (PdfOptimizationLevel) -> Unit function.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.PdfOptimizationLevel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectPdfOptimizationLevelReference(
    viewModel: NoteEditorViewModel,
) : FunctionReferenceImpl(
    1,
    viewModel,
    NoteEditorViewModel::class.java,
    "selectPdfOptimizationLevel",
    "selectPdfOptimizationLevel(Lcom/evtatec/nebo/dms/core/PdfOptimizationLevel;)V",
    0,
), (PdfOptimizationLevel) -> Unit {
    /**
     * The cast holds for every instance, because the constructor accepts only a view model as the
     * bound receiver.
     */
    override fun invoke(p1: PdfOptimizationLevel) {
        (receiver as NoteEditorViewModel).selectPdfOptimizationLevel(p1)
    }
}
