/*
 * Holds the onboarding page-type choice as observable LiveData state, replacing the whole state
 * object each time a choice is made.
 */
package com.evtatec.nebo.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageTypeSelectionViewModel(
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel() {

    private val _state = MutableLiveData(PageTypeSelectionState())
    val state: LiveData<PageTypeSelectionState> get() = _state

    fun selectPageType(pageType: PageTypeChoice) {
        // Assigning LiveData.value must happen on the main thread, so the update runs on
        // mainDispatcher, which the constructor lets callers swap out.
        viewModelScope.launch(mainDispatcher) {
            _state.value = PageTypeSelectionState(
                selectedPageType = pageType
            )
        }
    }

    companion object {
        /**
         * The factory builds the view model with the default main dispatcher.
         */
        val Factory = viewModelFactory {
            initializer {
                PageTypeSelectionViewModel()
            }
        }
    }
}
