/*
 * Exposes one view model's dismiss method as a no-argument function object, usable wherever a ()
 * -> Unit callback is expected.
 */
package com.evtatec.nebo.editing

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DismissPdfOptimizationDialogReference(
    viewModel: NoteEditorViewModel,
) : FunctionReferenceImpl(
    0,
    viewModel,
    NoteEditorViewModel::class.java,
    "dismissPdfOptimizationDialog",
    "dismissPdfOptimizationDialog()V",
    0,
), () -> Unit {
    override fun invoke() {
        (receiver as NoteEditorViewModel).dismissPdfOptimizationDialog()
    }
}
