/*
 * Runs an AI summary panel. Each public summarize call first checks on the IO dispatcher whether
 * there is enough text. It then resets the LiveData state on the UI dispatcher and passes a
 * text-retrieving lambda to performTextOperation, which collects the AIClient summarize stream and
 * appends each chunk to aiGeneratedText. The host must call setTextSelectionProvider and
 * updatePagesCount first: with no provider the text is empty, and pagesCount decides both the
 * length check and whether the note chooser appears. Starting a new stream cancels the previous
 * one.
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
import com.evtatec.nebo.ai.AISummarizeTrigger
import com.evtatec.nebo.ai.data.AIClient
import com.evtatec.nebo.ai.data.AIClientError
import com.evtatec.nebo.ai.data.AIClientResult
import com.evtatec.nebo.ai.data.NeboAIClient
import com.evtatec.nebo.ai.origin
import com.evtatec.nebo.ai.presentation.compose.AIContainerViewModel
import com.evtatec.nebo.ai.presentation.compose.AIError
import com.evtatec.nebo.ai.presentation.compose.AiTextSelection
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

/**
 * The dispatchers are constructor parameters so callers can replace Main and IO. Most LiveData
 * writes use .value, so they must run on uiDispatcher.
 */
class AISummarizeViewModel(
    private val aiClient: AIClient,
    private val libraryRepository: LibraryRepository,
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _aiGeneratedText = MutableLiveData<String>()
    val aiGeneratedText: LiveData<String> = _aiGeneratedText

    private val _error = MutableLiveData<AIError?>()
    /**
     * This is exposed as MutableLiveData, so outside code can also set or clear the error
     * directly.
     */
    val error: MutableLiveData<AIError?> = _error

    private val _isStreamingComplete = MutableLiveData(false)
    val isStreamingComplete: LiveData<Boolean> = _isStreamingComplete

    /**
     * Set to true only by summarizeText when there is no selection and more than one page, asking
     * the UI to let the user pick a note.
     */
    private val _chooseNoteInput = MutableLiveData(false)
    val chooseNoteInput: LiveData<Boolean> = _chooseNoteInput

    private var textSelectionProvider: TextSelectionProvider? = null
    /**
     * Set through updatePagesCount. Any value above zero makes canSummarize pass whatever the text
     * length.
     */
    private var pagesCount = 0
    /**
     * Tracks only the streaming job started by performTextOperation. The outer launches in the
     * summarize methods are not tracked.
     */
    private var textOperationJob: Job? = null

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = this.requireApplication()
                // The application must implement both provider interfaces, or these casts throw
                // ClassCastException.
                val aiClient = (application as NeboAIClient.Provider).provideNeboAIClient()
                val libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository()

                AISummarizeViewModel(aiClient, libraryRepository)
            }
        }
    }

    /**
     * Uses the language tag of the last opened note's page. It falls back to "en_US" when there is
     * no key, no page or a null tag. It is called on the IO dispatcher from performTextOperation.
     */
    fun getLanguage() = libraryRepository.getLastOpenedNoteKey()
        ?.let { key -> libraryRepository.getPage(key)?.languageTag }
        ?: "en_US"

    private fun appendText(text: String) {
        // A null current value counts as empty, so streamed chunks build up in order.
        _aiGeneratedText.value = _aiGeneratedText.value.orEmpty() + text
    }

    private fun handleAIError(error: AIClientError) {
        _error.value = when (error) {
            is AIClientError.QuotaError -> AIError.QuotaError
            is AIClientError.ContextLimitError -> AIError.ContextLimit
            is AIClientError.ServerError -> AIError.ServerError
            is AIClientError.NetworkError -> AIError.NetworkError
            // An unknown client error is shown to the user the same way as a server error.
            AIClientError.UnknownError -> AIError.ServerError
        }
    }

    private fun performTextOperation(
        retrieveText: (() -> AiTextSelection?),
        shorten: Boolean,
        trigger: AISummarizeTrigger? = null,
        selectionType: String? = null) {

        // Cancels the previous stream so that two streams never interleave chunks into the same
        // text.
        textOperationJob?.cancel()
        textOperationJob = viewModelScope.launch(ioDispatcher) {
            // The analytics event is logged only when the retriever returns a selection.
            val retrievedText = retrieveText()?.also { textSelection ->
                NeboFirebaseEvent.aiSummarize.log {
                    origin(textSelection.pageType)
                    // An explicit selectionType wins unless it is null or empty. For example,
                    // passing null uses the selection's own selectionType.
                    selected(selectionType.orEmpty().ifEmpty { textSelection.selectionType })
                    trigger(trigger)
                }
            }
            val content = retrievedText?.selectedText.orEmpty()

            // Callers have already set isLoading to true, so an empty result must clear it as well
            // as report NotEnoughText.
            if (content.isEmpty()) {
                withContext(uiDispatcher) {
                    _isLoading.value = false
                    _error.postValue(AIError.NotEnoughText)
                }
                return@launch
            }

            aiClient.summarize(
                text = content,
                shorter = shorten,
                language = getLanguage(),
            ).collect { result ->
                withContext(uiDispatcher) {
                    // Every result is handled on uiDispatcher. StreamingStarted hides the loading
                    // indicator while chunks keep arriving, and StreamingComplete only raises the
                    // completion flag.
                    when (result) {
                        is AIClientResult.StreamingStarted -> {
                            _isLoading.value = false
                        }

                        is AIClientResult.Success -> {
                            appendText(result.data.content)
                        }

                        is AIClientResult.Error -> {
                            _isLoading.value = false
                            handleAIError(result.error)
                        }

                        is AIClientResult.StreamingComplete -> {
                            _isStreamingComplete.value = true
                        }
                    }
                }
            }
        }
    }

    /**
     * The order of choice is the user's selection first, then the note chooser when pagesCount is
     * above 1, and otherwise the current page's text.
     */
    fun summarizeText(trigger: AISummarizeTrigger? = null) {
        viewModelScope.launch(ioDispatcher) {
            // The length check always measures the current page's text, even when a selection will
            // be summarized.
            val content = textSelectionProvider?.availableTextInCurrentPage()?.selectedText.orEmpty().trim()

            withContext(uiDispatcher) {
                if (!canSummarize(content.length))  {
                    _error.value = AIError.NotEnoughText
                }
            }
            // The check is repeated here because the withContext block above cannot return from
            // the outer launch.
            if (!canSummarize(content.length)) return@launch

            // Example: with pagesCount 3 and no selection, the chooser opens and nothing is
            // summarized. With pagesCount 1, the current page is used.
            val textRetriever: () -> AiTextSelection? = if (textSelectionProvider?.hasSelection() == true) {
                { textSelectionProvider?.getPageTextSelection() }
            } else if (pagesCount > 1) {
                // Several notes available: let the user choose which one to summarize
                withContext(uiDispatcher) {
                    _chooseNoteInput.value = true
                }
                return@launch
            } else {
                { textSelectionProvider?.availableTextInCurrentPage() }
            }

            // Clears old text, errors and the completion flag before streaming, so the new summary
            // does not append to the previous one.
            withContext(uiDispatcher) {
                _chooseNoteInput.value = false
                _error.value = null
                _isStreamingComplete.value = false
                _aiGeneratedText.value = ""
                _isLoading.value = true
            }

            performTextOperation(
                retrieveText = textRetriever,
                shorten = false,
                trigger = trigger
            )
        }
    }

    /**
     * Skips the note chooser and closes it, always summarizing the current page's available text.
     */
    fun summarizeCurrentPage(trigger: AISummarizeTrigger? = null) {
        viewModelScope.launch(ioDispatcher) {
            val content = textSelectionProvider?.availableTextInCurrentPage()?.selectedText.orEmpty().trim()

            withContext(uiDispatcher) {
                _chooseNoteInput.value = false
                if (!canSummarize(content.length)) {
                    _error.value = AIError.NotEnoughText
                } else {
                    _error.value = null
                    _isStreamingComplete.value = false
                    _aiGeneratedText.value = ""
                    _isLoading.value = true
                }
            }
            if (!canSummarize(content.length)) return@launch

            performTextOperation(
                retrieveText = { textSelectionProvider?.availableTextInCurrentPage() },
                shorten = false,
                trigger = trigger
            )
        }
    }

    /**
     * childPageIds is passed straight to getAllPagesText. The length check still looks only at the
     * current page, and it always passes when pagesCount is above zero.
     */
    fun summarizeAllPages(childPageIds: List<String>? = null, trigger: AISummarizeTrigger? = null) {
        viewModelScope.launch(ioDispatcher) {
            val content = textSelectionProvider?.availableTextInCurrentPage()?.selectedText.orEmpty().trim()

            withContext(uiDispatcher) {
                _chooseNoteInput.value = false
                if (!canSummarize(content.length)) {
                    _error.value = AIError.NotEnoughText
                } else {
                    _error.value = null
                    _isStreamingComplete.value = false
                    _aiGeneratedText.value = ""
                    _isLoading.value = true
                }
            }
            if (!canSummarize(content.length)) return@launch

            performTextOperation(
                retrieveText = { textSelectionProvider?.getAllPagesText(childPageIds) },
                shorten = false,
                trigger = trigger
            )
        }
    }

    /**
     * Summarizes the existing generated text again with shorter set to true. No trigger is passed,
     * so the logged trigger is null.
     */
    fun shortenText() {
        viewModelScope.launch(uiDispatcher) {
            val availableText = _aiGeneratedText.value.orEmpty()
            if (canSummarize(availableText.length)) {
                _error.value = null
                _isStreamingComplete.value = false
                _aiGeneratedText.value = ""
                _isLoading.value = true

                performTextOperation(
                    retrieveText = { AiTextSelection(availableText) },
                    shorten = true,
                )
            } else {
                _error.value = AIError.NotEnoughText
            }
        }
    }

    /**
     * Example: with pagesCount 0, 40 characters pass only if 40 is strictly greater than
     * SUMMARIZE_MIN_LIMIT.
     */
    private fun canSummarize(contentCount: Int) : Boolean {
        return if (pagesCount > 0) {
            true // There are some notes, let's try to summarize something
        } else {
            contentCount > AIContainerViewModel.SUMMARIZE_MIN_LIMIT
        }
    }

    fun setTextSelectionProvider(provider: TextSelectionProvider?) {
        textSelectionProvider = provider
    }

    fun updatePagesCount(count: Int) {
        pagesCount = count
    }

    fun closeNoteInput() {
        viewModelScope.launch(uiDispatcher) {
            _chooseNoteInput.value = false
        }
    }

    /**
     * Puts every exposed state field back to its initial value.
     */
    fun closeSummarize() {
        viewModelScope.launch(uiDispatcher) {
            _error.value = null
            _chooseNoteInput.value = false
            _aiGeneratedText.value = ""
            _isStreamingComplete.value = false
            _isLoading.value = false
        }
    }
}
