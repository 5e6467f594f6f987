/*
 * Builds an InitContentViewModel for the lifecycle library, taking the LibraryRepository from the
 * Application in the creation extras and passing along the language key given to the factory.
 */
package com.evtatec.nebo.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.dms.core.LibraryRepository

class InitContentViewModelFactory(
    private val languageKey: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(InitContentViewModel::class.java)) {
            val application = extras.requireApplication()
            // The cast throws ClassCastException unless the Application implements
            // LibraryRepository.Provider.
            val libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository()
            return InitContentViewModel(libraryRepository, languageKey) as T
        }
        throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
}
