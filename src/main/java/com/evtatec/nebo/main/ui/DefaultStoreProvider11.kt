/*
 * Returns the activity's ViewModelStore, read at each call rather than captured at construction.
 */
package com.evtatec.nebo.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreProvider11(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
