/*
 * Supplies CreationExtras: the producer's result when a producer is given, otherwise the
 * activity's default view-model creation extras.
 */
package com.evtatec.nebo.editing

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class EditingActivitySpecialInlinedViewModelsDefault21(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : kotlin.Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
