/*
 * Drives the editing of one page and exposes its state to the UI through LiveData. preloadPage
 * turns a page key into ReadyToLoad plus PageProperties. loadPage builds a PageController off the
 * main thread and publishes Loaded. unloadPage detaches the controller's listeners and publishes
 * Unloaded. Nearly every editing, clipboard, zoom and background call goes through
 * getPageController, which returns a fresh native reference only while the state is Loaded;
 * callers release it with use. Periodic temporary saves run on a scheduled executor. User
 * dictionary edits run on a shared single-thread dispatcher. Menu capabilities are recomputed on
 * the work dispatcher whenever a refresh signal is emitted.
 */
package com.evtatec.nebo.editing

import android.app.Application
import android.content.SharedPreferences
import android.net.Uri
import android.util.DisplayMetrics

import androidx.annotation.ColorInt
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager

import com.evtatec.android.utils.opaque
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.CustomResource
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.IMessageListener
import com.evtatec.atk.core.IdentityColorInversionPolicy
import com.evtatec.atk.core.KeyboardAction
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.atk.core.Point
import com.evtatec.atk.core.PointerInfo
import com.evtatec.atk.core.PointerType
import com.evtatec.atk.core.SelectionState
import com.evtatec.atk.core.Settings
import com.evtatec.atk.text.ClipboardConfiguration
import com.evtatec.atk.text.UserDictionary
import com.evtatec.atk.ui.ActionMenuCallback
import com.evtatec.atk.ui.ActionMenuEntry
import com.evtatec.atk.ui.MenuType
import com.evtatec.nebo.R
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.common.ColorPolicyRepository
import com.evtatec.nebo.common.utils.BACKGROUND_PATTERNS
import com.evtatec.nebo.common.utils.LIGHT_BACKGROUND_COLORS
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController
import com.evtatec.nebo.editing.impl.ui.NeboPageView
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.note.ui.PageBackgroundColor
import com.evtatec.nebo.note.ui.PageBackgroundPattern
import com.evtatec.nebo.penpanel.KeyboardSettings
import com.evtatec.nebo.userdict.checkInput
import com.evtatec.nebo.userdict.ui.InputStatus
import com.evtatec.nebo.utils.EarlyAccessFeature
import com.evtatec.snt.core.IPageStateListener
import com.evtatec.snt.core.NeboEngine
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.SWIGOptionContext
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.core.NeboCustomTheme
import com.evtatec.snt.dms.Page
import com.evtatec.snt.dms.PageType

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * The dispatchers and the scheduler are constructor parameters so they can be replaced; by default
 * they are Main, Default, a process-wide single-thread dictionary dispatcher and a new
 * single-thread scheduler. An autoSavePeriodMs of zero or less turns off startAutoSave.
 * isAiAvailableForFlavor is read from a boolean resource and is combined with a preference to
 * decide the AI properties passed to each loaded page.
 */
