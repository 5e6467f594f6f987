/*
 * Runs an AI assistant panel over the open note: it summarizes, shortens or explains text by
 * streaming chunks from AIClient into LiveData that the UI observes, and it drives the AI
 * onboarding and menu. A user action first checks the last computed ActionsAvailability, then
 * builds a lambda that reads text from the TextSelectionProvider. performTextOperation or
 * explainText runs that lambda on ioDispatcher, resets the panel state, and collects the result
 * stream, moving each result to uiDispatcher before writing LiveData. The host must set the
 * providers and the page count through the setters, and updateAvailableActions should run before
 * the actions so their gates have data. lastOperation keeps the most recent request so tryAgain
 * can replay it.
 */
package com.evtatec.nebo.ai.presentation

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.ai.AIAnalyticsOrigin
import com.evtatec.nebo.ai.AIExplainTrigger
import com.evtatec.nebo.ai.AISummarizeTrigger
import com.evtatec.nebo.ai.origin
import com.evtatec.nebo.ai.selected
import com.evtatec.nebo.ai.trigger
import com.evtatec.nebo.ai.data.AIClient
import com.evtatec.nebo.ai.data.AIClientError
import com.evtatec.nebo.ai.data.AIClientResult
import com.evtatec.nebo.ai.data.NeboAIClient
import com.evtatec.nebo.ai.presentation.compose.AIError
import com.evtatec.nebo.ai.presentation.compose.AIMode
import com.evtatec.nebo.ai.presentation.compose.ActionsAvailability
import com.evtatec.nebo.ai.presentation.compose.AiTextSelection
import com.evtatec.nebo.ai.presentation.compose.TextSelectionProvider
import com.evtatec.nebo.ai.presentation.compose.UserDataProvider
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.dms.PageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIViewModel(
    private val aiClient: AIClient,
    private val libraryRepository: LibraryRepository,
    discoveryProvider: AIDiscoveryProvider,
    private val quizEnabled: Boolean = false,
    private val sharedPreferences: SharedPreferences? = null,
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    companion object {
        /**
         * Takes the client and the repository from the Application, so the Application must
         * implement both Provider interfaces or the cast throws. The quiz flag is read from
         * default preferences once, when the ViewModel is created.
         */
        fun Factory(aiDiscoveryProvider: AIDiscoveryProvider): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                AIViewModel(
                    aiClient = (this.requireApplication() as NeboAIClient.Provider).provideNeboAIClient(),
                    libraryRepository = (this.requireApplication() as LibraryRepository.Provider).provideLibraryRepository(),
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireApplication()),
                    quizEnabled = PreferenceManager.getDefaultSharedPreferences(requireApplication()).getBoolean(
                        this.requireApplication().getString(com.evtatec.nebo.ai.R.string.pref_internal_nebo_ai_quiz_key),
                        false
                    ),
                    discoveryProvider = aiDiscoveryProvider,
                )
            }
        }

        const val TAG = "AIViewModel"
        /**
         * Summarize and quiz need more than 299 trimmed characters, which means at least 300.
         */
        const val QUIZ_MIN_LIMIT = 299
        const val SUMMARIZE_MIN_LIMIT = 299
        /**
         * Equals the upper bound of the literal 1..300 range that updateAvailableActions uses for
         * explain.
         */
        const val EXPLAIN_MAX_LIMIT = 300
        /**
         * Written when the user leaves the features dialog, and read by toggleMenuVisibility to
         * decide whether the dialog is shown again.
         */
        const val AI_ONBOARDING_FEATURES_SHOWED_PREFS = "AI_ONBOARDING_SHOWED_PREFS"
        /**
         * Read in init with a default of true, and overwritten by setAIEnabled.
         */
        const val AI_ENABLED_PREFS = "PREF_AI_ENABLED"
    }

    /**
     * Replay closure for tryAgain. It stays null until the first summarize or explain request, so
     * tryAgain does nothing before then.
     */
    private var lastOperation: (() -> Unit)? = null
    /**
     * Holds only the summarize and shorten stream, so a new one of these can cancel the one before
     * it.
     */
    private var textOperationJob: Job? = null
    private val aiUIbacking = MutableLiveData(false)
    val showAIUI: LiveData<Boolean> = aiUIbacking

    private val isLoadingBacking = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = isLoadingBacking

    /**
     * Has no initial value. appendText treats null as empty, so the first chunk becomes the whole
     * text.
     */
    private val aiGeneratedTextBacking = MutableLiveData<String>()
    val aiGeneratedText: LiveData<String> = aiGeneratedTextBacking

    private val errorBacking = MutableLiveData<AIError>()
    val error: MutableLiveData<AIError> = errorBacking

    private val modeBacking = MutableLiveData(AIMode.EXPLAIN)
    val mode: LiveData<AIMode> = modeBacking

    /**
     * Null until updateAvailableActions finishes once. Summarize-type actions skip their gate
     * while it is null, but explainText treats null as not allowed.
     */
    private val actionsAvailabilityBacking = MutableLiveData<ActionsAvailability?>()
    val actionsAvailability: LiveData<ActionsAvailability?> = actionsAvailabilityBacking

    private val isStreamingCompleteBacking = MutableLiveData(false)
    val isStreamingComplete: LiveData<Boolean> = isStreamingCompleteBacking

    private val showStreamingTextCardBacking = MutableLiveData(false)
    val showStreamingTextCard: LiveData<Boolean> = showStreamingTextCardBacking

    //SingleLiveEvent signals one consumer per event (user interaction)
    val chooseNoteInput = SingleLiveEvent<Boolean>()

    /**
     * Every text read goes through this provider. If it is null, the retrieval lambdas return null
     * and the operations end with NotEnoughText.
     */
    private var textSelectionProvider: TextSelectionProvider? = null
    private var userDataProvider: UserDataProvider? = null
    /**
     * Kept current by updatePagesCount. A value above 1 routes summarizeText to the note chooser,
     * and any value above 0 enables summarize.
     */
    private var pagesCount: Int = 0

    private val _aIOnboardingStep = MutableLiveData(AIOnboardingStep.NONE)
    val aIOnboardingStep: LiveData<AIOnboardingStep> get() = _aIOnboardingStep

    private val _isAIEnabled = MutableLiveData(false)
    val isAIEnabled: LiveData<Boolean> get() = _isAIEnabled

    private val _showMenu = MutableLiveData(false)
    val showMenu: LiveData<Boolean> get() = _showMenu

    private val _isQuizEnabled = MutableLiveData(false)
    val isQuizEnabled: LiveData<Boolean> get() = _isQuizEnabled

    private val _hideNote = MutableLiveData(false)
    val hideNote: LiveData<Boolean> get() = _hideNote

    /**
     * Computed once, at construction, from the last opened page and used for every onboarding
     * event. It falls back to SETTINGS when there is no last key or the page is not found. A
     * RawContent page counts as NOTEBOOK only when it is a container.
     */
    private val aiAnalyticsOrigin: AIAnalyticsOrigin = libraryRepository.getLastOpenedNoteKey()?.let { lastOpenedKey ->
        libraryRepository.getPage(lastOpenedKey)?.let { page ->
            when (page.pageType) {
                PageType.TextDocument -> AIAnalyticsOrigin.TEXT_DOCUMENT
                PageType.PDF -> AIAnalyticsOrigin.PDF
                PageType.RawContent -> if (page.isContainer) AIAnalyticsOrigin.NOTEBOOK else AIAnalyticsOrigin.RAW_CONTENT
            }
        }
    } ?: AIAnalyticsOrigin.SETTINGS

    init {
        viewModelScope.launch(uiDispatcher) {
            // Registered here and removed in onCleared, so each registration is paired with one
            // removal over the ViewModel's life.
            aiClient.addNetworkStateObserver()

            // Without preferences AI stays disabled. With preferences but no stored value, it
            // defaults to enabled.
            val isAIEnabled = sharedPreferences?.getBoolean(AI_ENABLED_PREFS, true) ?: false
            _isAIEnabled.value = isAIEnabled
            _isQuizEnabled.value = quizEnabled
            // The features dialog opens only the first time. The feature is marked as discovered
            // in both branches, so later instances start at NONE.
            if (!discoveryProvider.hasAIFeatureBeenDiscovered()) {
                NeboFirebaseEvent.aiOnboardingDisplay.log { origin(aiAnalyticsOrigin) }
                _aIOnboardingStep.value = AIOnboardingStep.FEATURES_DIALOG
            } else {
                _aIOnboardingStep.value = AIOnboardingStep.NONE
            }
            discoveryProvider.markAIFeatureDiscovered()
        }
    }

    /**
     * Looked up on every call, so each request uses the language tag of whatever page was opened
     * last. It falls back to "en_US" when there is no key, no page, or no tag.
     */
    fun getLanguage(): String {
        libraryRepository.getLastOpenedNoteKey()?.let { lastOpenedNoteKey ->
            libraryRepository.getPage(lastOpenedNoteKey)?.languageTag?.let {
                return it
            }
        }
        return "en_US"
    }

    /**
     * Uses setValue, so it must run on the main dispatcher. The stream collectors switch to
     * uiDispatcher before they call it.
     */
    private fun appendText(text: String) {
        aiGeneratedTextBacking.value = aiGeneratedTextBacking.value.orEmpty() + text
    }

    private fun clearError() {
        errorBacking.value = null
    }

    private fun handleAIError(error: AIClientError) {
        errorBacking.postValue(
            when (error) {
                is AIClientError.NetworkError -> AIError.NetworkError
                is AIClientError.ServerError -> AIError.ServerError
                is AIClientError.QuotaError -> AIError.QuotaError
                is AIClientError.ContextLimitError -> AIError.ContextLimit
                // Unknown client errors are shown to the user as a server error.
                AIClientError.UnknownError -> AIError.ServerError
            }
        )
    }

    private fun performTextOperation(
        mode: AIMode,
        retrieveText: () -> AiTextSelection?,
        shorten: Boolean,
        trigger: AISummarizeTrigger? = null,
        selectionType: String? = null
    ) {
        // Cancels any earlier summarize stream first. Otherwise chunks from two requests could be
        // appended into the same text.
        textOperationJob?.cancel()
        textOperationJob = viewModelScope.launch(uiDispatcher) {
            // the text selection is fetched on the background dispatcher
            val aiTextSelection = withContext(ioDispatcher) {
                retrieveText()
            }
            // we calculate the last operation after the text selection has been retrieved
            // to have all the values to log in analytics when we retry
            lastOperation = {
                performTextOperation(
                    mode, retrieveText, shorten, AISummarizeTrigger.RETRY,
                    if (selectionType.isNullOrEmpty()) aiTextSelection?.selectionType else selectionType
                )
            }
            // sending analytics event calculating the text selection first
            aiTextSelection?.let {
                NeboFirebaseEvent.aiSummarize.log {
                    origin(it.pageType)
                    // An explicit non-empty selectionType wins. A null or empty one falls back to
                    // the type the provider reports. For example, "" becomes it.selectionType.
                    selected(selectionType?.ifEmpty { it.selectionType } ?: it.selectionType)
                    trigger(trigger)
                }
            }
            // The panel is reset before the empty-text check, so a NotEnoughText error still
            // appears inside a visible streaming card.
            setAIUIVisibility(true)
            isStreamingCompleteBacking.value = false
            isLoadingBacking.value = true
            modeBacking.value = mode
            chooseNoteInput.value = false
            showStreamingTextCardBacking.value = true
            clearError()
            aiGeneratedTextBacking.postValue("")

            val selectedText = aiTextSelection?.selectedText.orEmpty()
            // Nothing is sent to the client for empty text, including when the provider or the
            // selection is null. The loading flag is cleared first so the spinner does not stay
            // on.
            if (selectedText.isEmpty()) {
                isLoadingBacking.value = false
                errorBacking.postValue(AIError.NotEnoughText)
                return@launch
            }

            withContext(ioDispatcher) {
                // The stream is collected on ioDispatcher, and each result hops to uiDispatcher
                // because the branches below use setValue.
                aiClient.summarize(selectedText, shorten, getLanguage()).collect { result ->
                    withContext(uiDispatcher) {
                        // The spinner turns off at StreamingStarted or at Error. Success chunks
                        // are appended in arrival order, and StreamingComplete only raises the
                        // completion flag.
                        when (result) {
                            is AIClientResult.Success -> {
                                appendText(result.data.content)
                            }

                            is AIClientResult.Error -> {
                                isLoadingBacking.value = false
                                handleAIError(result.error)
                            }

                            is AIClientResult.StreamingComplete -> {
                                isStreamingCompleteBacking.value = true
                            }

                            is AIClientResult.StreamingStarted -> {
                                isLoadingBacking.value = false
                            }
                        }
                    }
                }
            }
        }
    }

    // if there is some text selected, then it will use it, if not
    // and there is more than one page, it displays the dialog to choose which text
    // to read, otherwise it uses the text of the current page
    fun summarizeText(trigger: AISummarizeTrigger? = null) {
        // Gates only when availability is known. For example, null availability lets the request
        // through, while summarize=false shows the panel with NotEnoughText and stops.
        val isSummarizeEnabled = actionsAvailabilityBacking.value?.summarize ?: false
        // Snapshot of the field, so the branch below sees a single value.
        val pagesCount = pagesCount
        if (actionsAvailabilityBacking.value != null && !isSummarizeEnabled) {
            errorBacking.postValue(AIError.NotEnoughText)
            setAIUIVisibility(true)
            return
        }

        val retrieveText: () -> AiTextSelection? = when {
            // A live selection takes priority over the page-count rule, so selected text in a
            // multi-page note is summarized directly.
            textSelectionProvider?.hasSelection() == true -> {
                // if there is selected text, we trust the provider to give us the proper value when retrieving the text
                { textSelectionProvider?.getPageTextSelection() }
            }
            // if we have more than one page, then we show the choose note input
            pagesCount > 1 -> {
                // No text is fetched here. The mode is set and the note chooser is opened, and
                // this call performs no request.
                modeBacking.postValue(AIMode.SUMMARIZE)
                chooseNoteInput.postValue(true)
                return
            }
            else -> {
                { textSelectionProvider?.availableTextInCurrentPage() }
            }
        }

        performTextOperation(
            mode = AIMode.SUMMARIZE,
            retrieveText, shorten = false,
            trigger = trigger
        )
    }

    /**
     * Always summarizes the current page's available text and skips the selection and chooser
     * logic. When blocked, it also sets the SUMMARIZE mode so the error shows under that mode.
     */
    fun summarizeCurrentPage(trigger: AISummarizeTrigger? = null) {
        val isSummarizeEnabled = actionsAvailabilityBacking.value?.summarize ?: false
        if (actionsAvailabilityBacking.value != null && !isSummarizeEnabled) {
            modeBacking.postValue(AIMode.SUMMARIZE)
            errorBacking.postValue(AIError.NotEnoughText)
            return
        }
        val retrieveText: () -> AiTextSelection? = {
            textSelectionProvider?.availableTextInCurrentPage()
        }
        performTextOperation(
            mode = AIMode.SUMMARIZE,
            retrieveText, shorten = false,
            trigger = trigger
        )
    }

    /**
     * Passes childPageIds straight to the provider. Null is forwarded as-is.
     */
    fun summarizeAllPages(childPageIds: List<String>? = null, trigger: AISummarizeTrigger? = null) {
        val isSummarizeEnabled = actionsAvailabilityBacking.value?.summarize ?: false
        if (actionsAvailabilityBacking.value != null && !isSummarizeEnabled) {
            modeBacking.postValue(AIMode.SUMMARIZE)
            errorBacking.postValue(AIError.NotEnoughText)
            return
        }
        val retrieveText: () -> AiTextSelection? = {
            textSelectionProvider?.getAllPagesText(childPageIds)
        }
        performTextOperation(
            mode = AIMode.SUMMARIZE,
            retrieveText = retrieveText,
            shorten = false,
            trigger = trigger
        )
    }

    fun shortenText() {
        val isSummarizeEnabled = actionsAvailabilityBacking.value?.summarize ?: false
        if (actionsAvailabilityBacking.value != null && !isSummarizeEnabled) {
            modeBacking.postValue(AIMode.SUMMARIZE)
            errorBacking.postValue(AIError.NotEnoughText)
            return
        }
        // The input is the AI text currently shown, not note text, so shortening rewrites the
        // previous result. The closure reads it when it runs on ioDispatcher.
        val retrieveText: () -> AiTextSelection? = {
            // the AI result will be always be under AI block, without text selection
            AiTextSelection(aiGeneratedTextBacking.value.orEmpty())
        }
        // shorten=true is the only difference from a summarize request, apart from the SHORTER
        // trigger in analytics.
        performTextOperation(
            mode = AIMode.SUMMARIZE,
            retrieveText, shorten = true,
            AISummarizeTrigger.SHORTER
        )
    }

    fun explainText(trigger: AIExplainTrigger = AIExplainTrigger.BUTTON) {
        // Runs on ioDispatcher and is not stored in textOperationJob, so performTextOperation's
        // cancel does not reach this stream.
        viewModelScope.launch(ioDispatcher) {
            // Set before the selection is read, so even a request that fails for lack of text can
            // be retried.
            lastOperation = {
                explainText(AIExplainTrigger.RETRY)
            }
            val selectionWithContext = textSelectionProvider?.textSelectionWithContext()

            // A null provider and a null selection both end as NotEnoughText, without logging an
            // event or opening the panel.
            if (selectionWithContext == null) {
                withContext(uiDispatcher) {
                    errorBacking.postValue(AIError.NotEnoughText)
                }
                return@launch
            }
            /**
             * The event is logged before checking whether
             * the explain action is available
             */
            NeboFirebaseEvent.aiExplain.log {
                origin(selectionWithContext.pageType)
                selected(selectionWithContext.selectionType)
                trigger(trigger)
            }
            // Unlike the summarize gates, unknown availability blocks explain here.
            val isExplainable = actionsAvailabilityBacking.value?.explain ?: false
            if (actionsAvailabilityBacking.value == null || !isExplainable) {
                withContext(uiDispatcher) {
                    setAIUIVisibility(true)
                    chooseNoteInput.value = false
                    modeBacking.postValue(AIMode.EXPLAIN)
                    // An empty selection means not enough text. Any non-empty selection that fails
                    // the gate is reported as ContextLimit.
                    if (selectionWithContext.selectedText.isEmpty()) {
                        errorBacking.postValue(AIError.NotEnoughText)
                    } else {
                        errorBacking.postValue(AIError.ContextLimit)
                    }
                }
                return@launch
            }
            // again running any UI operation
            // should be in the UI thread
            withContext(uiDispatcher) {
                setAIUIVisibility(true)
                chooseNoteInput.value = false
                isStreamingCompleteBacking.value = false
                isLoadingBacking.value = true
                aiGeneratedTextBacking.value = ""
                modeBacking.value = AIMode.EXPLAIN
                showStreamingTextCardBacking.value = true
                clearError()
            }

            val flow = aiClient.explain(
                selectionWithContext.selectedText,
                selectionWithContext.context,
                getLanguage()
            )

            // Maps results the same way as the summarize collector, switching to uiDispatcher for
            // each result.
            flow.collect { result ->
                withContext(uiDispatcher) {
                    when (result) {
                        is AIClientResult.Success -> appendText(result.data.content)
                        is AIClientResult.Error -> {
                            isLoadingBacking.value = false
                            handleAIError(result.error)
                        }

                        is AIClientResult.StreamingComplete -> {
                            isStreamingCompleteBacking.value = true
                        }

                        is AIClientResult.StreamingStarted -> {
                            isLoadingBacking.value = false
                        }
                    }
                }
            }
        }
    }

    fun updateAvailableActions(onActionsUpdated: () -> Unit = {}) {
        viewModelScope.launch(ioDispatcher) {
            // Measures the current page's available text, not the selection, after trimming. A
            // null provider gives length 0.
            val selectedText = textSelectionProvider?.availableTextInCurrentPage()?.selectedText.orEmpty()
            val selectionTextSize = selectedText.trim().length

            withContext(uiDispatcher) {
                // Examples: 150 chars on 0 pages gives explain only. 500 chars gives summarize and
                // quiz. Exactly 300 enables all three. 0 chars on 2 pages gives summarize only.
                val isAvailableInPages = pagesCount > 0
                val isSummarizeEnabled = selectionTextSize > SUMMARIZE_MIN_LIMIT || isAvailableInPages
                val isExplainEnabled = selectionTextSize in 1..300
                val isQuizEnabled = selectionTextSize > QUIZ_MIN_LIMIT
                actionsAvailabilityBacking.value = ActionsAvailability(
                    summarize = isSummarizeEnabled,
                    explain = isExplainEnabled,
                    quiz = isQuizEnabled
                )
                // Runs after the new availability is set on the main dispatcher, so a chained
                // action reads the fresh gates.
                onActionsUpdated()
            }
        }
    }

    fun closeDialog() {
        // Clears the error, the chooser and the streaming card, but leaves showAIUI and the
        // generated text as they are.
        viewModelScope.launch(uiDispatcher) {
            errorBacking.value = null
            chooseNoteInput.value = false
            showStreamingTextCardBacking.value = false
        }
    }

    fun toggleAIUIVisibility() {
        viewModelScope.launch(uiDispatcher) {
            // Flips the current value. It starts as false, so it is never null here.
            aiUIbacking.value = aiUIbacking.value?.not()
        }
    }

    fun setAIUIVisibility(visible: Boolean) {
        // Launched instead of set directly, so the change is queued behind other uiDispatcher work
        // and can be called from any thread.
        viewModelScope.launch(uiDispatcher) {
            aiUIbacking.value = visible
        }
    }

    fun proceedToNextOnboardingStep() {
        viewModelScope.launch(uiDispatcher) {
            // The flow is FEATURES_DIALOG, then INFO_CARD when signed in or SSO_PROMPT otherwise,
            // then INFO_CARD once a user exists, then NONE. At NONE nothing changes.
            when (_aIOnboardingStep.value) {
                AIOnboardingStep.FEATURES_DIALOG -> {
                    NeboFirebaseEvent.aiOnboardingStart.log { origin(aiAnalyticsOrigin) }
                    // The seen flag is saved only on this path. Aborting from the dialog leaves it
                    // unset, so toggleMenuVisibility opens the dialog again.
                    sharedPreferences?.edit()
                        ?.putBoolean(AI_ONBOARDING_FEATURES_SHOWED_PREFS, true)
                        ?.apply()
                    if (userDataProvider?.hasUser() == true) {
                        _aIOnboardingStep.value = AIOnboardingStep.INFO_CARD
                    } else {
                        _aIOnboardingStep.value = AIOnboardingStep.SSO_PROMPT
                    }
                }
                AIOnboardingStep.SSO_PROMPT -> {
                    // This should be called when the user is signed in
                    if (userDataProvider?.hasUser() == true) {
                        _aIOnboardingStep.value = AIOnboardingStep.INFO_CARD
                    }
                }
                AIOnboardingStep.INFO_CARD -> {
                    _aIOnboardingStep.value = AIOnboardingStep.NONE
                }
                else -> {}
            }
        }
    }

    fun abortOnboarding(notNow: Boolean = false) {
        viewModelScope.launch(uiDispatcher) {
            // Only the dialog and the sign-in prompt can be dismissed. An INFO_CARD step stays
            // until proceedToNextOnboardingStep.
            when (_aIOnboardingStep.value) {
                AIOnboardingStep.FEATURES_DIALOG -> _aIOnboardingStep.value = AIOnboardingStep.NONE
                AIOnboardingStep.SSO_PROMPT -> _aIOnboardingStep.value = AIOnboardingStep.NONE
                else -> {}
            }
        }
    }

    fun updatePagesCount(count: Int) {
        this.pagesCount = count
    }

    fun tryAgain() {
        // Replays the last request with a RETRY trigger. The text is fetched again through the
        // same lambda, not reused.
        lastOperation?.invoke()
    }

    fun setTextSelectionProvider(provider: TextSelectionProvider?) {
        textSelectionProvider = provider
    }

    fun setUserDataProvider(provider: UserDataProvider?) {
        userDataProvider = provider
    }

    /**
     * Uses setValue, so it must be called on the main thread. The preference write is asynchronous
     * through apply.
     */
    fun setAIEnabled(enabled: Boolean) {
        sharedPreferences?.edit()?.putBoolean(AI_ENABLED_PREFS, enabled)?.apply()
        _isAIEnabled.value = enabled
    }

    fun toggleMenuVisibility() {
        viewModelScope.launch(uiDispatcher) {
            // The features dialog is shown until it has been seen once
            if (sharedPreferences?.getBoolean(AI_ONBOARDING_FEATURES_SHOWED_PREFS, false) == false) {
                _aIOnboardingStep.value = AIOnboardingStep.FEATURES_DIALOG
                _showMenu.value = false
                return@launch
            }

            if (userDataProvider?.hasUser() != true) {
                _aIOnboardingStep.value = AIOnboardingStep.SSO_PROMPT
                _showMenu.value = false
                return@launch
            }

            // The menu stays hidden while an onboarding step is pending
            if (_aIOnboardingStep.value != AIOnboardingStep.NONE) {
                _showMenu.value = false
                return@launch
            }

            // Flips visibility only when onboarding is finished and a user is signed in.
            _showMenu.value = _showMenu.value?.not()
        }
    }

    fun setMenuVisibility(visible: Boolean) {
        // Sets the value directly, so the caller must be on the main thread. Toggling the same
        // flag through toggleMenuVisibility applies the onboarding checks first.
        _showMenu.value = visible
    }

    fun toggleHideNote() {
        // Flips the flag directly on the calling thread, so it must be called on the main thread.
        _hideNote.value = _hideNote.value?.not()
    }

    override fun onCleared() {
        // Pairs with the observer added in init.
        aiClient.removeNetworkStateObserver()
        super.onCleared()
    }
}
