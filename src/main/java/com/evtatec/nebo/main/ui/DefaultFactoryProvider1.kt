/*
 * Returns the activity's default ViewModelProvider.Factory, read on each call rather than captured
 * when this provider is built.
 */
package com.evtatec.nebo.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider1(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
