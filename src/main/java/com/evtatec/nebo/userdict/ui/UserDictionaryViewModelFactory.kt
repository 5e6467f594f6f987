/*
 * Builds UserDictionaryViewModel instances for ViewModelProvider, giving each the UserDictionary
 * passed to this factory; any other requested class throws IllegalArgumentException.
 */
package com.evtatec.nebo.userdict.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtatec.atk.text.UserDictionary

class UserDictionaryViewModelFactory(private val userDict: UserDictionary) :
  ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom also accepts a requested supertype of UserDictionaryViewModel.
    return if (modelClass.isAssignableFrom(UserDictionaryViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      UserDictionaryViewModel(userDict) as T
    } else {
      throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
  }
}
