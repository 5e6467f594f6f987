/*
 * Returns the activity's default ViewModelProvider.Factory, read on each invocation rather than at
 * construction.
 */
package com.evtatec.nebo.editing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory19(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
