/*
 * Creates NeboFilesViewModel for ViewModelProvider, taking the library repository from the
 * application and passing the root directory given to the factory.
 */
package com.evtatec.nebo.inspector

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtatec.nebo.dms.core.LibraryRepository

import java.io.File

internal class NeboFilesViewModelFactory(
    private val application: Application,
    private val dmsRootDir: File
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(NeboFilesViewModel::class.java)) {
            // The cast throws ClassCastException if the Application does not implement
            // LibraryRepository.Provider.
            NeboFilesViewModel(application, (application as LibraryRepository.Provider).provideLibraryRepository(), dmsRootDir) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel $modelClass")
        }
    }
}
