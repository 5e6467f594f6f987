/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked, without caching
 * it, so the factory is read only at call time.
 */
package com.evtatec.nebo.grid

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class MainActivitySpecialInlinedViewModelsDefault10(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
