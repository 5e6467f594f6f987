/*
 * Supplies the activity's default ViewModelProvider.Factory as a zero-argument function, reading
 * the property again each time it is called.
 */
package com.evtatec.nebo.grid

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class MainActivitySpecialInlinedViewModelsDefault1(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
