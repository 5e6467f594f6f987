/*
 * Supplies the activity's ViewModelStore on each invoke, read from the activity at call time.
 */
package com.evtatec.nebo.editing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class EditingActivitySpecialInlinedViewModelsDefault26(private val activity: ComponentActivity) : kotlin.Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
