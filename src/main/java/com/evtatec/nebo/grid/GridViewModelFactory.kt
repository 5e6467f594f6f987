/*
 * Builds GridViewModel instances for ViewModelProvider, passing in the page manager and a storage
 * space provider made from the application.
 */
package com.evtatec.nebo.grid

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtatec.nebo.dms.core.PageManager
import com.evtatec.nebo.storage.AvailableSpaceProviderImpl

internal class GridViewModelFactory(
    private val application: Application,
    private val repository: PageManager
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because T is erased; the class check above makes it hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself; any
        // other class throws.
        return if (modelClass.isAssignableFrom(GridViewModel::class.java)) {
            GridViewModel(
                repository,
                AvailableSpaceProviderImpl(application)
            )
            as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel $modelClass")
        }
    }
}
