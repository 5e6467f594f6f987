/*
 * Builds a ToolbarViewModel for one content type. InkSettings loaded from preferences is shared by
 * the ViewModel and its WritingSettings. The color policy repository comes from the Application,
 * which must implement ColorPolicyRepositoryProvider or the cast throws. Any other ViewModel class
 * is rejected with IllegalArgumentException, and the default dispatchers are used.
 */
package com.evtatec.nebo.penpanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider

class ToolbarViewModelFactory(private val contentType: String) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    if (!modelClass.isAssignableFrom(ToolbarViewModel::class.java)) {
      throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
    val application = extras.requireApplication()
    val inkSettings = InkSettings.loadFromPreferences(application, emptyList())
    val writingSettings = WritingSettings(application, contentType, inkSettings)
    val colorPolicyRepository =
      (application as ColorPolicyRepositoryProvider).provideColorPolicyRepository()
    return ToolbarViewModel(inkSettings, writingSettings, contentType, colorPolicyRepository) as T
  }
}
