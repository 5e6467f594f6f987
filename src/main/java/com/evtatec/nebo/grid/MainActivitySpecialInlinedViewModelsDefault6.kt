/*
 * Falls back to the activity's defaultViewModelCreationExtras whenever extrasProducer is absent or
 * yields null. Otherwise the producer's non-null CreationExtras is returned unchanged.
 */
package com.evtatec.nebo.grid

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class MainActivitySpecialInlinedViewModelsDefault6(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
