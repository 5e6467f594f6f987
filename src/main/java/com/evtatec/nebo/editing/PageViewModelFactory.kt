/*
 * Builds the editing page's view model from the Application found in the creation extras. Each
 * collaborator comes from casting that application to its provider interface: library repository,
 * auto-sync timer manager, technical logger, user dictionary and color policy repository. One
 * image importer instance is passed to both the native clipboard and the view model. Any other
 * requested class is rejected.
 */
package com.evtatec.nebo.editing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.userdict.IUserDictionaryProvider

/**
 * Stored only to be forwarded unchanged as the view model's last constructor argument.
 */
class PageViewModelFactory(private val isDarkMode: Boolean = false) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Also matches when a supertype of PageViewModel is requested, because the check runs from
        // the requested class toward PageViewModel.
        if (modelClass.isAssignableFrom(PageViewModel::class.java)) {
            val application = extras.requireApplication()
            // The same importer is shared by the clipboard and the view model
            val imageImporter = ImageImporterImpl(application)
            return PageViewModel(
                application,
                (application as LibraryRepository.Provider).provideLibraryRepository(),
                (application as IAutoSyncTimerManager.Provider).provideAutoSyncTimerManager(),
                AndroidNativeClipboard(
                    application,
                    (application as TechnicalLoggerProvider).provideTechnicalLogger(),
                    imageImporter
                ),
                (application as IUserDictionaryProvider).provideUserDictionary(),
                (application as ColorPolicyRepositoryProvider).provideColorPolicyRepository(),
                imageImporter,
                NeboKeyboardSettings.settings(application),
                isDarkMode
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
}
