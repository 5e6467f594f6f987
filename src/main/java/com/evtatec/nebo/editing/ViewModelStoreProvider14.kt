/*
 * Returns the activity's ViewModelStore, read on each invocation rather than captured at
 * construction.
 */
package com.evtatec.nebo.editing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider14(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
