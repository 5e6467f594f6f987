/*
 * Creates WhatsNewViewModel for ViewModelProvider, taking application state and the library
 * repository from the Application in the creation extras. The factory's display metrics, a config
 * location inside the app package and a single feature description are passed along.
 */
package com.evtatec.nebo.whatsnew

import android.util.DisplayMetrics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.core.LibraryRepository

class WhatsNewViewModelFactory(
  private val displayMetrics: DisplayMetrics
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    if (modelClass.isAssignableFrom(WhatsNewViewModel::class.java)) {
      val application = extras.requireApplication()
      // Both casts require the Application to implement both provider interfaces, otherwise a
      // ClassCastException is thrown.
      val applicationState = (application as IApplicationStateProvider).provideApplicationState()
      val libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository()

      @Suppress("UNCHECKED_CAST")
      return WhatsNewViewModel(
        applicationState,
        libraryRepository,
        listOf("zip://${application.packageCodePath}!/assets/conf"),
        displayMetrics,
        listOf(
          NewFeatureDesc(
            titleRes = R.string.feature_rectangle_selection,
            descriptionRes = R.string.feature_rectangle_selection_desc,
            iconRes = R.drawable.ic_lasso_rectangle_32
          )
        )
      ) as T
    }
    // Any class not assignable from WhatsNewViewModel ends up here.
    throw IllegalArgumentException("Unknown ViewModel $modelClass")
  }
}
