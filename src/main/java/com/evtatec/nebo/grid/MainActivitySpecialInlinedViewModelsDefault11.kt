/*
 * Returns the activity's ViewModelStore each time it is invoked, so the store is looked up at call
 * time rather than at construction.
 */
package com.evtatec.nebo.grid

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class MainActivitySpecialInlinedViewModelsDefault11(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