class PageViewModel(
    application: Application,
    internal val repository: LibraryRepository,
    private val autoSyncTimerManager: IAutoSyncTimerManager,
    private val clipboard: INativeClipboardExtended,
    private val userDictionary: UserDictionary,
    private val colorPolicyRepository: ColorPolicyRepository,
    internal val imageImporter: ImageImporter,
    private val keyboardSettings: KeyboardSettings,
    isDarkMode: Boolean = false,
    // @formatter:off
    internal val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val userDictionaryDispatcher: CoroutineDispatcher = sharedUserDictionaryDispatcher,
    private val autoSaveScheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
    // @formatter:on
    private val autoSavePeriodMs: Long = 5000L,
    private val isAiAvailableForFlavor: Boolean = application.resources.getBoolean(R.bool.is_ai_available_for_flavor),
) : AndroidViewModel(application) {

    // region Messages
    private val messageNotificationHandler = MessageNotificationHandler(
        (application as TechnicalLoggerProvider).provideTechnicalLogger()
    )
    /**
     * The message handler is bound to the controller in loadPage and unbound in unloadPage, so
     * these events only fire while a page is loaded.
     */
    val messageNotification: SingleLiveEvent<Int> = messageNotificationHandler.message
    val messageNotificationIdentifier: SingleLiveEvent<MessageIdentifier> = messageNotificationHandler.messageIdentifier
    // endregion

    internal val _state = MutableLiveData<State>()
    /**
     * Lifecycle of the page. preloadPage and finishFileRewrite produce ReadyToLoad, loadPage
     * produces Loaded, unloadPage produces Unloaded, and both preloadPage and loadPage produce
     * LoadingError. openPageKey is read straight from the current state.
     */
    sealed class State {
        // Null for Unloaded, and for a LoadingError raised by preloadPage when it was called with
        // a null key.
        abstract val pageKey: PageKey?

        data class ReadyToLoad(override val pageKey: PageKey) : State()
        // The only state that carries a controller, so getPageController returns null in every
        // other state.
        data class Loaded(
            override val pageKey: PageKey,
            val pageControllerState: PageControllerState
        ) : State()

        // closePage is true when the unload comes from onCleared. finishFileRewrite re-enters
        // ReadyToLoad only when it is false.
        data class Unloaded(val closePage: Boolean = false) : State() {
            override val pageKey: PageKey? = null
        }

        // Carries the exception that stopped the load. Only the configuration lookup, the language
        // check, a PageControllerLoadingException and a missing page are mapped to this state.
        data class LoadingError(override val pageKey: PageKey?, val error: Exception) : State()
    }

    /**
     * preloadPage assigns this before the matching state, and unloadPage resets it to defaults, so
     * openPageProperties matches the current page.
     */
    internal val _pageProperties = MutableLiveData<PageProperties>()

    /**
     * True while loadPage or a timeConsumingAction is running. loadPage also reads it to refuse to
     * start a second load.
     */
    private val _activityIndicator = MutableLiveData(false)

    /**
     * Written by FreemiumLimitationNotifier when a locked gesture is reported, and cleared by
     * hideFreemiumLimitationDialog.
     */
    internal val _showFreemiumLimitation = MutableLiveData(FreemiumLimitationDialogState())

    /**
     * Registered on each controller in loadPage and removed again in unloadPage.
     */
    private val freemiumGestureListener = object : IMessageListener {
        override fun notify(
            key: String,
            keyword: List<String>,
            activeArea: String,
            blockType: String,
            contentType: String
        ) {
            // Not used
        }

        // Reacts only to the two locked-gesture identifiers, which match the on-hold and scratch
        // gestures that setConversionEnabled locks. Every other message is ignored.
        override fun notify(
            key: String,
            messageId: MessageIdentifier?,
            activeArea: String,
            blockType: String,
            contentType: String
        ) {
            if (messageId == MessageIdentifier.LOCKED_GESTURE_SCRATCH ||
                messageId == MessageIdentifier.LOCKED_GESTURE_ON_HOLD
            ) {
                // Posted to mainDispatcher so that the notifier writes LiveData on the main
                // dispatcher, whatever thread the controller notifies on.
                viewModelScope.launch(mainDispatcher) {
                    FreemiumLimitationNotifier(this@PageViewModel, messageId)()
                }
            }
        }
    }

    /**
     * Non-null while a periodic save is scheduled. startAutoSave checks it so it never schedules a
     * second task.
     */
    private var autoSaveTask: ScheduledFuture<*>? = null
    /**
     * Set by prepareFileRewrite and cleared by finishFileRewrite. While it is true, startAutoSave
     * does nothing.
     */
    private var autoSaveSuspended = false
    /**
     * While this is true, further timeConsumingAction calls are dropped, not queued.
     */
    private var isTimeConsumingActionOngoing = false

    /**
     * Set by finishFileRewrite from just before its unload until it re-enters ReadyToLoad.
     * preloadPage returns immediately while it is set.
     */
    internal var pendingReload: PendingReload? = null
    /**
     * A snapshot of the key and properties taken before the unload, because unloadPage resets the
     * page properties to defaults.
     */
    internal class PendingReload(val pageKey: PageKey, val properties: PageProperties)

    /**
     * Changing the mode re-reads the stored page color, rebuilds the theme through
     * setBackgroundColor, then refreshes the background settings UI and the displayed color on the
     * main dispatcher.
     */
    var darkMode: Boolean = isDarkMode
        set(value) {
            field = value
            // Re-apply background color, as stored now: the page listener may not have caught up
            openPageKey?.let { repository.getPage(it) }?.let {
                // indexOf gives -1 when the stored color is not in the light palette.
                // selectedBackgroundColor then clamps it to index 0, so the first palette color is
                // used on the next line.
                selectedBackgroundColorIndex = LIGHT_BACKGROUND_COLORS.indexOf(it.backgroundColor)
            }
            // setBackgroundColor writes this color to the repository and reapplies the theme. It
            // does nothing when no page is open or the page type cannot configure a color.
            setBackgroundColor(selectedBackgroundColor)
            viewModelScope.launch(mainDispatcher) {
                _backgroundSettingsUIState.value = computeBackgroundSettingsUIState(openPageKey)
                // PDF pages keep the raw color. Light palette colors are resolved for the current
                // dark mode, which is how a palette entry becomes its dark variant when darkMode
                // is true.
                val backgroundColor = if (openPageProperties.pageType == PageType.PDF) {
                    selectedBackgroundColor
                } else if (LIGHT_BACKGROUND_COLORS.contains(selectedBackgroundColor)) {
                    resolveBackgroundColor(selectedBackgroundColor, darkMode)
                } else {
                    selectedBackgroundColor
                }
                // Only replaces the color when properties already exist; a null value stays null.
                _pageProperties.value = _pageProperties.value?.copy(pageBackgroundColor = backgroundColor)
            }
        }

    /**
     * -1 means that no palette entry matched. It is clamped when read through
     * selectedBackgroundColor.
     */
    internal var selectedBackgroundColorIndex = -1
    /**
     * Starts with empty color and pattern lists until preloadPage or a darkMode change computes
     * real ones.
     */
    internal val _backgroundSettingsUIState = MutableLiveData(BackgroundSettingsUIState(listOf(), listOf()))
    internal val _zoom = MutableLiveData(ZoomState())

    /**
     * addImage moves this from Idle to Importing, then to Success or Error, then back to Idle, all
     * in one coroutine.
     */
    private val _imageImportState = MutableLiveData<ImageImportState>(ImageImportState.Idle)

    /**
     * Kept so that setZoomController(null) can detach the listener it installed earlier.
     */
    private var zoomController: EditingController.ZoomController? = null

    /**
     * True only for a page that is not inside a paginated container and whose controller reports
     * zoom-indicator support. It is false when nothing is loaded.
     */
    private val showZoomPanel: Boolean
        get() = containerPageKey == null && getPageController()?.use { it.isZoomIndicatorCompatible() } == true

    /**
     * Starts Closed. ActionMenuUpdater writes the opened or closed state for each menu update.
     */
    internal val _actionMenuState = MutableLiveData<ActionMenuState>(ActionMenuState.Closed)
    /**
     * The controller calls this listener; each update starts ActionMenuUpdater in viewModelScope.
     * The listener is closed in onCleared.
     */
    private val onActionMenuUpdate = ActionMenuListener { entries, inputPoint, menuPoint, callback ->
        viewModelScope.launch { ActionMenuUpdater(entries, this@PageViewModel, inputPoint, menuPoint, callback)() }
    }

    /**
     * Written by PageStateUpdater from onPageStateChange and reset in unloadPage.
     */
    internal val _pageState = MutableLiveData(PageState())
    internal val _menuCapabilities = MutableLiveData(MenuCapabilities())
    /**
     * With no replay, one buffered slot and DROP_OLDEST, tryEmit never suspends and always
     * succeeds. A burst of refresh requests made while the collector is busy collapses into one
     * pending recomputation.
     */
    private val menuCapabilitiesRefresh = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * This init block comes after menuCapabilitiesRefresh so the flow is already initialized when
     * it runs. The collector runs on workDispatcher for as long as viewModelScope is active.
     */
    init {
        viewModelScope.launch(workDispatcher) {
            menuCapabilitiesRefresh.collect(MenuCapabilitiesCollector(this@PageViewModel))
        }
    }

    /**
     * Attached through registerPageStateListener. It posts undo/redo/content flags to the main
     * dispatcher and asks for a menu capability refresh, since those capabilities depend on the
     * same content.
     */
    private val onPageStateChange: IPageStateListener = object : PageStateListenerAdapter() {
        override fun pageStateChanged(canUndo: Boolean, canRedo: Boolean, hasContent: Boolean) {
            viewModelScope.launch(mainDispatcher) {
                PageStateUpdater(this@PageViewModel, canUndo, canRedo, hasContent)()
            }
            refreshMenuCapabilities()
        }
    }

    /**
     * One listener object is moved between pages. listenedPageKey records the page it is attached
     * to, so preloadPage and onCleared can remove it.
     */
    private val pageListener = PageViewModelPageListener(this)
    private var listenedPageKey: PageKey? = null

    /**
     * Each call wraps the Loaded controller in a new reference, and callers release it with use.
     * It reads the LiveData value directly, so it returns null in every state other than Loaded.
     */
    fun getPageController(): PageController? {
        return (state.value as? State.Loaded)?.let { PageController.newRef(it.pageControllerState.pageController) }
    }

    val state: LiveData<State>
        get() = _state
    val pageProperties: LiveData<PageProperties>
        get() = _pageProperties
    val activityIndicator: LiveData<Boolean>
        get() = _activityIndicator
    val actionMenuState: LiveData<ActionMenuState>
        get() = _actionMenuState
    /**
     * Each access builds a new distinct-until-changed wrapper, so an observer should keep the
     * instance it received.
     */
    val pageState: LiveData<PageState>
        get() = _pageState.distinctUntilChanged()
    val menuCapabilities: LiveData<MenuCapabilities>
        get() = _menuCapabilities.distinctUntilChanged()

    /**
     * tryEmit does not suspend, so this can be called from listeners and other plain code. See the
     * buffer settings on menuCapabilitiesRefresh.
     */
    fun refreshMenuCapabilities() {
        menuCapabilitiesRefresh.tryEmit(Unit)
    }

    /**
     * Falls back to default properties when nothing has been assigned yet, or after unloadPage has
     * reset them.
     */
    val openPageProperties: PageProperties
        get() = _pageProperties.value ?: PageProperties()
    /**
     * Asks the repository on every access. It is non-null when the open page belongs to a
     * paginated container, and that disables the zoom panel.
     */
    val containerPageKey: PageKey?
        get() = openPageKey?.let { repository.getPaginatedContainerKeyFromPageKey(it) }
    val openPageKey: PageKey?
        get() = _state.value?.pageKey
    val showKeyboardOnTap: Boolean
        get() = keyboardSettings.showKeyboardOnTap
    val isActivePenEnabled: Boolean
        get() = getPageController()?.use { it.isActivePenEnabled() } ?: false
    val currentToolType: ToolType
        get() = getPageController()?.use { it.currentToolType() } ?: ToolType.None
    /**
     * True only when there is no selection and the current tool's pen is not down. It is false
     * when no page is loaded.
     */
    val isCurrentToolInteracting: Boolean
        get() = getPageController()?.use { !it.hasSelection() && !it.isCurrentToolPenDown() } ?: false
    val showFreemiumLimitation: LiveData<FreemiumLimitationDialogState>
        get() = _showFreemiumLimitation

    /**
     * The user-selected tint color, applied to the page theme.
     */
    var tintColor: Int = 0
        set(color) {
            // The stored tint is also used by setBackgroundColor, so a tint set before loading
            // still affects later theme changes.
            field = color
            // The theme combines the tint, the selected palette background and the dark mode flag.
            val theme = NeboCustomTheme.getCustomTheme(color, selectedBackgroundColor, darkMode)
            getPageController()?.use { it.setTheme(theme, false) }
        }

    /**
     * coerceIn keeps the index inside the palette. An index of -1 reads entry 0, and an index past
     * the end reads the last entry.
     */
    val selectedBackgroundColor: Int
        get() = LIGHT_BACKGROUND_COLORS[selectedBackgroundColorIndex.coerceIn(LIGHT_BACKGROUND_COLORS.indices)]

    val backgroundSettingsUIState: LiveData<BackgroundSettingsUIState>
        get() = _backgroundSettingsUIState
    val zoom: LiveData<ZoomState>
        get() = _zoom.distinctUntilChanged()
    internal val currentZoomState: ZoomState
        get() = _zoom.value ?: ZoomState()
    val imageImportState: LiveData<ImageImportState>
        get() = _imageImportState

    /**
     * Each access builds a new context from the current shared preferences. loadPage adds
     * page-specific properties to its own fresh instance, so they do not carry over to later
     * loads.
     */
    private val optionContext: SWIGOptionContext
        get() = SWIGOptionContext(true).apply {
            val application: Application = getApplication()
            val defaultSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
            // Preference keys and default values are string resources, resolved against the
            // application context.
            fun getStringProperty(key: Int, defaultValue: Int): String? = defaultSharedPreferences.getString(
                application.getString(key),
                application.getString(defaultValue)
            )
            // Strike through
            val diagramStrikeThrough: String? = getStringProperty(
                R.string.pref_interactivity_strike_through_document_key,
                R.string.pref_interactivity_strike_through_default_value
            )
            val rawContentStrikeThrough: String? = getStringProperty(
                R.string.pref_interactivity_strike_through_note_key,
                R.string.pref_interactivity_strike_through_default_value
            )
            val pdfStrikeThrough: String? = getStringProperty(
                R.string.pref_interactivity_strike_through_pdf_key,
                R.string.pref_interactivity_strike_through_default_value
            )
            // Underline
            val textDocumentUnderlineWords: String? = getStringProperty(
                R.string.pref_interactivity_underline_words_document_key,
                R.string.pref_interactivity_underline_words_default_value
            )
            val rawContentUnderlineWords: String? = getStringProperty(
                R.string.pref_interactivity_underline_words_note_key,
                R.string.pref_interactivity_underline_words_default_value
            )
            val pdfUnderlineWords: String? = getStringProperty(
                R.string.pref_interactivity_underline_words_pdf_key,
                R.string.pref_interactivity_underline_words_default_value
            )
            // Raw content properties prefix
            val rawContentPropertiesPrefix: String = NeboEngine.getRAW_CONTENT_PROPERTIES_PREFIX()
            // The document and note constants hold the same property name. The note values are
            // told apart only by the raw-content prefix added here, while the document values are
            // set without it.
            setProperty(PREF_INTERACTIVITY_STRIKE_THROUGH_DOCUMENT_KEY, diagramStrikeThrough)
            setProperty("$rawContentPropertiesPrefix.$PREF_INTERACTIVITY_STRIKE_THROUGH_NOTE_KEY", rawContentStrikeThrough)
            setProperty(PREF_INTERACTIVITY_UNDERLINE_WORDS_DOCUMENT_KEY, textDocumentUnderlineWords)
            setProperty("$rawContentPropertiesPrefix.$PREF_INTERACTIVITY_UNDERLINE_WORDS_NOTE_KEY", rawContentUnderlineWords)
            // Property values are strings, so flags are passed as text such as "1" or "true".
            setProperty(PREF_PDF_ZOOM_WHOLE_PAGE, "1")
            setProperty(PREF_INTERACTIVITY_STRIKE_THROUGH_PDF_KEY, pdfStrikeThrough)
            setProperty(PREF_INTERACTIVITY_UNDERLINE_WORDS_PDF_KEY, pdfUnderlineWords)
            setProperty(PREF_PDF_AI_QUIZ, "true")
            setProperty(PREF_TEXT_AI_QUIZ, "true")
            setProperty(PREF_RAW_CONTENT_AI_QUIZ, "true")
            setProperty(PREF_TEXT_DOCUMENT_CONTENT_AI_QUIZ, "true")
            // Early-access flags are passed as the text "true" or "false", taken from the runtime
            // feature-flag helper.
            setProperty(
                PREF_PDF_EARLY_ACCESS_FEATURE_KEY,
                RuntimeFeatureFlagHelper.isFeatureEnabled(EarlyAccessFeature.PDF).toString()
            )
            setProperty(
                PREF_MATH_EARLY_ACCESS_FEATURE_KEY,
                RuntimeFeatureFlagHelper.isFeatureEnabled(EarlyAccessFeature.MATH).toString()
            )
            setProperty(
                PREF_SHAPE_EARLY_ACCESS_FEATURE_KEY,
                RuntimeFeatureFlagHelper.isFeatureEnabled(EarlyAccessFeature.SHAPE).toString()
            )
            RuntimeFeatureFlagHelper.isFeatureEnabled(EarlyAccessFeature.TEXT)
        }

    /**
     * Null when the native pointer of the injected dictionary is zero. Otherwise it is a new
     * reference that the caller must release, as edit does with use.
     */
    private val userDictionaryNewNativeRef: UserDictionary?
        get() = if (UserDictionary.getCPtr(userDictionary) != 0L) UserDictionary.newRef(userDictionary) else null

    fun preloadPage(pageKey: PageKey?) {
        // Runs on the main dispatcher. Only the repository lookup moves to workDispatcher, so
        // every LiveData write below happens on the main dispatcher.
        viewModelScope.launch(mainDispatcher) {
            // A reload in progress owns the state transitions, so a preload at that moment is
            // ignored.
            if (pendingReload != null) return@launch
            // It skips only when the same key is already ReadyToLoad or Loaded. From Unloaded or
            // LoadingError, even the same key is processed again.
            if (_state.value is State.ReadyToLoad || _state.value is State.Loaded) {
                val currentPageKey = _state.value?.pageKey
                if (currentPageKey != null && currentPageKey == pageKey) return@launch
            }

            // A null key or a page missing from the repository both leave page null, which leads
            // to the LoadingError branch.
            val page: PageModel? = withContext(workDispatcher) { pageKey?.let { repository.getPage(it) } }

            val (newState, properties) = if (pageKey != null && page != null) {
                val pageType = page.pageType
                // The old page's listener is removed before the new one is added, so only one page
                // is listened to at a time.
                listenedPageKey?.let { repository.removePageListener(it, pageListener) }
                repository.addPageListener(pageKey, pageListener)
                listenedPageKey = pageKey
                // PDF pages keep their stored color, and light palette colors are resolved for
                // dark mode. Any other color becomes 0, whereas the darkMode setter uses the
                // clamped palette color.
                val backgroundColor = if (pageType == PageType.PDF) {
                    page.backgroundColor
                } else if (LIGHT_BACKGROUND_COLORS.contains(page.backgroundColor)) {
                    resolveBackgroundColor(page.backgroundColor, darkMode)
                } else {
                    0
                }
                State.ReadyToLoad(pageKey) to PageProperties(
                    pageType,
                    repository.isSamplePage(pageKey),
                    page.paperSize,
                    backgroundColor,
                    page.backgroundPattern,
                    page.isCorrupted
                )
            } else {
                // An unknown page still gets default properties, so openPageProperties remains
                // usable in the error state.
                State.LoadingError(pageKey, IllegalArgumentException("Unable to find page: $pageKey")) to
                        PageProperties()
            }

            // indexOf gives -1 for a missing page or a color outside the palette.
            selectedBackgroundColorIndex = LIGHT_BACKGROUND_COLORS.indexOf(page?.backgroundColor ?: 0)
            // Properties are set before the state, so observers that react to ReadyToLoad already
            // see this page's properties.
            _pageProperties.value = properties
            _state.value = newState
            // This reads the repository again, on the main dispatcher.
            _backgroundSettingsUIState.value = computeBackgroundSettingsUIState(pageKey)

            // collect does not return on its own, so this coroutine stays active until
            // viewModelScope is cancelled. It applies each new policy to whichever page is loaded
            // at that moment. PDF pages are skipped because loadPage gives them the identity
            // policy.
            colorPolicyRepository.colorPolicy.asFlow().collect { colorPolicy ->
                if (openPageProperties.pageType != PageType.PDF) {
                    getPageController()?.use { it.setColorInversionPolicy(colorPolicy) }
                }
            }
        }
    }

    /**
     * Teardown order: close the action menu listener, detach the page listener, stop and shut down
     * auto-save so that no temporary save runs alongside the final one, save, then unload with
     * closePage set.
     */
    override fun onCleared() {
        onActionMenuUpdate.close()

        listenedPageKey?.let {
            repository.removePageListener(it, pageListener)
        }

        stopAutoSave()
        autoSaveScheduler.shutdownNow()
        // A non-synchronous save launches on GlobalScope, so it is not tied to viewModelScope,
        // which is ending.
        save()
        unloadPage(true)

        // Uses the process lifecycle scope because this must run after the view model's own scope
        // is gone. It pairs with enterPageEditingMode in loadPage.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            autoSyncTimerManager.exitPageEditingMode()
        }

        super.onCleared()
    }

    fun startAutoSave() {
        // Schedules nothing when auto-save is turned off or suspended for a file rewrite, or when
        // a task already exists.
        if (autoSavePeriodMs > 0L && !autoSaveSuspended && autoSaveTask == null) {
            // With a fixed delay, runs never overlap. For the default 5000 ms, the first save runs
            // 5 s after the call, and each later save starts 5 s after the previous one finished.
            autoSaveTask = autoSaveScheduler.scheduleWithFixedDelay(
                {
                    save(temporary = true)
                    // Each run also asks the controller to check for a long page, using a
                    // reference released by use.
                    getPageController()?.use { it.checkForLongPage() }
                },
                autoSavePeriodMs,
                autoSavePeriodMs,
                TimeUnit.MILLISECONDS
            )
        }
    }

    fun stopAutoSave() {
        // cancel(true) interrupts a save that is running. Clearing the field lets startAutoSave
        // schedule again.
        autoSaveTask?.cancel(true)
        autoSaveTask = null
    }

    /**
     * Saves edits to storage.
     *
     * When [synchronous] is false, saving runs on the work dispatcher.
     */
    @JvmOverloads
    fun save(temporary: Boolean = false, synchronous: Boolean = false) {
        // Does nothing when no page key or no loaded controller exists.
        val pageKey = openPageKey ?: return
        val pageController = getPageController() ?: return

        // The synchronous path saves and releases the reference on the calling thread, so the file
        // is up to date when the method returns; prepareFileRewrite relies on this.
        if (synchronous) {
            if (_state.value is State.Loaded) {
                repository.save(pageKey, pageController, temporary)
            }
            pageController.delete()
        } else {
            @OptIn(DelicateCoroutinesApi::class)
            GlobalScope.launch (workDispatcher) { savePage(temporary, pageKey, pageController) }
        }
    }

    fun createSiblingPage(sourcePageKey: PageKey): PageKey? = repository.createSiblingPage(sourcePageKey)

    /**
     * Needs a page key from preloadPage, a state other than Loaded, and no activity in progress.
     * The controller is built through PageLoader with the option context, wired to listeners,
     * clipboard, renderer and preferences, and then published as Loaded.
     */
    fun loadPage(displayMetrics: DisplayMetrics, withSmartGuide: Boolean, customResources: List<CustomResource>) {
        val pageKey = openPageKey
        // The activity indicator check also blocks loading while a timeConsumingAction is running.
        if (pageKey == null || _state.value is State.Loaded || _activityIndicator.value == true) {
            return
        }

        // pageProperties is assigned along with ReadyToLoad.
        val openPageType = openPageProperties.pageType

        // The configuration lookup and the language check both publish LoadingError and clear the
        // indicator themselves, because they return before the try/finally below.
        viewModelScope.launch(mainDispatcher) {
            _activityIndicator.value = true
            val application = getApplication<Application>()

            val conf = try {
                application.getConfPath()
            } catch (e: Exception) {
                _state.value = State.LoadingError(pageKey, e)
                _activityIndicator.value = false
                return@launch
            }

            // The language check runs on the main dispatcher before any native work starts.
            val isLanguageAvailable = repository.isLanguageAvailable(pageKey)

            if (!isLanguageAvailable) {
                _state.value = State.LoadingError(
                    pageKey, IllegalStateException("Language not available for ${pageKey.uuid()}")
                )
                _activityIndicator.value = false
                return@launch
            }

            // Neural gesture recognition is switched on globally before every load.
            Settings.getInstance().enableGestureNN(true)

            try {
                // Only PageControllerLoadingException is mapped to LoadingError below; the finally
                // block clears the indicator in every outcome.
                PageLoader(workDispatcher).load(
                    PageParam.ByKey(pageKey, PageControllerLoader(repository)),
                    displayMetrics.xdpi,
                    displayMetrics.ydpi,
                    displayMetrics.scaledDensity,
                    conf,
                    withSmartGuide,
                    true,
                    customResources,
                    optionContext.apply {
                        // Fixed-size pages get their paper size, four equal insets of 10 and
                        // fit-to-screen as defaults under the raw-content prefix.
                        val rawContentPropertiesPrefix = NeboEngine.getRAW_CONTENT_PROPERTIES_PREFIX()
                        if (openPageProperties.isFixedPageSize) {
                            setProperty(
                                "$rawContentPropertiesPrefix.${NeboEngine.getDIAGRAM_PROPERTY_PAGE_SIZE_DEFAULT()}",
                                openPageProperties.paperSize.toJsonPageSize()
                            )
                            setProperty(
                                "$rawContentPropertiesPrefix.${NeboEngine.getDIAGRAM_PROPERTY_PAGE_SIZE_INSET_DEFAULT()}",
                                arrayOf(10.0F, 10.0F, 10.0F, 10.0F).toJson()
                            )
                            setProperty(
                                "$rawContentPropertiesPrefix.${NeboEngine.getDIAGRAM_PROPERTY_PAGE_SIZE_FIT_SCREEN_DEFAULT()}",
                                "true"
                            )
                        }
                        // Example: a PDF outside a book gets scroll restore "true" and
                        // fit-to-width "true"; a plain note outside a book gets "true" and
                        // "false"; any page in a book gets "false" and "true".
                        val isPageInBook = repository.getPaginatedContainerKeyFromPageKey(pageKey) != null
                        setProperty("scroll.restore.position.enable", (!isPageInBook).toString())
                        setProperty(
                            "feature-flag.scroll.restore.default.fit-to-width.enable",
                            (isPageInBook || openPageProperties.pageType == PageType.PDF).toString()
                        )
                        setProperty("$rawContentPropertiesPrefix.$PREF_CONVERT_AS_TEXT_OR_MATH_RAW_CONTENT", "true")
                        setProperty(PREF_CONVERT_AS_TEXT_OR_MATH_PDF, "true")
                        setProperty("freeform.selection-changed.listener", "true")
                        // AI requires both the flavor resource and the preference, which defaults
                        // to true when it is absent.
                        val isAiEnabled = isAiAvailableForFlavor &&
                                PreferenceManager.getDefaultSharedPreferences(application)
                                    .getBoolean("PREF_AI_ENABLED", true)
                        setProperty("pdf.ai.enable", isAiEnabled.toString())
                        setProperty("$rawContentPropertiesPrefix.ai.enable", isAiEnabled.toString())
                        // Image cropping is turned on for raw-content and PDF pages only.
                        if (openPageProperties.pageType == PageType.RawContent || openPageProperties.pageType == PageType.PDF) {
                            setProperty("raw-content.image.crop", "true")
                            setProperty("pdf.image.crop", "true")
                        }
                    }
                ).use { controller ->
                    messageNotificationHandler.bind(controller)
                    // Every listener attached here is detached again in unloadPage, in the branch
                    // for a bound controller.
                    controller.addMessageListener(freemiumGestureListener)
                    controller.setClipboardConfiguration(CLIPBOARD_CONFIGURATION)
                    controller.setNativeClipboard(clipboard)
                    controller.setActionMenuListener(onActionMenuUpdate)
                    // The renderer is given the controller's working directory.
                    val renderer = BlockRenderer(
                        displayMetrics,
                        File(controller.workingDirPath())
                    )
                    // The controller draws through this renderer; unloadPage sets it back to null.
                    controller.setRendererListener(renderer)
                    val prefs = PreferenceManager.getDefaultSharedPreferences(application)
                    // The alignment-guide preference defaults to true and is written by
                    // setFreeformAlignmentGuides.
                    controller.enableFreeformAligmentGuides(prefs.getBoolean(FREEFORM_ALIGNMENT_GUIDES_KEY, true))
                    prefs.applyMathBlockPreferences(application, controller)

                    // PDF pages always get the identity policy; other pages take the repository's
                    // current value, and preloadPage keeps feeding them later values.
                    val colorInversionPolicy =
                        if (openPageType != PageType.PDF) colorPolicyRepository.colorPolicy.value
                        else IdentityColorInversionPolicy()
                    controller.setColorInversionPolicy(colorInversionPolicy)

                    // Loaded is published inside the use block, so the state is set before this
                    // block's reference is closed.
                    _state.value = State.Loaded(
                        pageKey, PageControllerState.bind(controller, NeboPageView(displayMetrics, false))
                    )

                    // Must follow the Loaded assignment: setConversionEnabled below goes through
                    // getPageController, which returns null until the state is Loaded.
                    autoSyncTimerManager.enterPageEditingMode()
                    // Without a user profile provider, or without full feature access, conversion
                    // gestures are locked.
                    setConversionEnabled(
                        (application as? UserProfileManager.Provider)
                            ?.provideUserProfileManager()
                            ?.hasAccessToAllFeatures()
                            ?: false
                    )
                }
            } catch (e: PageControllerLoadingException) {
                _state.value = State.LoadingError(pageKey, e)
            } finally {
                _activityIndicator.value = false
            }
        }
    }

    /**
     * A plain unload that does not mark the page as closed.
     */
    fun unloadPage() { unloadPage(false) }

    /**
     * Detaching runs at once on the calling thread, but the new state is posted through
     * viewModelScope. Callers that need to see Unloaded must observe it, as finishFileRewrite
     * does.
     */
    internal fun unloadPage(closePage: Boolean) {
        val state = _state.value ?: return
        val unloaded = when (state) {
            is State.Loaded -> {
                messageNotificationHandler.unbind()
                val controllerState = state.pageControllerState
                // Listeners are detached only when the controller state is still bound; unbinding
                // follows.
                if (controllerState.isBound) {
                    val controller = controllerState.pageController
                    controller.setNativeClipboard(null)
                    controller.setRendererListener(null)
                    controller.setActionMenuListener(null)
                    controller.removeMessageListener(freemiumGestureListener)
                    controllerState.unbind()
                }
                State.Unloaded(closePage)
            }
            is State.Unloaded -> {
                // Example: Unloaded(false) followed by unloadPage(true) emits Unloaded(true),
                // while repeating the same flag emits nothing.
                if (state.closePage == closePage) null else State.Unloaded(closePage)
            }
            // Ready loading or loading error state can be unloaded directly
            is State.ReadyToLoad -> State.Unloaded(closePage)
            is State.LoadingError -> State.Unloaded(closePage)
        }
        // The page state and properties are reset together with the state, so observers do not
        // keep values from the previous page.
        unloaded?.let {
            viewModelScope.launch {
                _state.value = it
                _pageState.value = PageState()
                _pageProperties.value = PageProperties()
            }
        }
    }

    /**
     * Call before rewriting the page file: it suspends auto-save, cancels the periodic task and,
     * when a page is loaded, saves synchronously so the file on disk is current.
     */
    fun prepareFileRewrite() {
        autoSaveSuspended = true
        stopAutoSave()
        _state.value.let {
            if (it is State.Loaded) {
                save(temporary = false, synchronous = true)
            }
        }
    }

    /**
     * Pairs with prepareFileRewrite. It lifts the auto-save suspension but does not restart the
     * task. It returns early when nothing is loaded or when the file was not rewritten.
     */
    suspend fun finishFileRewrite(rewritten: Boolean) {
        autoSaveSuspended = false

        val loadedState = _state.value as? State.Loaded ?: return
        if (!rewritten) return

        // Recording the pending reload first makes any preloadPage issued during the unload return
        // at once.
        pendingReload = PendingReload(loadedState.pageKey, openPageProperties)
        unloadPage()
        // Suspends until the posted Unloaded value arrives; asFlow delivers the current value
        // first and then each update.
        _state.asFlow().first { it is State.Unloaded }

        // Returns without reloading if the pending reload has been cleared in the meantime.
        val reloadState = pendingReload ?: return
        pendingReload = null
        (_state.value as? State.Unloaded)?.let {
            // An unload triggered as a close, such as from onCleared, is not turned back into a
            // reload.
            if (!it.closePage) {
                _pageProperties.value = reloadState.properties
                _state.value = State.ReadyToLoad(reloadState.pageKey)
            }
        }
    }

    /**
     * Reads the page from the repository on the calling thread. Both lists are empty when there is
     * no page or when the page type cannot configure that setting.
     */
    fun computeBackgroundSettingsUIState(pageKey: PageKey?): BackgroundSettingsUIState {
        val pageModel = pageKey?.let { repository.getPage(it) }
        val backgroundPattern = pageModel?.backgroundPattern
        val color = pageModel?.let { it.backgroundColor.opaque } ?: 0
        // indexOf gives -1 when the opaque color is not in the palette, and then no color entry is
        // marked selected.
        val colorIndex = LIGHT_BACKGROUND_COLORS.indexOf(color)
        val pageType = pageModel?.pageType

        // Color UI
        val pageBackgroundColors = if (pageKey != null && pageType != null) {
            if (!PageController.canConfigureBackgroundColor(Page.contentType(pageType))) {
                listOf()
            } else {
                // Each palette entry is shown with its resolved color and is marked selected when
                // its index equals colorIndex.
                LIGHT_BACKGROUND_COLORS.toUIModel(colorIndex)
            }
        } else {
            listOf()
        }

        // Pattern UI
        val pageBackgroundPatterns = if (pageKey != null && pageType != null) {
            if (!PageController.canConfigureBackgroundPattern(Page.contentType(pageType))) {
                listOf()
            } else {
                // A pattern is marked selected when it equals the page's stored pattern; every
                // pattern is unselected when there is no page model.
                BACKGROUND_PATTERNS.map { pattern ->
                    PageBackgroundPattern(pattern, (backgroundPattern == pattern))
                }
            }
        } else {
            listOf()
        }

        return BackgroundSettingsUIState(pageBackgroundColors, pageBackgroundPatterns)
    }

    /**
     * Returns without effect when no page is open, the type is unknown, or the type cannot
     * configure a pattern.
     */
    fun setBackgroundPattern(pattern: BackgroundPattern) {
        val pageKey = openPageKey ?: return
        val pageType = openPageProperties.pageType ?: return

        val pageContentType = Page.contentType(pageType)
        if (!PageController.canConfigureBackgroundPattern(pageContentType)) return

        viewModelScope.launch(mainDispatcher) {
            // The repository write runs on workDispatcher. The redraw and the UI refresh follow on
            // the main dispatcher, after the write has finished.
            withContext(workDispatcher) {
                applyBackgroundPattern(pageKey, pattern)
            }
            getPageController()?.use { it.getRenderer()?.use { renderer -> renderer.forceRedraw() } }
            _backgroundSettingsUIState.value = computeBackgroundSettingsUIState(pageKey)
        }
    }

    /**
     * The color is written to the repository on the calling thread. The theme is rebuilt with the
     * current tint and dark mode, and applied only if a controller is loaded.
     */
    fun setBackgroundColor(@ColorInt color: Int) {
        val pageKey = openPageKey ?: return
        val pageType = openPageProperties.pageType ?: return

        val pageContentType = Page.contentType(pageType)
        if (!PageController.canConfigureBackgroundColor(pageContentType)) return

        repository.setBackgroundColor(pageKey, color)

        val theme = NeboCustomTheme.getCustomTheme(tintColor, color, darkMode)
        getPageController()?.use { it.setTheme(theme, false) }
    }

    /**
     * Compares each palette entry with the selected index, so -1 leaves every entry unselected.
     */
    private fun List<Int>.toUIModel(selectedIndex: Int): List<PageBackgroundColor> =
        mapIndexed { index, color: Int ->
            val opaqueColor = color.opaque
            PageBackgroundColor(opaqueColor, resolveBackgroundColor(opaqueColor, darkMode), index == selectedIndex)
        }

    /**
     * Besides tagging the page, this detaches the zoom controller, which marks zoom as not ready.
     */
    fun tagCorruptionInfoPage(reason: String, message: String) {
        openPageKey?.let {
            repository.tagCorruptionInfoPage(it, reason, message)
        }
        setZoomController(null)
    }

    /**
     * Same flow as tagCorruptionInfoPage, for the warning level.
     */
    fun tagCorruptionWarningInfoPage(reason: String, message: String) {
        openPageKey?.let {
            repository.tagCorruptionWarningInfoPage(it, reason, message)
        }
        setZoomController(null)
    }

    /**
     * Validates against the dictionary's existing labels. A null word is passed to checkInput
     * unchanged.
     */
    fun canLearnWord(word: String?): Boolean =
        checkInput(word, userDictionary.labels) is InputStatus.Valid

    /**
     * The removal happens asynchronously through edit, which then stores the dictionary.
     */
    fun forgetWord(word: String) { edit(userDictionary) { it.removeLabel(word) } }

    /**
     * The result reflects validation only. The dictionary edit is still queued when true is
     * returned.
     */
    fun learnWord(word: String): Boolean =
        checkInput(word).let {
            if (it == InputStatus.Valid) {
                edit(userDictionary) { dict -> dict.addLabel(word) }
                true
            } else {
                false
            }
        }

    /**
     * Edits the user dictionary asynchronously, then saves it.
     */
    private fun edit(dictionaryToEdit: UserDictionary, editAction: (UserDictionary) -> Unit) {
        // The edit runs on the dictionary dispatcher, which is a single thread by default, so
        // concurrent edits are serialized.
        viewModelScope.launch(mainDispatcher) {
            withContext(userDictionaryDispatcher) {
                editAction(dictionaryToEdit)
            }

            // When the native pointer is zero, the edit stays in memory and is not stored.
            userDictionaryNewNativeRef?.let { workingDictionary ->
                @OptIn(DelicateCoroutinesApi::class)
                GlobalScope.launch(userDictionaryDispatcher) {
                    workingDictionary.use {
                        it.store()
                        ReloadUserDictionaryTask(this@PageViewModel, it)()
                    }
                }
            }
        }
    }

    fun timeConsumingAction(action: () -> Unit) {
        // The flag is set synchronously before the launch, so a second call made right after this
        // one is dropped.
        if (isTimeConsumingActionOngoing) return // another action is running
        isTimeConsumingActionOngoing = true
        viewModelScope.launch(mainDispatcher) {
            _activityIndicator.value = true
            try {
                // The action runs on workDispatcher. The finally block resets the indicator and
                // the flag even if the action throws.
                withContext(workDispatcher) {
                    action.invoke()
                }
            } finally {
                _activityIndicator.value = false
                isTimeConsumingActionOngoing = false
            }
        }
    }

    /**
     * The controller reference is obtained inside the work block. If nothing is loaded when it
     * runs, the action does nothing.
     */
    private fun timeConsumingPageControllerAction(action: (PageController) -> Unit) =
        timeConsumingAction { getPageController()?.use(action) }

    fun undo() {
        timeConsumingPageControllerAction { it.undo() }
    }

    fun redo() {
        timeConsumingPageControllerAction { it.redo() }
    }

    /**
     * use is inline, so the return leaves clearAll while use still releases the reference.
     */
    fun clearAll() {
        getPageController()?.use {
            if (!it.hasContentToClear()) return
        }
        timeConsumingPageControllerAction { it.clear() }
    }

    /**
     * Same early exit as clearAll, for pages that have no content to typeset.
     */
    fun convertAll() {
        getPageController()?.use {
            if (!it.hasContentToTypeset()) return
        }
        timeConsumingPageControllerAction { it.convert() }
    }

    fun isSpaceManagementAvailableAt(pointerInfo: PointerInfo): Boolean =
        getPageController()?.use { it.isSpaceManagementActivable(pointerInfo) } ?: false

    fun getAvailableBlockTypesAt(x: Float, y: Float): List<String> =
        getPageController()?.use { it.getSupportedAddBlockTypesAt(x, y) } ?: listOf()

    fun convertSelection() {
        getPageController()?.use { it.convertSelection() }
    }

    /**
     * require throws IllegalArgumentException for a block type the page does not support. The
     * returned block reference is deleted immediately.
     */
    fun addBlock(blockType: String) {
        getPageController()?.use { pageController ->
            require(pageController.getSupportedAddBlockTypes().contains(blockType)) {
                "Unsupported block type $blockType"
            }
            pageController.createBlock(blockType)?.let { box -> box.delete() }
        }
    }

    /**
     * Unlike addBlock, an unsupported type at this position is ignored silently.
     */
    fun addBlockAt(blockType: String, x: Float, y: Float) {
        getPageController()?.use { pageController ->
            if (!pageController.getSupportedAddBlockTypesAt(x, y).contains(blockType)) return
            pageController.createBlock(Point(x , y), blockType)?.let { it.delete() }
        }
    }

    /**
     * Only JPEG and PNG are accepted; addImage turns any other type into an Error state.
     */
    private fun canHandleImageMimeType(mimeType: String): Boolean = when (mimeType) {
        "image/jpeg", "image/png" -> true
        else -> false
    }

    @JvmOverloads
    fun addImage(
        uri: Uri,
        addFn: (File, String) -> Unit,
        deleteFn: (File) -> Unit = { it.delete() }
    ) {
        // Each assignment is made on the main dispatcher, so observers see Importing, then Success
        // or Error, then Idle, in that order.
        viewModelScope.launch {
            _imageImportState.value = ImageImportState.Importing(uri)

            _imageImportState.value = try {
                // The import runs on the IO dispatcher and returns the file together with its MIME
                // type.
                val (imageFile, mimeType) = withContext(Dispatchers.IO) { imageImporter.importImage(uri) }

                // A missing file throws before the inner try, so deleteFn is not called for it.
                if (!imageFile.isFile) throw IllegalArgumentException("$imageFile does not exist")

                try {
                    if (!canHandleImageMimeType(mimeType)) {
                        throw IllegalArgumentException("unsupported mime type $mimeType")
                    }

                    addFn(imageFile, mimeType)

                    ImageImportState.Success(uri, mimeType)
                } finally {
                    // The imported file is deleted after addFn, or after the MIME check fails, so
                    // nothing is left behind in either case.
                    deleteFn(imageFile)
                }
            } catch (error: Exception) {
                // Any exception from the import, the checks or addFn becomes an Error state
                // carrying the uri.
                ImageImportState.Error(uri, error)
            }

            _imageImportState.value = ImageImportState.Idle
        }
    }

    /**
     * Uses the default deleteFn, which deletes the imported file.
     */
    fun addImage(uri: Uri) {
        addImage(
            uri,
            addFn = { f, m ->
                addImage(f.absolutePath, m)
            }
        )
    }

    fun addImage(path: String, mimeType: String) {
        getPageController()?.use { it.addImage(path, mimeType) }
    }

    /**
     * Same import flow as addImage, but the object is placed at the given position.
     */
    fun addImageAt(
        uri: Uri,
        x: Float,
        y: Float
    ) =
        addImage(
            uri,
            addFn = { file, mime ->
                addImageAt(file, x, y, mime)
            }
        )

    fun addImageAt(
        imageFile: File,
        x: Float,
        y: Float,
        mimeType: String
    ) {
        getPageController()?.use {
            it.importObjectAt(imageFile.absolutePath, mimeType, Point(x , y))
        }
    }

    fun replaceSelectedImage(path: String, mimeType: String) {
        getPageController()?.use { it.replaceSelectedImage(path, mimeType) }
    }

    /**
     * Space management starts only where the controller reports that it can be activated for this
     * pointer.
     */
    fun spaceManagementAt(pointerInfo: PointerInfo) {
        getPageController()?.use {
            if (it.isSpaceManagementActivable(pointerInfo)) {
                it.spaceManagement(pointerInfo)
            }
        }
    }

    /**
     * Requires a loaded page as well as clipboard content.
     */
    fun canPaste(): Boolean = _state.value.let {
        it is State.Loaded && clipboard.canPaste()
    }

    /**
     * A cursor or an inline selection receives an inline paste. Otherwise the selection is
     * released and a paste point is chosen in page units, then mapped through the view transform
     * before pasteAt2 is called.
     */
    fun paste() {
        timeConsumingPageControllerAction { controller ->
            fun viewportCenterMm(controller: PageController): Point {
                // Example: a viewport with xMin 10 and width 100 gives a center x of 60.
                val viewport = controller.viewport()
                return Point(
                    viewport.xMin + viewport.width / 2f,
                    viewport.yMin + viewport.height / 2f,
                )
            }

            val selectionState = controller.selectionState()
            val canInlinePaste = selectionState == SelectionState.CURSOR
                || selectionState.isInlineSelection()
            if (!canInlinePaste) {
                val hasSelection = controller.hasSelection()
                // The extent is read before releaseCurrentSelection, so the bounds of the released
                // selection are still available.
                val selectionExtent: Extent? = if (hasSelection) {
                    controller.selectionExtent()
                } else {
                    null
                }
                if (hasSelection) {
                    controller.releaseCurrentSelection()
                }
                val pastePoint = if (controller.pageType() == ContentTypes.TEXT_DOCUMENT) {
                    val grid = controller.getGrid()
                    when {
                        selectionExtent != null && selectionExtent.valid() && grid != null ->
                            Point(selectionExtent.xMax, grid.line(grid.lineIndexAt(selectionExtent.yMax) + 2))
                        // With no usable selection, the paste goes two lines below the content, at
                        // its left edge.
                        grid != null && controller.contentExtent().valid() -> {
                            val extent = controller.contentExtent()
                            Point(extent.xMin, grid.line(grid.lineIndexAt(extent.yMax) + 2))
                        }
                        else -> viewportCenterMm(controller)
                    }
                } else {
                    viewportCenterMm(controller)
                }
                // The view transform is released by use once the point has been mapped.
                controller.getViewTransform().use { viewTransform ->
                    val mappedPastePoint = viewTransform.map(pastePoint)
                    controller.pasteAt2(mappedPastePoint.x, mappedPastePoint.y)
                }
            } else {
                controller.paste()
            }
        }
    }

    fun pasteAt(x: Float, y: Float) {
        timeConsumingPageControllerAction { it.pasteAt2(x, y) }
    }

    /**
     * The controller's clipboard is temporarily replaced with the given text. The finally block
     * puts the injected clipboard back even if the paste throws.
     */
    fun pasteTextAt(text: String, x: Float, y: Float) {
        timeConsumingPageControllerAction {
            it.setNativeClipboard(TextClipboard(text))
            try {
                it.pasteAt2(x, y)
            } finally {
                it.setNativeClipboard(clipboard)
            }
        }
    }

    /**
     * Each list kind passes its own marker to listify; the checked list uses a box character.
     */
    fun selectionAsOrderedList() {
        getPageController()?.use { it.listify("1.", MenuType.EDIT_MENU) }
    }

    fun selectionAsUnorderedList() {
        getPageController()?.use { it.listify("\u2022", MenuType.EDIT_MENU) }
    }

    fun selectionAsCheckedList() {
        getPageController()?.use { it.listify("\u2610", MenuType.EDIT_MENU) }
    }

    fun selectionAsText() {
        getPageController()?.use { it.textify(MenuType.EDIT_MENU) }
    }

    /**
     * Indenting is the same as a tab key action.
     */
    fun indentSelection() = keyboardAction(KeyboardAction.TABULATION)

    /**
     * The tab action runs with the second modifier flag set, and then all flags are cleared, so
     * the modifier does not stay active.
     */
    fun unindentSelection() {
        getPageController()?.use { pageController ->
            pageController.updateKeyboardModifiers(false, true, false)
            pageController.keyboardAction(KeyboardAction.TABULATION)
            pageController.updateKeyboardModifiers(false, false, false)
        }
    }

    fun copySelection() {
        getPageController()?.use { pageController ->
            if (pageController.hasSelection()) {
                pageController.copy()
            }
        }
    }

    fun copyAs(contentType: String) {
        timeConsumingPageControllerAction { it.copyAs(contentType) }
    }

    fun cutSelection() {
        // A null result, meaning no loaded page, returns at once. The selection check runs on the
        // calling thread, and the cut itself runs later on the work dispatcher.
        val hasSelection = getPageController()?.use { it.hasSelection() } ?: return
        if (hasSelection) {
            timeConsumingPageControllerAction { it.cut() }
        }
    }

    /**
     * Returns true only when there was a selection to remove.
     */
    fun deleteSelection(): Boolean = getPageController()?.use { pageController ->
        if (pageController.hasSelection()) {
            pageController.remove()
            true
        } else {
            false
        }
    } ?: false

    /**
     * Text documents always give false; for other pages, a cursor or an inline selection gives
     * true.
     */
    fun isInCursorOrInlineSelectionContext(): Boolean =
        getPageController()?.use { pageController ->
            if (pageController.pageType() == ContentTypes.TEXT_DOCUMENT) {
                return false
            }
            when (val selectionState = pageController.selectionState()) {
                SelectionState.CURSOR -> true
                else -> selectionState.isInlineSelection()
            }
        } ?: false

    /**
     * Selects everything by drawing a closed lasso stroke around the content. The content extent
     * is inset by the negated 5 mm margin, mapped to view coordinates, and traced from the
     * top-left corner clockwise back to the start. An invalid extent selects nothing.
     */
    fun selectAll() {
        timeConsumingPageControllerAction { controller ->
            val contentExtent = controller.contentExtent()
            if (!contentExtent.valid()) return@timeConsumingPageControllerAction
            controller.getViewTransform().use { viewTransform ->
                val viewportExtent = viewTransform.map(
                    contentExtent.inset(-SELECT_ALL_MARGIN_MM, -SELECT_ALL_MARGIN_MM),
                )

                // The tool is switched to Lasso for the stroke and is not changed back by this
                // method.
                controller.setTool(ToolType.Lasso)
                // The synthetic stroke uses the pen pointer type when the active pen is on, and
                // touch otherwise.
                val pointerType = if (controller.isActivePenEnabled()) {
                    PointerType.PEN
                } else {
                    PointerType.TOUCH
                }
                controller.penDown(
                    PointerInfo(
                        viewportExtent.xMin,
                        viewportExtent.yMin,
                        System.currentTimeMillis(),
                        1f,
                        pointerType,
                    ),
                )
                controller.penMove(
                    PointerInfo(
                        viewportExtent.xMax,
                        viewportExtent.yMin,
                        System.currentTimeMillis(),
                        1f,
                        pointerType,
                    ),
                )
                controller.penMove(
                    PointerInfo(
                        viewportExtent.xMax,
                        viewportExtent.yMax,
                        System.currentTimeMillis(),
                        1f,
                        pointerType,
                    ),
                )
                controller.penMove(
                    PointerInfo(
                        viewportExtent.xMin,
                        viewportExtent.yMax,
                        System.currentTimeMillis(),
                        1f,
                        pointerType,
                    ),
                )
                controller.penMove(
                    PointerInfo(
                        viewportExtent.xMin,
                        viewportExtent.yMin,
                        System.currentTimeMillis(),
                        1f,
                        pointerType,
                    ),
                )
                controller.penUp(
                    PointerInfo(
                        viewportExtent.xMin,
                        viewportExtent.yMin,
                        System.currentTimeMillis(),
                        1f,
                        pointerType,
                    ),
                )
                // Waits until the controller is idle so that the selection exists before resize is
                // called.
                controller.waitForIdle()
                controller.resize()
            }
        }
    }

    /**
     * Reports whether a selection existed; it removes it when there was one.
     */
    fun deleteSelectionIfAny(): Boolean = getPageController()?.use { pageController ->
        val hasSelection = pageController.hasSelection()
        if (hasSelection) pageController.remove()
        hasSelection
    } ?: false

    private fun keyboardAction(keyboardAction: KeyboardAction) {
        getPageController()?.use { it.keyboardAction(keyboardAction) }
    }

    fun emboldenSelection() = keyboardAction(KeyboardAction.BOLD)

    fun underlineSelection() = keyboardAction(KeyboardAction.UNDERLINE)

    fun doubleUnderlineSelection() = keyboardAction(KeyboardAction.DOUBLE_UNDERLINE)

    fun strikeThrough() = keyboardAction(KeyboardAction.STRIKE_THROUGH)

    fun highlightSelection() = keyboardAction(KeyboardAction.HIGHLIGHT)

    /**
     * Each of these queries returns false when no page is loaded.
     */
    fun canConvertInlineSelection(): Boolean = getPageController()?.use { it.isConvertActionAllowed() } ?: false

    fun hasFreeformAlignmentGuides(): Boolean = getPageController()?.use { it.getFreeformAlignmentGuides() } ?: false

    /**
     * The preference is persisted first, so later loads pick it up in loadPage, and then it is
     * applied to the current controller if there is one.
     */
    fun setFreeformAlignmentGuides(enable: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(getApplication<Application>()).edit {
            putBoolean(FREEFORM_ALIGNMENT_GUIDES_KEY, enable)
        }
        getPageController()?.use { it.enableFreeformAligmentGuides(enable) }
    }

    /**
     * Toggles the show-keyboard-on-tap setting and applies it to the page controller.
     */
    fun toggleInteractionsToShowKeyboard() {
        // Reads and flips the value through NeboKeyboardSettings, then passes the new value to the
        // controller.
        val showKeyboard = NeboKeyboardSettings.settings(getApplication()).showKeyboardOnTap
        NeboKeyboardSettings.settings(getApplication()).showKeyboardOnTap = !showKeyboard
        getPageController()?.use { it.enableTapInteractionsToShowKeyboard(!showKeyboard) }
    }

    fun canIndentInlineSelection(): Boolean =
        getPageController()?.use { it.isIndentActionAllowed() } ?: false


    /**
     * A non-null controller is stored. When the zoom panel applies, a zoom listener is installed
     * and the state becomes ready with the current factor; otherwise the state goes back to
     * defaults. Null detaches the stored controller's listener and only marks the state not ready.
     */
    fun setZoomController(controller: EditingController.ZoomController?) {
        val newZoomState =
            if (controller != null) {
                zoomController = controller
                if (showZoomPanel) {
                    controller.setZoomChangedListener { newZoom, reset ->
                        viewModelScope.launch(mainDispatcher) { updateZoomState(newZoom, reset) }
                    }
                    with(currentZoomState) {
                        copy(ready = true, factor = controller.currentZoom())
                    }
                } else {
                    ZoomState()
                }
            } else {
                zoomController?.setZoomChangedListener(null)
                zoomController = null
                with(currentZoomState) { copy(ready = false) }
            }

        // Posted to the main dispatcher because this may be called from threads other than main.
        viewModelScope.launch(mainDispatcher) {
            _zoom.value = newZoomState
        }
    }

    /**
     * While zoom is locked this returns false and sets notifyLocked so that the UI can tell the
     * user. zoomLockedNotificationTakenIntoAccount clears the flag again.
     */
    fun checkZoomNotLocked(): Boolean =
        if (currentZoomState.locked) {
            viewModelScope.launch(mainDispatcher) {
                _zoom.value = currentZoomState.copy(notifyLocked = true)
            }
            false
        } else {
            true
        }

    fun zoom(zoomFactor: Float) {
        // Zooms to the given factor, using the center as reference.
        if (checkZoomNotLocked()) zoomController?.zoom(zoomFactor, DEFAULT_ZOOM_FROM_REFERENCE, false)
    }

    fun zoomIn() {
        if (checkZoomNotLocked()) zoomController?.zoomIn()
    }

    fun zoomOut() {
        if (checkZoomNotLocked()) zoomController?.zoomOut()
    }

    /**
     * The current state is read when the coroutine runs, so two quick toggles both take effect.
     */
    fun toggleLockZoom() {
        viewModelScope.launch(mainDispatcher) {
            _zoom.value = currentZoomState.copy(locked = !currentZoomState.locked)
        }
    }

    /**
     * Posts only when a lock notification is pending, to avoid an extra emission.
     */
    fun zoomLockedNotificationTakenIntoAccount() {
        if (currentZoomState.notifyLocked) {
            viewModelScope.launch(mainDispatcher) {
                _zoom.value = currentZoomState.copy(notifyLocked = false)
            }
        }
    }

    /**
     * Refreshes the capabilities straight away, since they depend on the newly attached
     * controller.
     */
    fun registerPageStateListener(pageController: PageController) {
        pageController.addPageStateListener(onPageStateChange)
        refreshMenuCapabilities()
    }

    fun unregisterPageStateListener(pageController: PageController) {
        pageController.removePageStateListener(onPageStateChange)
    }

    /**
     * Keeps the dialog's context and only hides it; a missing value is replaced by the default
     * state.
     */
    fun hideFreemiumLimitationDialog() {
        viewModelScope.launch(mainDispatcher) {
            val current = _showFreemiumLimitation.value
            _showFreemiumLimitation.value = current?.copy(show = false) ?: FreemiumLimitationDialogState()
        }
    }

    /**
     * An empty list unlocks conversion gestures. Otherwise on-hold and scratch are locked for the
     * diagram, text-document, raw-content and PDF types, and using them triggers the
     * locked-gesture messages handled by freemiumGestureListener.
     */
    private fun setConversionEnabled(enabled: Boolean) {
        val prop = if (enabled) "[]" else "[on-hold,scratch]"
        getPageController()?.use { controller ->
            controller.setProperty("diagram.gesture.feature-lock", prop)
            controller.setProperty(
                "text-document.gesture.feature-lock",
                prop
            )
            controller.setProperty("raw-content.gesture.feature-lock", prop)
            controller.setProperty("pdf.gesture.feature-lock", prop)
        }
    }

    /**
     * By default the dialog is hidden and its context is UNKNOWN_ERROR.
     */
    data class FreemiumLimitationDialogState(
        val show: Boolean = false,
        val context: MessageIdentifier = MessageIdentifier.UNKNOWN_ERROR
    )

    data class PageState(val canUndo: Boolean = false, val canRedo: Boolean = false, val hasContent: Boolean = false) {
        /**
         * When hasContent is true, the third entry is an empty string; the separator before it
         * leaves a trailing space that trimEnd removes.
         */
        override fun toString(): String = listOf(
            if (canUndo) "\u2190" else "\u219A",
            if (canRedo) "\u2192" else "\u219B",
            if (hasContent) "" else "\u2205"
        ).joinToString(separator = " ").trimEnd()
    }

    /**
     * Filled by MenuCapabilitiesCollector; before the first refresh, every flag is false and the
     * set is empty.
     */
    data class MenuCapabilities(
        val isTypesetAvailable: Boolean = false,
        val addBlockTypes: Set<String> = emptySet(),
        val hasContentToClear: Boolean = false,
        val hasContentToTypeset: Boolean = false,
        val isClearAllAvailable: Boolean = false,
        val isClearAllAnnotationsAvailable: Boolean = false,
        val canExport: Boolean = false
    )

    sealed class ActionMenuState {
        data object Closed : ActionMenuState()
        /**
         * Holds the entries, the input and menu points, and the callback received from the
         * controller's action menu listener.
         */
        data class Opened(
            val actionMenuEntries: List<ActionMenuEntry>,
            val inputPoint: Point?,
            val menuPoint: Point?,
            val callback: ActionMenuCallback?
        ) : ActionMenuState()
    }

    companion object {
        /**
         * One executor thread is shared by every instance, so dictionary edits and stores are
         * serialized across all pages.
         */
        private val sharedUserDictionaryDispatcher: CoroutineDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * Key in the default shared preferences for the alignment-guide setting, read in loadPage
         * and written by setFreeformAlignmentGuides.
         */
        private const val FREEFORM_ALIGNMENT_GUIDES_KEY = "FREEFORM_ALIGNMENT_GUIDES_KEY"
        private const val PREF_CONVERT_AS_TEXT_OR_MATH_PDF = "pdf.convert-as-menu"
        private const val PREF_CONVERT_AS_TEXT_OR_MATH_RAW_CONTENT = "convert-as-menu"
        private const val PREF_INTERACTIVITY_STRIKE_THROUGH_DOCUMENT_KEY = "gesture.strike-through.behavior"
        /**
         * Same text as the document key; optionContext adds the raw-content prefix to keep the two
         * apart.
         */
        private const val PREF_INTERACTIVITY_STRIKE_THROUGH_NOTE_KEY = "gesture.strike-through.behavior"
        private const val PREF_INTERACTIVITY_STRIKE_THROUGH_PDF_KEY = "pdf.gesture.strike-through.behavior"
        private const val PREF_INTERACTIVITY_UNDERLINE_WORDS_DOCUMENT_KEY = "gesture.underlines.behavior"
        private const val PREF_INTERACTIVITY_UNDERLINE_WORDS_NOTE_KEY = "gesture.underlines.behavior"
        private const val PREF_INTERACTIVITY_UNDERLINE_WORDS_PDF_KEY = "pdf.gesture.underlines.behavior"
        private const val PREF_MATH_EARLY_ACCESS_FEATURE_KEY = "mathbonus.enable"
        private const val PREF_PDF_AI_QUIZ = "pdf.ai.quiz.enable"
        private const val PREF_PDF_EARLY_ACCESS_FEATURE_KEY = "pdf.pdf-bonus"
        private const val PREF_PDF_ZOOM_WHOLE_PAGE = "pdf.fullpage.zoomout"
        private const val PREF_RAW_CONTENT_AI_QUIZ = "raw-content.ai.quiz.enable"
        private const val PREF_SHAPE_EARLY_ACCESS_FEATURE_KEY = "shapebonus.enable"
        private const val PREF_TEXT_AI_QUIZ = "text.ai.quiz.enable"
        private const val PREF_TEXT_DOCUMENT_CONTENT_AI_QUIZ = "text-document.ai.quiz.enable"

        /**
         * The margin, in millimetres, that selectAll adds around the content.
         */
        private const val SELECT_ALL_MARGIN_MM = 5f
        /**
         * Applied to every controller in loadPage.
         */
        private val CLIPBOARD_CONFIGURATION = ClipboardConfiguration().apply {
            setExportImage(false)
            setExportHeader(false)
            setSaveInsteadOfSaveToTemp(true)
        }
        /**
         * The zoom method zooms from the center.
         */
        private val DEFAULT_ZOOM_FROM_REFERENCE =
            DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER
    }
}
