/*
 * Chooses CreationExtras in a fixed order: the optional producer's result comes first. If the
 * producer is null or returns null, the activity's defaultViewModelCreationExtras is used instead.
 */
package com.evtatec.nebo.grid

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class MainActivitySpecialInlinedViewModelsDefault3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
