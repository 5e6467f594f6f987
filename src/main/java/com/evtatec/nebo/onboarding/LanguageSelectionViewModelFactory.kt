/*
 * Builds LanguageSelectionViewModel for a given locale, taking the resource manager and network
 * state repository from the Application found in the creation extras. The application must
 * implement both provider interfaces, or the casts throw ClassCastException.
 */
package com.evtatec.nebo.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.languagemanager.data.LanguageRepositoryImpl
import com.evtatec.nebo.languagemanager.data.LanguagesInstaller
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import java.util.Locale

class LanguageSelectionViewModelFactory(
    private val locale: Locale,
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast to T holds because the isAssignableFrom check has confirmed that T is a
     * supertype of LanguageSelectionViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(LanguageSelectionViewModel::class.java)) {
            val application = extras.requireApplication()
            val resourceManager = (application as ResourceManager.Provider).provideResourceManager()
            // One repository instance goes to both the language repository and the view model, so
            // they read the same network state source.
            val networkStateRepository = (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository()

            return LanguageSelectionViewModel(
                LanguagesInstaller.build(application),
                LanguageRepositoryImpl(resourceManager, networkStateRepository),
                LanguageNameHelper(locale),
                networkStateRepository,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
}
