/*
 * Turns the user's current text selection into a streamed AI explanation and exposes its progress
 * to the UI through LiveData. A caller first supplies a TextSelectionProvider, then calls
 * explainText. That call validates the selection, logs an analytics event and resets the state. It
 * then collects the AIClient flow, moving each result onto the UI dispatcher before changing the
 * state. The explanation language comes from the last opened note's page, and closeExplain clears
 * everything the UI shows.
 */
package com.evtatec.nebo.ai.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.ai.AIExplainTrigger
import com.evtatec.nebo.ai.data.AIClient
import com.evtatec.nebo.ai.data.AIClientError
import com.evtatec.nebo.ai.data.AIClientResult
import com.evtatec.nebo.ai.data.NeboAIClient
import com.evtatec.nebo.ai.origin
import com.evtatec.nebo.ai.presentation.compose.AIContainerViewModel
import com.evtatec.nebo.ai.presentation.compose.AIError
import com.evtatec.nebo.ai.presentation.compose.TextSelectionProvider
import com.evtatec.nebo.ai.selected
import com.evtatec.nebo.ai.trigger
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.dms.core.LibraryRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIExplainViewModel(
    private val aiClient: AIClient,
    private val libraryRepository: LibraryRepository,
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * While this is null, every explainText call ends with the NotEnoughText error.
     */
    private var textSelectionProvider: TextSelectionProvider? = null
    /**
     * Kept so that a new explainText call can cancel a stream that is still running before it
     * starts its own.
     */
    private var explainJob: Job? = null

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Has no initial value, so observers receive nothing until explainText clears it to an empty
     * string.
     */
    private val _aiGeneratedText = MutableLiveData<String>()
    val aiGeneratedText: LiveData<String> = _aiGeneratedText

    private val _error = MutableLiveData<AIError>()
    val error: MutableLiveData<AIError> = _error

    private val _isStreamingComplete = MutableLiveData(false)
    val isStreamingComplete: LiveData<Boolean> = _isStreamingComplete

    companion object {
        private const val TAG = "AIExplainViewModel"
        
        /**
         * The Application must implement both NeboAIClient.Provider and
         * LibraryRepository.Provider, otherwise one of the casts throws a ClassCastException.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                val aiClient = (application as NeboAIClient.Provider).provideNeboAIClient()
                val libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository()
                AIExplainViewModel(
                    aiClient = aiClient,
                    libraryRepository = libraryRepository
                )
            }
        }
    }

    /**
     * UnknownError has no UI counterpart of its own and is shown as ServerError; this sets .value,
     * so it must run on the UI dispatcher.
     */
    private fun handleAIError(error: AIClientError) {
        this@AIExplainViewModel._error.value = when (error) {
            is AIClientError.QuotaError -> {
                AIError.QuotaError
            }

            is AIClientError.ContextLimitError -> {
                AIError.ContextLimit
            }

            is AIClientError.ServerError -> {
                AIError.ServerError
            }

            is AIClientError.NetworkError -> {
                AIError.NetworkError
            }

            AIClientError.UnknownError -> {
                AIError.ServerError
            }
        }
    }

    /**
     * Chunks are concatenated in arrival order, for example "Hel" then "lo" gives "Hello", and a
     * null current value counts as empty.
     */
    private fun appendText(text: String) {
        _aiGeneratedText.value = (_aiGeneratedText.value ?: "") + text
    }

    /**
     * Recomputed on every read, and falls back to "en_US" when there is no last note key, no page
     * for it, or no language tag.
     */
    val language: String
        get() {
            return libraryRepository.getLastOpenedNoteKey()?.let { noteKey ->
                libraryRepository.getPage(noteKey)?.languageTag
            } ?: "en_US"
        }

    fun explainText(trigger: AIExplainTrigger = AIExplainTrigger.BUTTON) {
        // Reading the selection and collecting the stream run on the IO dispatcher, and the work
        // is cancelled with viewModelScope or by the next request.
        explainJob?.cancel()
        explainJob = viewModelScope.launch(ioDispatcher) {
            val selectedText = textSelectionProvider?.textSelectionWithContext()

            when {
                // A null provider, a null selection and an empty selected string all stop here,
                // before any analytics or network work.
                selectedText == null || selectedText.selectedText.isEmpty() -> {
                    setError(AIError.NotEnoughText)
                    return@launch
                }

                else -> {
                    // Selections longer than 300 characters are rejected
                    if (selectedText.selectedText.length > AIContainerViewModel.EXPLAIN_MAX_LIMIT) {
                        setError(AIError.ContextLimit)
                        return@launch
                    }
                    // Only selections that pass both checks are logged, and the log happens before
                    // the stream starts.
                    NeboFirebaseEvent.aiExplain.log {
                        origin(selectedText.pageType)
                        selected(selectedText.selectionType)
                        trigger(trigger)
                    }

                    // Clears the previous explanation and error before the request, and loading
                    // stays true until StreamingStarted or Error arrives.
                    withContext(uiDispatcher) {
                        _error.value = null
                        _isStreamingComplete.value = false
                        _aiGeneratedText.value = ""
                        _isLoading.value = true
                    }

                    aiClient.explain(
                        selectedText.selectedText,
                        selectedText.context,
                        language
                    ).collect { result ->
                        withContext(uiDispatcher) {
                            // Each result is handled on the UI dispatcher because LiveData.value
                            // may only be set on the main thread.
                            when (result) {
                                is AIClientResult.Success -> appendText(result.data.content)
                                is AIClientResult.Error -> {
                                    // Loading is cleared here because an error can arrive before
                                    // StreamingStarted ever does.
                                    this@AIExplainViewModel._isLoading.value = false
                                    handleAIError(result.error)
                                }

                                is AIClientResult.StreamingComplete -> {
                                    _isStreamingComplete.value = true
                                }

                                is AIClientResult.StreamingStarted -> { _isLoading.value = false; }
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Resets the four UI states but leaves explainJob running, so an active stream can still
     * append text after this.
     */
    fun closeExplain() {
        viewModelScope.launch(uiDispatcher) {
            _error.value = null
            _aiGeneratedText.value = ""
            _isStreamingComplete.value = false
            _isLoading.value = false
        }
    }

    /**
     * Sets only the error; the loading flag and any earlier text stay as they were.
     */
    private suspend fun setError(error: AIError?) {
        withContext(uiDispatcher) {
            _error.value = error
        }
    }

    fun setTextSelectionProvider(provider: TextSelectionProvider?) {
        textSelectionProvider = provider
    }
}
