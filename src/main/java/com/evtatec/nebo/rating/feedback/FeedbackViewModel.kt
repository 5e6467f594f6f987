/*
 * Holds the feedback dialog's state as LiveData the view observes. The view reports typing through
 * onFeedbackTextChanged and calls sendFeedback with the text; the send runs on viewModelScope,
 * with progressBarVisible set on either side of it, and its FeedbackResult is turned into a
 * FeedbackState. connected follows the network state given at construction.
 */
package com.evtatec.nebo.rating.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.sso.model.UserDataProvider
import kotlinx.coroutines.launch

/**
 * The feedback dialog's state: the text typed so far, whether the network allows sending, the
 * progress of a send and its outcome.
 */
class FeedbackViewModel(
    private val repository: FeedbackRepository,
    networkState: LiveData<NeboNetworkState>,
) : ViewModel() {

    /**
     * Starts as the empty string, so observers never see null.
     */
    private val _feedbackText = MutableLiveData("")
    val feedbackText: LiveData<String> get() = _feedbackText

    /**
     * True only for NeboNetworkState.Connected; every other state maps to false.
     */
    val connected: LiveData<Boolean> = networkState.map { it is NeboNetworkState.Connected }

    private val _progressBarVisible = MutableLiveData(false)
    val progressBarVisible: LiveData<Boolean> get() = _progressBarVisible

    /**
     * Has no initial value, so an observer receives nothing until the first send has ended.
     */
    private val _feedbackState = MutableLiveData<FeedbackState>()
    val feedbackState: LiveData<FeedbackState> get() = _feedbackState

    fun onFeedbackTextChanged(text: String) {
        _feedbackText.value = text
    }

    /**
     * Sends the text passed in, not feedbackText; the spinner is turned on before the coroutine
     * starts so it shows at once.
     */
    fun sendFeedback(text: String) {
        _progressBarVisible.value = true
        viewModelScope.launch {
            val result = repository.sendFeedback(text)
            // Hidden before the outcome is posted, so an observer reacting to feedbackState
            // already sees the spinner off.
            _progressBarVisible.value = false
            _feedbackState.value = when (result) {
                FeedbackResult.Success -> FeedbackState.Success
                is FeedbackResult.Failure -> FeedbackState.Error(result.cause)
            }
        }
    }

    companion object {
        /**
         * The application must provide the network state and the user data.
         */
        val factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                // The casts throw ClassCastException when the application does not implement
                // UserDataProvider.Provider and NeboNetworkStateRepositoryProvider.
                FeedbackViewModel(
                    FeedbackRepositoryImpl(
                        application,
                        (application as UserDataProvider.Provider).provideUserData(),
                    ),
                    (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().neboNetworkState,
                )
            }
        }
    }
}
