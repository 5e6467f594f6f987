/*
 * Drives the AI quiz on a page, from the first-use disclaimer through choosing a text source and a
 * quiz mode to requesting questions from the AI client and stepping through answers and scores.
 * startQuizGeneration or startQuizFromSelection lead into decideOnContentSource, which either
 * shows the source chooser or stores a text retriever and shows the mode prompt. The
 * onSourceSelected methods also store a retriever, and onQuizModeSelected then runs
 * executeQuizGeneration, which builds the request and hands the streamed result to
 * ExecuteQuizGenerationCollector. answerQuestion, nextQuestion, nextQuestions and tryAgain then
 * rewrite the quiz state. The analytics trigger, source and page type are kept in the
 * SavedStateHandle across these calls and removed by closeQuiz.
 */
package com.evtatec.nebo.ai.presentation

import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.ai.AIAnalyticsOrigin
import com.evtatec.nebo.ai.AIQuizTrigger
import com.evtatec.nebo.ai.R
import com.evtatec.nebo.ai.aiQuizSelected
import com.evtatec.nebo.ai.origin
import com.evtatec.nebo.ai.trigger
import com.evtatec.nebo.ai.type
import com.evtatec.nebo.ai.data.AIClient
import com.evtatec.nebo.ai.data.NeboAIClient
import com.evtatec.nebo.ai.data.model.quiz.QuestionHistory
import com.evtatec.nebo.ai.data.model.quiz.QuizContent
import com.evtatec.nebo.ai.data.model.quiz.QuizPage
import com.evtatec.nebo.ai.data.model.quiz.QuizUserInfo
import com.evtatec.nebo.ai.presentation.compose.AIContainerViewModel
import com.evtatec.nebo.ai.presentation.compose.AIError
import com.evtatec.nebo.ai.presentation.compose.AiTextSelection
import com.evtatec.nebo.ai.presentation.compose.TextSelectionProvider
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.dms.core.LibraryRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.min

/**
 * UI state is exposed as LiveData and written on uiDispatcher, or posted when on ioDispatcher.
 * When no SharedPreferences are given, the disclaimer is never shown and acceptance is not stored.
 * Both dispatchers can be replaced so tests can run without the main looper.
 */
