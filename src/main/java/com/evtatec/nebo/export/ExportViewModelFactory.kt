/*
 * Builds an ExportViewModel from the page keys and display metrics passed in, taking the library
 * repository and technical logger from the Application found in the creation extras. Any other
 * requested ViewModel class is rejected with IllegalArgumentException.
 */
package com.evtatec.nebo.export

import android.app.Application
import android.util.DisplayMetrics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.dms.ILibraryRepositoryProvider
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

class ExportViewModelFactory(private val notebookKey: NotebookKey?, private val pageKeys: List<PageKey>, private val displayMetrics: DisplayMetrics) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return if (modelClass.isAssignableFrom(ExportViewModel::class.java)) {
            val application: Application = extras.requireApplication()
            // The Application must implement ILibraryRepositoryProvider, or this cast throws
            // ClassCastException; a null repository gets past this line but fails with
            // NullPointerException at the !! below.
            val libraryRepository: LibraryRepository? = (application as ILibraryRepositoryProvider).libraryRepository
            val logger: TechnicalLogger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
            // The unchecked cast to T holds because isAssignableFrom confirmed that T is
            // ExportViewModel or one of its supertypes.
            ExportViewModel(
                application = application,
                libraryRepository = libraryRepository!!,
                pageKeys = pageKeys,
                pageIndexes = null,
                displayMetrics = displayMetrics,
                logger = logger
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel $modelClass")
        }
    }
}
