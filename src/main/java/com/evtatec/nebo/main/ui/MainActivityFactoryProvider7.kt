/*
 * Supplies the activity's default view-model factory on demand, reading it afresh on each call.
 */
package com.evtatec.nebo.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityFactoryProvider7(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