class AIQuizViewModel(
    private val libraryRepository: LibraryRepository,
    private val aiClient: AIClient,
    private val appVersion: String,
    private val savedStateHandle: SavedStateHandle,
    private val sharedPreferences: SharedPreferences? = null,
    @VisibleForTesting internal val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    @VisibleForTesting private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Set to NotEnoughText when the trimmed source text is shorter than
     * AIContainerViewModel.QUIZ_MIN_LIMIT. closeQuiz resets it to null.
     */
    internal val _error = MutableLiveData<AIError?>()
    val error = _error

    internal val _showAIQuizDisclaimer = MutableLiveData(false)
    val showAIQuizDisclaimer: LiveData<Boolean> = _showAIQuizDisclaimer

    internal val _showAIQuizPrompt = MutableLiveData(false)
    val showAIQuizPrompt: LiveData<Boolean> = _showAIQuizPrompt

    /**
     * Set to true only by decideOnContentSource, when there is no selection and more than one
     * page, so the host shows the source chooser.
     */
    internal val _chooseNoteInput = MutableLiveData(false)
    val chooseNoteInput: LiveData<Boolean> = _chooseNoteInput
    /**
     * Read by executeQuizGeneration to pick the question types and the analytics type. A null
     * value requests both multiple-choice and true-or-false questions.
     */
    internal val _currentQuizMode = MutableLiveData<QuizMode?>()
    val currentQuizMode = _currentQuizMode
    /**
     * Set to true only for a first generation. Requests for new questions use the quiz state's
     * loadingNextQuestions flag instead.
     */
    internal val _isQuizLoading = MutableLiveData(false)
    val isQuizLoading: LiveData<Boolean> = _isQuizLoading

    internal val _noteHidden = MutableLiveData(false)
    val noteHidden: LiveData<Boolean> = _noteHidden

    /**
     * Null until a quiz is produced. answerQuestion, nextQuestion, nextQuestions and tryAgain do
     * nothing to it while it is null.
     */
    internal val _quizState = MutableLiveData<QuizState?>(null)
    val quizState: LiveData<QuizState?> = _quizState

    /**
     * Chosen by the source step and invoked again by executeQuizGeneration and nextQuestion, so
     * the text is read when it is used. The lambdas read the textSelectionProvider field at call
     * time, so a later provider change or a null provider changes what they return.
     */
    @VisibleForTesting
    internal var textRetriever: (() -> AiTextSelection?)? = null
    /**
     * Pushed by the host through updatePagesCount. A value above 1 enables the source chooser and
     * the multi-page source actions.
     */
    private var pagesCount = 0
    /**
     * Holds the only running generation. executeQuizGeneration cancels it before starting another,
     * and closeQuiz cancels it too.
     */
    private var quizGenerationJob: Job? = null
    private var textSelectionProvider: TextSelectionProvider? = null

    init {
        // Paired with removeNetworkStateObserver in onCleared, so the client observes the network
        // for exactly this view model's lifetime.
        aiClient.addNetworkStateObserver()
    }

    /**
     * Uses the language tag of the page behind the last opened note key and falls back to "en_US"
     * when there is no key, no page or no tag. It runs on the IO coroutine of
     * executeQuizGeneration.
     */
    private fun getLanguage(): String {
        val lastOpenedNoteKeyId = libraryRepository.getLastOpenedNoteKey()
        val page = lastOpenedNoteKeyId?.let { libraryRepository.getPage(it) }
        return page?.languageTag ?: "en_US"
    }

    fun updatePagesCount(count: Int) {
        pagesCount = count
    }

    fun setTextSelectionProvider(provider: TextSelectionProvider?) {
        textSelectionProvider = provider
    }

    /**
     * The hide event is logged only on the shown-to-hidden transition. If the value were null,
     * nothing is logged and the value stays null.
     */
    fun toggleHideNote() {
        if (_noteHidden.value == false) {
            // The stored value is the enum name written by executeQuizGeneration, or absent, in
            // which case origin is null.
            val appliedOrigin = savedStateHandle.get<String>(QUIZ_ANALYTICS_PAGE_TYPE_KEY)
                ?.let { AIAnalyticsOrigin.valueOf(it) }
            // With no quiz state the reported type falls back to "multiple_choice".
            val pageType = when (_quizState.value?.quizMode) {
                QuizMode.MULTIPLE_CHOICE -> "multiple_choice"
                QuizMode.TRUE_FALSE -> "true_false"
                else -> "multiple_choice"
            }
            NeboFirebaseEvent.aiQuizHide
                .log {
                    origin(appliedOrigin)
                    type(pageType)
                }
        }
        _noteHidden.value = _noteHidden.value?.not()
    }

    /**
     * Entry point from the quiz action. Until the disclaimer is accepted it only raises the
     * disclaimer flag, and onDisclaimerAccepted later resumes with decideOnContentSource.
     */
    fun startQuizGeneration() {
        viewModelScope.launch(uiDispatcher) {
            if (shouldShowDisclaimer()) {
                _showAIQuizDisclaimer.value = true
            } else {
                _showAIQuizDisclaimer.value = false
                decideOnContentSource()
            }
        }
    }

    /**
     * Picks one of three paths. With a page selection it quizzes on the selection. With no
     * selection and pagesCount 3 it opens the source chooser and stops. With pagesCount 1 or 0 it
     * quizzes on the current page's available text.
     */
    private suspend fun decideOnContentSource() {
        withContext(uiDispatcher) {
            _chooseNoteInput.value = false
        }
        withContext(ioDispatcher) {
            val selectionProvider = textSelectionProvider
            if (selectionProvider?.hasSelection() == true) {
                // The lambda reads the field again at call time rather than the local copy.
                textRetriever = { textSelectionProvider?.getPageTextSelection() }
                // promptForQuizMode launches its own coroutine on uiDispatcher, so calling it from
                // the IO context is fine.
                promptForQuizMode()
            } else if (pagesCount > 1) {
                withContext(uiDispatcher) {
                    _showAIQuizDisclaimer.value = false
                    _chooseNoteInput.value = true
                }
            } else {
                withContext(uiDispatcher) {
                    _showAIQuizDisclaimer.value = false
                }
                textRetriever = { textSelectionProvider?.availableTextInCurrentPage() }
                promptForQuizMode()
            }
        }
    }

    /**
     * Starts a quiz from the text currently selected in the page, retrieved through the
     * registered text selection provider.
     */
    fun startQuizFromSelection() {
        // This skips the disclaimer check and the hasSelection test. The trigger string is parsed
        // back with AIQuizTrigger.valueOf in executeQuizGeneration.
        textRetriever = { textSelectionProvider?.getPageTextSelection() }
        savedStateHandle.set(QUIZ_ANALYTICS_TRIGGER_KEY, "CONTEXTUAL_MENU")
        viewModelScope.launch(uiDispatcher) {
            _chooseNoteInput.value = false
            promptForQuizMode()
        }
    }

    /**
     * Reads the text once on ioDispatcher only to check its length. A missing retriever or a null
     * selection gives an empty string and so NotEnoughText. The text is read again when generation
     * starts.
     */
    private fun promptForQuizMode() {
        viewModelScope.launch(uiDispatcher) {
            // check text for selection
            val promptText = withContext(ioDispatcher) {
                textRetriever?.invoke()?.selectedText?.trim() ?: ""
            }

            if (promptText.length < AIContainerViewModel.QUIZ_MIN_LIMIT) {
                _error.value = AIError.NotEnoughText
            } else {
                _showAIQuizPrompt.value = true
            }
        }
    }

    private fun shouldShowDisclaimer(): Boolean {
        // This is true only when preferences exist and the accepted flag is not yet true. With
        // null preferences it is false, so the disclaimer is skipped.
        return sharedPreferences?.getBoolean(AI_QUIZ_DISCLAIMER_ACCEPTED, false) == false
    }

    /**
     * Stores acceptance before continuing, so later startQuizGeneration calls go straight to the
     * source decision.
     */
    fun onDisclaimerAccepted() {
        sharedPreferences?.edit {
            putBoolean(AI_QUIZ_DISCLAIMER_ACCEPTED, true)
        }
        _showAIQuizDisclaimer.value = false
        viewModelScope.launch(uiDispatcher) {
            decideOnContentSource()
        }
    }

    fun onDisclaimerDismissed() {
        _showAIQuizDisclaimer.value = false
    }

    /**
     * This goes straight to the mode prompt without a length check. A too-short text is caught
     * later in executeQuizGeneration. The saved trigger and source are what the start event
     * reports.
     */
    fun onSourceSelectedCurrentPage() {
        textRetriever = {
            textSelectionProvider?.availableTextInCurrentPage()
        }
        // Set analytics data
        savedStateHandle[QUIZ_ANALYTICS_TRIGGER_KEY] = AIQuizTrigger.QUIZ_MODAL.name
        savedStateHandle[QUIZ_ANALYTICS_SOURCE_KEY] = "current_page"

        viewModelScope.launch(uiDispatcher) {
            _chooseNoteInput.value = false
            _showAIQuizPrompt.value = true
        }
    }

    fun onSourceSelectedAllPages() {
        textRetriever = {
            textSelectionProvider?.getAllPagesText()
        }
        // Set analytics data
        savedStateHandle[QUIZ_ANALYTICS_TRIGGER_KEY] = AIQuizTrigger.QUIZ_MODAL.name
        savedStateHandle[QUIZ_ANALYTICS_SOURCE_KEY] = "all_pages"

        viewModelScope.launch(uiDispatcher) {
            _chooseNoteInput.value = false
            _showAIQuizPrompt.value = true
        }
    }

    /**
     * Only the chosen child page ids are passed to the provider, and the source is reported as
     * "multiple_pages".
     */
    fun onSourceSelectedChoosePages(childPageIds: List<String>) {
        textRetriever = {
            textSelectionProvider?.getAllPagesText(childPageIds)
        }
        // Set analytics data
        savedStateHandle[QUIZ_ANALYTICS_TRIGGER_KEY] = AIQuizTrigger.QUIZ_MODAL.name
        savedStateHandle[QUIZ_ANALYTICS_SOURCE_KEY] = "multiple_pages"

        viewModelScope.launch(uiDispatcher) {
            _chooseNoteInput.value = false
            _showAIQuizPrompt.value = true
        }
    }

    /**
     * Hides the prompt and stores the mode in a coroutine on uiDispatcher, then starts a first,
     * non-history generation.
     */
    fun onQuizModeSelected(quizMode: QuizMode) {
        viewModelScope.launch(uiDispatcher) {
            _showAIQuizPrompt.value = false
            _currentQuizMode.value = quizMode
        }
        executeQuizGeneration()
    }

    /**
     * Cancels any previous job, re-reads the text, validates it, records analytics, builds the
     * request content and history, then collects the client's flow into
     * ExecuteQuizGenerationCollector. The collector gets the loadingNextQuestions flag. Because
     * collection runs inside quizGenerationJob, cancelling the job stops delivery.
     */
    private fun executeQuizGeneration(
        history: List<QuizQuestion>? = null,
        loadingNextQuestions: Boolean = false
    ) {
        quizGenerationJob?.cancel()
        quizGenerationJob = viewModelScope.launch(ioDispatcher) {
            // A missing retriever or null selection ends the job quietly: no error, no loading
            // flag.
            val selection = textRetriever?.invoke() ?: return@launch
            val promptText = selection.selectedText.trim()

            if (promptText.length < AIContainerViewModel.QUIZ_MIN_LIMIT) {
                // postValue is used because this runs on ioDispatcher.
                _error.postValue(AIError.NotEnoughText)
                return@launch
            }

            if (!loadingNextQuestions) {
                withContext(uiDispatcher) {
                    _isQuizLoading.value = true
                }
            }

            // For example, a null mode (no choice stored) asks for both types.
            val quizTypes = when (_currentQuizMode.value) {
                QuizMode.TRUE_FALSE -> listOf("true_or_false")
                QuizMode.MULTIPLE_CHOICE -> listOf("multiple_choice")
                else -> listOf("multiple_choice", "true_or_false")
            }

            // RAW_CONTENT maps to "board". A null page type or any other origin maps to
            // "document".
            val sourceType = when (selection.pageType) {
                AIAnalyticsOrigin.PDF -> "pdf"
                AIAnalyticsOrigin.NOTEBOOK -> "notebook"
                AIAnalyticsOrigin.RAW_CONTENT -> "board"
                else -> "document"
            }
            // The page type is kept so that later hide, completed and try-again events report the
            // same origin. It is stored as null when the selection has no page type.
            savedStateHandle[QUIZ_ANALYTICS_PAGE_TYPE_KEY] = selection.pageType?.name

            // Preserve analytics data if this is a "new questions" request
            val trigger = if (loadingNextQuestions) {
                AIQuizTrigger.NEW_QUESTIONS
            } else {
                // For first generation, get from saved handle
                val triggerValue = savedStateHandle.get<String>(QUIZ_ANALYTICS_TRIGGER_KEY)
                // The key is filled by startQuizFromSelection or the source selectors. When it is
                // absent, QUIZ_MODAL is reported.
                triggerValue?.let { AIQuizTrigger.valueOf(it) } ?: AIQuizTrigger.QUIZ_MODAL
            }

            // When no source was chosen explicitly, a whole-page selection from a PDF or notebook
            // is reported as "current_page". Anything else reports the selection's own selection
            // type. The result is saved so that tryAgain logs the same source.
            val quizSelected = savedStateHandle.get<String>(QUIZ_ANALYTICS_SOURCE_KEY).let {
                // For example, no saved source with selectionType "whole_page" and a PDF page
                // gives "current_page". The same selection on a RAW_CONTENT page reports
                // "whole_page".
                it ?: if (selection.selectionType == "whole_page"
                    && selection.pageType in listOf(AIAnalyticsOrigin.PDF, AIAnalyticsOrigin.NOTEBOOK)
                ) "current_page"
                else selection.selectionType
            }
            // On a new-questions request the first run's saved source is read back, so the value
            // does not change.
            savedStateHandle[QUIZ_ANALYTICS_SOURCE_KEY] = quizSelected

            // Analytics - log quiz generation with correct trigger
            NeboFirebaseEvent.aiQuizStart
                .log {
                    origin(selection.pageType)
                    // Only TRUE_FALSE reports "true_false". A null mode reports "multiple_choice"
                    // even though both types are requested.
                    type(if (_currentQuizMode.value == QuizMode.TRUE_FALSE) "true_false" else "multiple_choice")
                    trigger(trigger)
                    aiQuizSelected(quizSelected)
                }

            // Splits on blank-line pairs, drops blank pieces and numbers the rest from 1. For
            // example, "A\n\nB\n\n\n\nC" splits into "A", "B", "" and "C", which become pages 1, 2
            // and 3.
            val paragraphs = selection.selectedText.split("\n\n")
                .filter { it.isNotBlank() }
                .mapIndexed { i, s ->
                    QuizPage(id = i + 1, text = s.trim())
                }

            // A board sends only the raw text. A document sends both the pages and the raw text.
            // PDF and notebook sources send only the pages.
            val content = when (sourceType) {
                "board" -> listOf(
                    QuizContent(
                        type = "board",
                        id = QUIZ_CONTENT_ID,
                        name = QUIZ_CONTENT_NAME,
                        text = selection.selectedText
                    )
                )

                "document" -> listOf(
                    QuizContent(
                        type = "document",
                        id = QUIZ_CONTENT_ID,
                        pages = paragraphs,
                        name = QUIZ_CONTENT_NAME,
                        text = selection.selectedText
                    )
                )

                else -> listOf(
                    QuizContent(
                        type = sourceType,
                        id = QUIZ_CONTENT_ID,
                        pages = paragraphs,
                        name = QUIZ_CONTENT_NAME
                    )
                )
            }

            // A null history gives a null history in the request. True/false questions get empty
            // strings for a, b and c through getOrElse. The language is looked up twice for each
            // item.
            val currentHistory = history?.map { q ->
                val choices = mutableListOf<String>()
                val type =
                    if (q is QuizMultipleChoiceQuestion) "multiple_choice" else "true_or_false"

                if (q is QuizMultipleChoiceQuestion) {
                    choices.add(q.a)
                    choices.add(q.b)
                    choices.add(q.c)
                }

                QuestionHistory(
                    lang = getLanguage(),
                    stem = q.question,
                    pageId = null,
                    noteId = null,
                    noteLang = getLanguage(),
                    type = type,
                    a = choices.getOrElse(0) { "" },
                    b = choices.getOrElse(1) { "" },
                    c = choices.getOrElse(2) { "" },
                    correctAnswer = q.answer
                )
            }
            // Platform name, OS release, app name and the version resolved by the factory.
            val userInfo = QuizUserInfo("Android", Build.VERSION.RELEASE, "MyScript Notes", appVersion)
            val isTrueFalse = _currentQuizMode.value == QuizMode.TRUE_FALSE

            // The request always asks for 10 questions with 3 options each and no content
            // references. Explanations are requested only in true/false mode.
            aiClient.generateQuiz(
                userInfo = userInfo,
                lang = getLanguage(),
                questionTypes = quizTypes,
                questionCount = 10,
                optionCount = 3,
                explanation = isTrueFalse,
                contentRef = false,
                content = content,
                history = currentHistory
            ).collect(
                ExecuteQuizGenerationCollector(
                    this@AIQuizViewModel,
                    loadingNextQuestions,
                )
            )
        }
    }

    /**
     * Closes the note input.
     */
    fun closeNoteInput() {
        viewModelScope.launch(uiDispatcher) {
            _chooseNoteInput.value = false
        }
    }

    /**
     * Closes the AI quiz and resets the quiz state.
     */
    fun closeQuiz() {
        // cancel any running quiz generation
        quizGenerationJob?.cancel()
        // Clear analytics saved states
        savedStateHandle.remove<String>(QUIZ_ANALYTICS_TRIGGER_KEY)
        savedStateHandle.remove<String>(QUIZ_ANALYTICS_SOURCE_KEY)
        savedStateHandle.remove<String>(QUIZ_ANALYTICS_PAGE_TYPE_KEY)

        // The UI flags are reset on uiDispatcher. pagesCount, the text selection provider and
        // textRetriever are kept for the next start.
        viewModelScope.launch(uiDispatcher) {
            _error.value = null
            _showAIQuizDisclaimer.value = false
            _showAIQuizPrompt.value = false
            _currentQuizMode.value = null
            _isQuizLoading.value = false
            _quizState.value = null
            _noteHidden.value = false
        }
    }

    /**
     * Checks the given answer against the current question and updates the score.
     */
    fun answerQuestion(answer: String) {
        // Works only while a quiz is running and a question is shown. Any mode other than
        // MULTIPLE_CHOICE, including null, is checked as true/false.
        _quizState.value?.let { state ->
            val question = state.currentQuestion

            if (!state.quizEnded && question != null) {
                val correctAnswer = if (state.quizMode == QuizMode.MULTIPLE_CHOICE) {
                    // The answer is the option text and is compared with the text of the option
                    // whose letter is expected. For example, with a = "Paris", answer = "a" and
                    // the input "Paris", the result is correct.
                    val multipleChoiceQuestion = question as? QuizMultipleChoiceQuestion
                    val expectedAnswer = multipleChoiceQuestion?.answer
                    (answer == multipleChoiceQuestion?.a && expectedAnswer == "a") ||
                        (answer == multipleChoiceQuestion?.b && expectedAnswer == "b") ||
                        (answer == multipleChoiceQuestion?.c && expectedAnswer == "c")
                } else {
                    // The answer "true" matches an expected "1", and "false" matches an expected
                    // "0".
                    val expectedAnswer = (question as? QuizTrueFalseQuestion)?.answer
                    (answer == "true" && expectedAnswer.equals("1", ignoreCase = true)) ||
                        (answer == "false" && expectedAnswer.equals("0", ignoreCase = true))
                }

                val textResId = if (correctAnswer) {
                    R.string.ai_quiz_right_answer
                } else {
                    R.string.ai_quiz_wrong_answer
                }

                val score = if (correctAnswer) {
                    state.score + 1
                } else {
                    state.score
                }

                // This only shows the view-score button. For example, with 10 expected questions,
                // answering the question at index 9 gives 10 == 10. The quiz is marked ended later
                // by nextQuestion.
                val quizEnded = state.questions.indexOf(question) + 1 == state.expectedQuestionCount
                _quizState.value = state.copy(
                    score = score,
                    currentQuestionResult = QuestionResult(
                        explanation = question.explanation,
                        goodAnswer = textResId
                    ),
                    selectedAnswer = answer,
                    showViewScoreButton = quizEnded
                )
            }
        }
    }

    /**
     * Moves to the next question, or ends the quiz when the expected question count is reached.
     */
    fun nextQuestion() {
        // Moves to the next question, waits for one that has not arrived yet, or finishes the
        // quiz.
        viewModelScope.launch(uiDispatcher) {
            _quizState.value?.let { state ->
                val question = state.currentQuestion

                if (!state.quizEnded && question != null) {
                    val nextIndex = state.questions.indexOf(question) + 1
                    if (nextIndex < state.expectedQuestionCount) {
                        val nextQuestion = state.questions.getOrNull(nextIndex)

                        // The index is within the expected count but that question has not been
                        // received yet, so the state shows a loading placeholder with no current
                        // question.
                        if (nextQuestion == null) {
                            _quizState.value = state.copy(
                                currentQuestion = null,
                                currentQuestionResult = null,
                                selectedAnswer = null,
                                shouldDisplayNewQuestionsButton = false,
                                nextQuestionLoading = true
                            )
                        } else {
                            _quizState.value = state.copy(
                                currentQuestion = nextQuestion,
                                currentQuestionResult = null,
                                selectedAnswer = null,
                                shouldDisplayNewQuestionsButton = false,
                                nextQuestionLoading = false
                            )
                        }
                    } else {
                        // Offers more questions only when the text could support more than were
                        // asked. For example, 1000 characters gives 7, so after 10 questions there
                        // is no button, while 9000 characters gives 50 and the button shows.
                        val shouldShowButton = withContext(ioDispatcher) {
                            val selection = textRetriever?.invoke()
                            selection != null &&
                                computeMaxExpectedQuestions(selection.selectedText) > state.questions.size
                        }

                        val analyticsOrigin = savedStateHandle.get<String>(QUIZ_ANALYTICS_PAGE_TYPE_KEY)
                            ?.let { AIAnalyticsOrigin.valueOf(it) }
                        val pageType = when (state.quizMode) {
                            QuizMode.MULTIPLE_CHOICE -> "multiple_choice"
                            QuizMode.TRUE_FALSE -> "true_false"
                            else -> "multiple_choice" // fallback
                        }
                        NeboFirebaseEvent.aiQuizCompleted
                            .log {
                                origin(analyticsOrigin)
                                type(pageType)
                            }

                        // From here answerQuestion and nextQuestion do nothing until tryAgain or a
                        // new quiz.
                        _quizState.value = state.copy(
                            currentQuestion = null,
                            quizEnded = true,
                            currentQuestionResult = null,
                            selectedAnswer = null,
                            shouldDisplayNewQuestionsButton = shouldShowButton
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests more questions for the current quiz.
     */
    fun nextQuestions() {
        // Marks the state as loading, then regenerates with the current questions sent as history
        // and the same text retriever.
        viewModelScope.launch(uiDispatcher) {
            _quizState.value = _quizState.value?.copy(loadingNextQuestions = true)
        }

        executeQuizGeneration(history = _quizState.value?.questions, loadingNextQuestions = true)
    }

    /**
     * Restarts an ended quiz with the same questions in a random order.
     */
    fun tryAgain() {
        // Only an ended quiz with questions can restart. It logs a new start with TRY_AGAIN and
        // the saved origin and source, shuffles the questions and resets the score.
        // expectedQuestionCount is unchanged.
        _quizState.value?.let { state ->
            if (state.quizEnded && state.questions.isNotEmpty()) {
                val analyticsOrigin = savedStateHandle.get<String>(QUIZ_ANALYTICS_PAGE_TYPE_KEY)
                    ?.let { AIAnalyticsOrigin.valueOf(it) }
                val quizSelected = savedStateHandle.get<String>(QUIZ_ANALYTICS_SOURCE_KEY)
                val trigger = AIQuizTrigger.TRY_AGAIN
                val pageType = when (state.quizMode) {
                    QuizMode.MULTIPLE_CHOICE -> "multiple_choice"
                    QuizMode.TRUE_FALSE -> "true_false"
                    else -> "multiple_choice" // fallback
                }

                NeboFirebaseEvent.aiQuizStart
                    .log {
                        origin(analyticsOrigin)
                        type(pageType)
                        trigger(trigger)
                        aiQuizSelected(quizSelected)
                    }

                val randomizedQuestions = state.questions.shuffled()

                _quizState.value = state.copy(
                    currentQuestion = randomizedQuestions.first(),
                    questions = randomizedQuestions,
                    quizEnded = false,
                    currentQuestionResult = null,
                    selectedAnswer = null,
                    score = 0,
                    shouldDisplayNewQuestionsButton = false,
                    showViewScoreButton = false
                )
            }
        }
    }

    /**
     * @param text the selected text.
     * @return one question per 150 characters, at most 50.
     */
    @VisibleForTesting
    internal fun computeMaxExpectedQuestions(text: String): Int {
        // For example, 0 characters gives 0, 151 gives ceil(1.007) = 2, and 10000 gives 67, which
        // is capped at 50.
        return min(ceil(text.length / 150.0), 50.0).toInt()
    }

    /**
     * @return the list of quiz source actions that can be presented to the user.
     */
    fun getQuizSourceActions(): List<QuizSourceAction> {
        // CurrentPage is always present. AllPages and ChoosePages appear only when pagesCount is
        // above 1, which matches the condition for the chooser in decideOnContentSource.
        val actions = mutableListOf<QuizSourceAction>()

        // Always add "Current Page" option
        actions.add(QuizSourceAction.CurrentPage)

        // Only add multi-page options if there's more than one page
        if (pagesCount > 1) {
            actions.add(QuizSourceAction.AllPages)
            actions.add(QuizSourceAction.ChoosePages)
        }

        return actions
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the observer added in init.
        aiClient.removeNetworkStateObserver()
    }

    companion object {
        private const val TAG = "AIQuizViewModel"

        /**
         * Every QuizContent in a request carries this id and name, whatever the source type.
         */
        private const val QUIZ_CONTENT_ID = "generated-from-selection"
        private const val QUIZ_CONTENT_NAME = "User Selection"

        /**
         * SavedStateHandle keys for analytics tracking
         */
        private const val QUIZ_ANALYTICS_TRIGGER_KEY = "QUIZ_ANALYTICS_TRIGGER_KEY"
        /**
         * Holds "current_page", "all_pages", "multiple_pages" or the selection's own type. The
         * page type key holds an AIAnalyticsOrigin name or null.
         */
        private const val QUIZ_ANALYTICS_SOURCE_KEY = "QUIZ_ANALYTICS_SOURCE_KEY"
        private const val QUIZ_ANALYTICS_PAGE_TYPE_KEY = "QUIZ_ANALYTICS_PAGE_TYPE_KEY"

        /**
         * SharedPreferences keys
         */
        private const val AI_QUIZ_DISCLAIMER_ACCEPTED = "AI_QUIZ_DISCLAIMER_ACCEPTED"
        private const val AI_QUIZ_DISCLAIMER_SHOWN = "AI_QUIZ_DISCLAIMER_SHOWN"

        /**
         * Definition of the AIQuizViewModel factory.
         */
        val Factory = viewModelFactory {
            // The application must implement both LibraryRepository.Provider and
            // NeboAIClient.Provider, or the casts throw. A null versionName becomes "", and the
            // dispatchers keep their defaults.
            initializer {
                val application = requireApplication()
                AIQuizViewModel(
                    libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository(),
                    aiClient = (application as NeboAIClient.Provider).provideNeboAIClient(),
                    appVersion = application.packageManager.getPackageInfo(
                        application.packageName,
                        0
                    ).versionName ?: "",
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application),
                    savedStateHandle = createSavedStateHandle(),
                )
            }
        }
    }
}
