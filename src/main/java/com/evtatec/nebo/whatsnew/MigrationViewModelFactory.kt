/*
 * Lets ViewModelProvider build a MigrationViewModel from the given Application and DisplayMetrics;
 * any other requested class throws IllegalArgumentException.
 */
package com.evtatec.nebo.whatsnew

import android.app.Application
import android.util.DisplayMetrics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MigrationViewModelFactory(
  private val application: Application,
  private val displayMetrics: DisplayMetrics
) :
  ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return if (modelClass.isAssignableFrom(MigrationViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      MigrationViewModel(application, displayMetrics) as T
    } else {
      throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
  }
}
