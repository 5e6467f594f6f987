/*
 * Holds the UI state of the AI panel: whether AI is enabled, the current and last active mode,
 * menu visibility, which actions (summarize, explain, quiz) the current text allows, and a sign-in
 * gate. The host injects a text selection provider, a user data provider and a page count before
 * calling updateAvailableActions or runIfSignedIn. Most mode and menu writes are launched on
 * uiDispatcher. Action availability reads text on ioDispatcher and switches back to write
 * LiveData. Sign-in and last-operation callbacks are stored lambdas that are dropped once run or
 * cancelled.
 */
package com.evtatec.nebo.ai.presentation.compose

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.dms.core.LibraryRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dispatchers are constructor parameters, so callers can pass other dispatchers in place of Main
 * and IO.
 */
class AIContainerViewModel(
    private val libraryRepository: LibraryRepository,
    private val sharedPreferences: SharedPreferences? = null,
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Starts false and becomes the stored preference only after the init coroutine runs, so the
     * first observers see false.
     */
    private val _isAIEnabled = MutableLiveData(false)
    val isAIEnabled: LiveData<Boolean> = _isAIEnabled

    private val _mode = MutableLiveData(AIMode.NONE)
    val mode: LiveData<AIMode> = _mode

    private val _showMenu = MutableLiveData(false)
    val showMenu: LiveData<Boolean> = _showMenu

    private val _actionsAvailability = MutableLiveData<ActionsAvailability>()
    val actionsAvailability: LiveData<ActionsAvailability> = _actionsAvailability

    private val _showSignInDialog = MutableLiveData(false)
    val showSignInDialog: LiveData<Boolean> = _showSignInDialog

    /**
     * Written only when switching to MINIMIZED, so restoreLastMode can return to the mode that was
     * open before minimizing.
     */
    private val _lastActiveMode = MutableLiveData(AIMode.NONE)
    val lastActiveMode: LiveData<AIMode> = _lastActiveMode

    private var pagesCount: Int = 0
    private var textSelectionProvider: TextSelectionProvider? = null
    private var userDataProvider: UserDataProvider? = null
    /**
     * Holds at most one deferred action; a second gated call made before sign-in finishes replaces
     * the first.
     */
    private var pendingSignInAction: (() -> Unit)? = null
    private var lastOperation: (() -> Unit)? = null

    init {
        // A missing preference key counts as enabled because the default passed is true.
        viewModelScope.launch(uiDispatcher) {
            // Without preferences AI stays disabled
            _isAIEnabled.value = sharedPreferences?.getBoolean(AI_ENABLED_PREFS, true) == true
        }
    }

    /**
     * Recomputed on each read by asking the repository for the last opened note's page. It falls
     * back to "en_US" when there is no key, no page or no language tag.
     */
    val language: String
        get() = libraryRepository.getLastOpenedNoteKey()?.let {
            libraryRepository.getPage(it)?.languageTag
        } ?: "en_US"

    fun setMode(newMode: AIMode) {
        viewModelScope.launch(uiDispatcher) {
            val currentMode = _mode.value ?: AIMode.NONE

            // For example, going from mode X to MINIMIZED records X; any other target leaves
            // lastActiveMode untouched.
            if (newMode == AIMode.MINIMIZED) {
                _lastActiveMode.value = currentMode
            }

            _mode.value = newMode
        }
    }

    fun restoreLastMode() {
        viewModelScope.launch(uiDispatcher) {
            _mode.value = _lastActiveMode.value ?: AIMode.NONE
        }
    }

    fun toggleMenuVisibility() {
        viewModelScope.launch(uiDispatcher) {
            // The initial value is false, so this flips between true and false; a null value would
            // stay null.
            _showMenu.value = _showMenu.value?.not()
        }
    }

    fun setMenuVisibility(visible: Boolean) {
        viewModelScope.launch(uiDispatcher) {
            _showMenu.value = visible
        }
    }

    /**
     * Example with pagesCount 0: a trimmed selection of 150 chars gives explain true, summarize
     * false (150 ≤ 299) and quiz false. At 300 chars all three are true. At 301 explain becomes
     * false (above 300).
     */
    fun updateAvailableActions(onActionsUpdated: () -> Unit = {}) {
        viewModelScope.launch(ioDispatcher) {
            val selection = textSelectionProvider?.availableTextInCurrentPage()
            val selectedText = selection?.selectedText.orEmpty()
            val normalizedText = selectedText.trim()
            val selectedLength = normalizedText.length

            val canExplain = selectedLength in 1..EXPLAIN_MAX_LIMIT

            // Any positive count qualifies, including a single page.
            val hasMultiplePages = pagesCount > 0

            val canSummarize = hasMultiplePages || selectedLength > SUMMARIZE_MIN_LIMIT

            val quiz = selectedLength >= QUIZ_MIN_LIMIT

            // Update availability for summarize and explain immediately
            withContext(uiDispatcher) {
                // Without pages quiz comes from the selection length. With pages, later passes keep
                // the previous quiz value here until the whole-content check below replaces it.
                _actionsAvailability.value = ActionsAvailability(
                    summarize = canSummarize,
                    explain = canExplain,
                    quiz = if (hasMultiplePages) _actionsAvailability.value?.quiz ?: quiz else quiz
                )
            }

            // If there are pages, update quiz based on whole content
            if (hasMultiplePages) {
                // Whole-content text is read on ioDispatcher, after the first availability value
                // is published.
                val wholeContent = textSelectionProvider?.getAllPagesText()
                val wholeContentLength = wholeContent?.selectedText.orEmpty().trim().length

                // Update quiz with whole content length
                withContext(uiDispatcher) {
                    // The first withContext block always set a value, so copy normally runs on a
                    // non-null object here.
                    _actionsAvailability.value = _actionsAvailability.value?.copy(
                        quiz = wholeContentLength >= QUIZ_MIN_LIMIT
                    )
                }
            }
            // Runs on the ioDispatcher coroutine, so callbacks that touch UI must switch threads
            // themselves.
            onActionsUpdated()
        }
    }

    fun setTextSelectionProvider(provider: TextSelectionProvider?) {
        this.textSelectionProvider = provider
    }

    fun updatePagesCount(count: Int) {
        this.pagesCount = count
    }

    fun setUserDataProvider(provider: UserDataProvider?) {
        this.userDataProvider = provider
    }

    /**
     * A null provider is treated as not signed in. The action is deferred and the dialog shown.
     * LiveData is set directly here, so call this on the main thread.
     */
    fun runIfSignedIn(action: () -> Unit) {
        val provider = userDataProvider
        if (provider != null && (!provider.requiresSignIn() || provider.hasUser())) {
            action()
        } else {
            pendingSignInAction = action
            _showSignInDialog.value = true
        }
    }

    fun dismissSignInDialog() {
        _showSignInDialog.value = false
    }

    fun onSignInSuccess() {
        _showSignInDialog.value = false
        // The action is taken and cleared before invoking, so it runs only once even if it starts
        // another gated call.
        val action = pendingSignInAction
        pendingSignInAction = null
        action?.invoke()
    }

    fun onSignInCancelled() {
        _showSignInDialog.value = false
        pendingSignInAction = null
    }

    fun saveLastOperation(operation: () -> Unit) {
        lastOperation = operation
    }

    fun triggerLastOperation() {
        // The operation runs at most once; it is cleared after invoking.
        lastOperation?.invoke()
        lastOperation = null
    }

    fun clearLastOperation() {
        lastOperation = null
    }

    fun setAIEnabled(enabled: Boolean) {
        // Without preferences the flag changes only in memory; apply persists asynchronously.
        sharedPreferences?.edit()?.putBoolean(AI_ENABLED_PREFS, enabled)?.apply()
        _isAIEnabled.value = enabled
    }

    companion object {
        const val AI_ENABLED_PREFS = "PREF_AI_ENABLED"
        /**
         * Summarize needs more than 299 chars, which is at least 300, the same as the quiz
         * threshold.
         */
        const val SUMMARIZE_MIN_LIMIT = 299
        const val EXPLAIN_MAX_LIMIT = 300
        const val QUIZ_MIN_LIMIT = 300
        const val TAG = "AIContainerViewModel"

        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app = requireApplication()
                val sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(app)
                val libraryRepository =
                    (app as LibraryRepository.Provider).provideLibraryRepository()
                AIContainerViewModel(
                    libraryRepository = libraryRepository,
                    sharedPreferences = sharedPreferences
                )
            }
        }
    }
}
