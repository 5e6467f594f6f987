/*
 * Produces CreationExtras from extrasProducer when that producer exists and returns a non-null
 * value. Otherwise it falls back to the activity's defaultViewModelCreationExtras.
 */
package com.evtatec.nebo.grid

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class MainActivitySpecialInlinedViewModelsDefault12(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
