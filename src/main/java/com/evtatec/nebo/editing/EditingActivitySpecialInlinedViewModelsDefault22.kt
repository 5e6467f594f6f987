/*
 * Supplies the activity's default ViewModelProvider.Factory on each invoke, read from the activity
 * at call time.
 */
package com.evtatec.nebo.editing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class EditingActivitySpecialInlinedViewModelsDefault22(private val activity: ComponentActivity) : kotlin.Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
