/*
 * Runs the note editor screen. It opens the note whose serialized page key is in the launch
 * intent, builds or reuses a paginated container for it, and shows its pages as PageFragments in a
 * ViewPager2, together with the pen toolbar, search bar, banners, zoom indicator and an optional
 * Compose AI pane. State lives in ViewModels. onCreate wires LiveData observers that turn their
 * state into view updates, while fragments and dialogs report back through the callback interfaces
 * and fragment-result keys handled here. Every way of leaving the screen goes through
 * saveStateBeforeLeaving first, which resets crash tracking and sets the activity result.
 */
package com.evtatec.nebo.editing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.gesture.GestureOverlayView
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.forEach
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evtatec.android.utils.ComposeViewManager
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.clearLastHoveredView
import com.evtatec.android.utils.locationInWindow
import com.evtatec.android.utils.isCtrlShortcut
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.atk.core.PointerInfo
import com.evtatec.atk.core.SelectionState
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.nebo.HapticFeedbackManagerFactoryImpl
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.ai.AIAnalyticsOrigin
import com.evtatec.nebo.ai.AIExplainTrigger
import com.evtatec.nebo.ai.AISummarizeTrigger
import com.evtatec.nebo.ai.domain.AIContainerEvent
import com.evtatec.nebo.ai.presentation.AIExplainViewModel
import com.evtatec.nebo.ai.presentation.AIQuizViewModel
import com.evtatec.nebo.ai.presentation.AISummarizeViewModel
import com.evtatec.nebo.ai.presentation.QuizMode
import com.evtatec.nebo.ai.presentation.compose.AIContainerPane
import com.evtatec.nebo.ai.presentation.compose.AIContainerViewModel
import com.evtatec.nebo.ai.presentation.compose.AIMode
import com.evtatec.nebo.ai.presentation.compose.AiTextSelection
import com.evtatec.nebo.ai.presentation.compose.TextSelectionProvider
import com.evtatec.nebo.ai.presentation.compose.UserDataProvider
import com.evtatec.nebo.analytics.firebase.LoginOrigin
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.banner.Banner
import com.evtatec.nebo.banner.BannerLayout
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.banner.Type
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.utils.FeatureHelper
import com.evtatec.nebo.common.utils.cleanName
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.common.utils.fixedDisplayMetrics
import com.evtatec.nebo.common.view.LanguagePill
import com.evtatec.nebo.crash.ICrashCountState
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.discoverability.ui.compose.TooltipComposableProviderImpl
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView
import com.evtatec.nebo.editing.search.SearchHitNavState
import com.evtatec.nebo.editing.search.SearchPageState
import com.evtatec.nebo.editing.search.SearchPageViewModel
import com.evtatec.nebo.editing.zoom.ZoomIndicatorView
import com.evtatec.nebo.events.OnUpdatePrivacyPolicyNeededEvent
import com.evtatec.nebo.export.ExportDialog
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.freemium.FreemiumLimitationDialog
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.freemium.originForAnalytics
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.TechnicalLoggerExt.logAction
import com.evtatec.nebo.log.TechnicalLoggerExt.logPageDetails
import com.evtatec.nebo.log.logPageDetails
import com.evtatec.nebo.log.setNoteKeyValues
import com.evtatec.nebo.note.dialogs.ui.NoteNameDialog
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.nebo.penpanel.ToolbarViewModelFactory
import com.evtatec.nebo.print.NotePdfMaker
import com.evtatec.nebo.print.NotePrintDocumentAdapter
import com.evtatec.nebo.print.NotePrintPdfSource
import com.evtatec.nebo.purchase.PaywallDialog
import com.evtatec.nebo.purchase.PaywallViewModel
import com.evtatec.nebo.search.HistoryAdapter
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.nebo.sso.ui.login.getLoginActivityIntent
import com.evtatec.nebo.ui.compose.NativeSignInDialog
import com.evtatec.nebo.utils.EarlyAccessFeature
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import com.evtatec.nebo.utils.Session
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.dms.DMSSyncState
import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager
import com.evtatec.snt.dms.PageType
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Hosts the page editor, its toolbar and the AI panels. The AI panels read page text through
 * aiTextSelectionProvider, and only a notebook container supports whole-note text export and
 * conflict dialogs.
 *
 * The note is either a self-contained page or a container of child pages shown in a ViewPager2.
 * Listeners and receivers are attached in onStart and detached in onStop, so they are active only
 * while the screen is visible.
 */
class EditingActivity :
    NeboBaseActivity(),
    PageFragment.Callback,
    IHelpUsConsumer,
    PageFragment.INotificationBannerCallback,
    PageFragment.IZoomCallback,
    PenFragment.Callback {
    companion object {
        /**
         * Intent extra that holds the serialized PageKey. onCreate reads the same key string and
         * throws IllegalStateException when the extra is absent, so every launch needs a non-null,
         * serializable key.
         */
        const val PAGE_KEY_ARGUMENT = "EditingActivity:PAGE_KEY_ARGUMENT"

        /**
         * Intent extra that holds the note content type. onCreate throws when it is absent, and
         * the ToolbarViewModel factory and the PenFragment both need it.
         */
        const val PAGE_CONTENT_TYPE_ARGUMENT = "EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT"

        /**
         * TAG must stay a const val, because the const banner ids below interpolate it.
         */
        const val TAG = "EditingActivity"

        private const val BANNER_ID_CORRUPTED_PAGE = "$TAG.BANNER_ID_CORRUPTED_PAGE"

        private const val BANNER_ID_KNOWLEDGE_BASE = "$TAG.BANNER_ID_KNOWLEDGE_BASE"

        /**
         * Result codes that the page fragment hands to onFinish or onForceFinish, which pass them
         * on through setResult.
         */
        const val CRASHED_AT_LOAD_PAGE_RESULT_CODE = 41

        const val CORRUPTED_PAGE_RESULT_CODE = 40

        const val CLOSE_PAGE_FORCED_CODE = 42

        /**
         * Crash-log key and values that the page-item-limit branch of onShowNotificationBanner
         * writes with logger.setKeyValue on each limit message.
         */
        private const val LONG_PAGE_ANALYTICS_KEY = "long_page_limit"

        private const val LONG_PAGE_ANALYTICS_VALUE_OK = "OK"

        private const val LONG_PAGE_ANALYTICS_VALUE_SOFT = "soft reached"

        private const val LONG_PAGE_ANALYTICS_VALUE_HARD = "hard reached"

        /**
         * The soft and hard ids end with a dash so that a page id can be appended, which gives one
         * banner per page. The banner code below builds the same strings from literals, and
         * onPageReady removes them from the blacklist, so all three places have to produce
         * identical ids.
         */
        private const val BANNER_ID_LONG_PAGE_SOFT_LIMIT_REACHED =
            "$TAG.PAGE_ITEM_SOFT_LIMIT_REACHED-"

        private const val BANNER_ID_LONG_PAGE_HARD_LIMIT_REACHED =
            "$TAG.PAGE_ITEM_HARD_LIMIT_REACHED-"

        private const val BANNER_ID_MATH_BLOCK_LIMIT_REACHED =
            "$TAG.BANNER_ID_MATH_BLOCK_LIMIT_REACHED-"

        private const val BANNER_ID_TRANSIENT = "$TAG.BANNER_ID_TRANSIENT-"

        /**
         * Builds the launch intent. A null pageKey, a key whose serialize() yields null, or a null
         * contentType leaves that extra out. onCreate then fails with an exception, so callers
         * that open the editor must supply both.
         */
        @JvmStatic
        fun getPageIntent(
            context: Context,
            pageKey: PageKey?,
            contentType: String?
        ): Intent {
            val intent = Intent(context, EditingActivity::class.java)
            pageKey?.serialize()?.also { serialized ->
                intent.putExtra(PAGE_KEY_ARGUMENT, serialized)
            }

            contentType?.also {
                intent.putExtra(PAGE_CONTENT_TYPE_ARGUMENT, it)
            }

            return intent
        }

        @Deprecated("Only used for setResult without contentType information. We should store content type and give it to `getPageIntent()`.")
        private fun getResultPageIntent(context: Context, pageKey: PageKey?): Intent {
            return getPageIntent(context, pageKey, null)
        }

    }

    // Toolbar
    private lateinit var toolbar: MaterialToolbar

    /**
     * Set near the end of onCreate. The observers registered earlier in onCreate reference it, but
     * LiveData delivers values only once the activity is started, so it is initialized by the time
     * they run.
     */
    private lateinit var hapticFeedbackManager: HapticFeedbackManager

    /**
     * Created and registered in onStart and unregistered in onStop, so it is null before the first
     * onStart. onKeyDown asks it first whether a key event is a stylus double tap.
     */
    private var stylusDoubleTapReceiver: StylusDoubleTapReceiver? = null

    /**
     * Compose host for the freemium limitation dialog, found in onCreate. The freemium
     * dialog-state observer replaces its content on each update.
     */
    private var composeDialogHost: ComposeView? = null

    /**
     * Compose host for the paywall. onShowPaywall sets its content.
     */
    private var paywallView: ComposeView? = null

    private var discoverabilityTooltip: ComposeView? = null

    // Search panel views
    private lateinit var searchResultsToolbar: View

    private lateinit var hitsSearchTextView: TextView

    private lateinit var navHitsSearchTextView: TextView

    /**
     * Text field inside the toolbar SearchView. setupSearch fills it in when the options menu is
     * created, so it stays null until then.
     */
    private var autoCompleteSearchView: SearchView.SearchAutoComplete? = null

    private lateinit var searchPreviousButton: View

    private lateinit var searchNextButton: View

    private lateinit var searchProgress: View

    // region View elements
    private lateinit var bannerLayout: BannerLayout

    private lateinit var editingContentConstraintLayout: ConstraintLayout

    private lateinit var sidePanelGuideline: Guideline

    /**
     * Overlay above the pager that detects swipes. onCreate enables it only for a NotebookManager
     * container.
     */
    var swipeTouchOverlay: GestureOverlayView? = null

    /**
     * Set from the intent in onCreate. openNewPage replaces it for a self-contained note, and
     * export, print and menu checks all read it.
     */
    lateinit var openNoteKey: PageKey

    /**
     * Lazy so that the application is cast only on first use. An application that does not
     * implement TechnicalLoggerProvider makes that first use throw ClassCastException.
     */
    private val logger by lazy {
        (application as TechnicalLoggerProvider).provideTechnicalLogger()
    }

    private var penFragment: PenFragment? = null

    /**
     * Supplies sign-in facts to the AI container. It is attached in onStart and detached in
     * onStop. In retail mode requiresSignIn returns false, and otherwise true.
     */
    private val userDataProvider = object : UserDataProvider {
        override fun hasUser(): Boolean =
            (application as com.evtatec.nebo.sso.model.UserDataProvider.Provider).provideUserData().hasUser()

        override fun requiresSignIn(): Boolean {
            return !RetailMode.isEnabled
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. The result code is ignored: after the login activity
     * returns, success is judged only by whether a user now exists.
     */
    private val aiSignInActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (userDataProvider.hasUser()) {
                aiContainerViewModel.onSignInSuccess()
            } else {
                aiContainerViewModel.onSignInCancelled()
            }
        }

    /**
     * Gives the AI view models the text of the current page. Every method reads the PageController
     * of the fragment shown at the pager's current item, so the answers follow page swipes. The
     * provider is attached in onStart and cleared in onStop.
     */
    private val aiTextSelectionProvider = object : TextSelectionProvider {
        override fun hasSelection(): Boolean {
            // A regular selection counts first. Failing that, only an inline selection over PDF
            // content counts, so other inline selection types report false. With no controller the
            // result is false.
            var hasSelection: Boolean = pageController?.use {
                it.hasSelection()
            } ?: false

            if (!hasSelection) {
                val currentInlineSelectionTextType = pageFragment?.pageController?.currentInlineSelectionTextType()
                hasSelection = currentInlineSelectionTextType == PageController.InlineSelectionTextType.PDF_CONTENT
            }

            return hasSelection
        }

        override fun getPageTextSelection(): AiTextSelection {
            var selectionText = ""
            var origin: AIAnalyticsOrigin? = null
            var pageContentType = ""

            // With no controller loaded, the result has empty text, an empty selection type and a
            // null origin. The context field is always empty here.
            pageController?.use {
                selectionText = it.exportCurrentSelectionToText()
                origin = getAIAnalyticsOrigin(it)
                pageContentType = getAIAnalyticsSelectionType(it)
            }

            return AiTextSelection(
                selectedText = selectionText,
                context = "",
                selectionType = pageContentType,
                pageType = origin
            )
        }

        // Text of several pages joined with blank lines. PDFs are read from the controller's child
        // pages, and notebooks through an export controller. Any other container type yields an
        // empty string, as does a missing controller.
        override fun getAllPagesText(childPageIds: List<String>?): AiTextSelection {
            var pageContentOrigin: AIAnalyticsOrigin? = null
            val pageText = pageController?.use {
                pageContentOrigin = getAIAnalyticsOrigin(it)
                // The filter keeps the order of childPageList, not of the requested ids, and ids
                // that match no child page are dropped. For example, ids [b, a] over child pages
                // [a, b, c] give the text of a, then b. A null id list means every child page.
                if (isPdfContext()) {
                    val childPages = childPageIds?.let { list ->
                        it.childPageList.filter { childPage -> childPage.id in list }
                    } ?: it.childPageList
                    childPages.joinToString("\n\n") { spec -> it.getChildPageText(spec.id, false) }
                } else {
                    // A non-notebook container makes the use block return an empty string. Without
                    // ids, every notebook page is exported in container order.
                    val paginatedContainer = childPagesViewModel.paginatedContainer as? NotebookManager
                        ?: return@use ""
                    val pageKeys = (
                        childPageIds?.map { PageKey.createKeyFromUuid(it) }
                            ?: paginatedContainer.pages().map { PageKey.createKeyFromUuid(it.pageId) }
                        )
                    val context = this@EditingActivity
                    val displayMetrics = fixedDisplayMetrics
                    // The export controller renders with the fixed display metrics and the app
                    // cache directory. exportAllToText returns one string per exported page, and
                    // these are joined below.
                    val exportController = libraryRepository.createExportController(
                        pageKeys,
                        BlockRenderer(displayMetrics, context.application.cacheDir),
                        TypesetListener(displayMetrics),
                        ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi),
                        emptyList()
                    )
                    val exportText: List<String> = exportController.exportAllToText(null)
                    exportText.joinToString("\n\n")
                }
            } ?: ""
            return AiTextSelection(pageText, selectionType = "whole_pages", pageType = pageContentOrigin)
        }

        // Returns null only when there is no page controller. Otherwise it returns the selection
        // with its surrounding context, or falls back to the whole page.
        override fun textSelectionWithContext(): AiTextSelection? {
            val selectionTextSelection = pageController?.use {
                val origin = getAIAnalyticsOrigin(it)
                val selectionText: String
                val pageText: String
                val pageContentType: String

                if (hasSelection()) {
                    val textSelectionWithContext = it.textSelectionWithContext()
                    selectionText = textSelectionWithContext?.selectedText ?: ""
                    pageText = textSelectionWithContext?.context ?: ""
                    pageContentType = getAIAnalyticsSelectionType(it)
                } else {
                    // Without a selection, a PDF uses the text of the child page currently
                    // displayed, and any other page with content uses its raw text. In both cases
                    // the same text serves as selection and context. An empty page gives empty
                    // strings and an empty selection type.
                    if (it.pageType() == ContentTypes.PDF) {
                        selectionText = it.getChildPageText(it.childPageIdDisplayed, false)
                        pageText = selectionText
                        pageContentType = "whole_page"
                    } else if (it.hasContent()) {
                        selectionText = it.exportRawText(null)
                        pageText = selectionText
                        pageContentType = "whole_page"
                    } else {
                        selectionText = ""
                        pageText = selectionText
                        pageContentType = ""
                    }
                }

                AiTextSelection(
                    selectedText = selectionText,
                    context = pageText,
                    selectionType = pageContentType,
                    pageType = origin
                )
            }
            return selectionTextSelection
        }

        // Picks the selection when there is one, otherwise the displayed PDF child page, otherwise
        // the raw text. The selection type is "whole_page" in every branch, including the fallback
        // used when no controller exists.
        override fun availableTextInCurrentPage(): AiTextSelection = pageController?.use {
            var selection = ""

            if (hasSelection()) {
                selection = it.exportCurrentSelectionToText()
            } else if (it.pageType() == ContentTypes.PDF) {
                selection = it.getChildPageText(it.childPageIdDisplayed, false)
            } else if (it.hasContent()) {
                selection = it.exportRawText(null)
            }

            AiTextSelection(
                selectedText = selection,
                selectionType = "whole_page",
                pageType = getAIAnalyticsOrigin(it)
            )
        } ?: AiTextSelection(selectedText = "", selectionType = "whole_page", pageType = null)

        override fun isPdfContext(): Boolean = pageController?.use {
            it.pageType() == ContentTypes.PDF
        } ?: false
    }

    /**
     * The AI view models come from their own factories and, being ViewModels, outlive
     * configuration changes. Their providers are still set again on each onStart.
     */
    internal val aiContainerViewModel by viewModels<AIContainerViewModel> {
        AIContainerViewModel.Factory
    }

    private val aiExplainViewModel by viewModels<AIExplainViewModel> {
        AIExplainViewModel.Factory
    }

    private val aiSummarizeViewModel by viewModels<AISummarizeViewModel> {
        AISummarizeViewModel.Factory
    }

    private val aiQuizViewModel by viewModels<AIQuizViewModel> {
        AIQuizViewModel.Factory
    }

    /** Whether the stylus is currently in the note editing area */
    private var isStylusWriting = false

    private val bannerViewModel by viewModels<BannerViewModel>()

    /**
     * The factory reads the content-type extra with requireNotNull. The first access happens in
     * onCreate, after the explicit content-type check there.
     */
    private val toolbarViewModel by viewModels<ToolbarViewModel> {
        val contentType = requireNotNull(intent.getStringExtra(PAGE_CONTENT_TYPE_ARGUMENT))
        ToolbarViewModelFactory(contentType)
    }

    private val searchViewModel by viewModels<SearchPageViewModel> {
        SearchPageViewModel.Factory
    }

    private lateinit var zoomIndicatorPanel: ZoomIndicatorView

    internal val noteEditorViewModel by viewModels<NoteEditorViewModel> {
        NoteEditorViewModel.Factory
    }

    /**
     * Holds the paginated container and the child page list. It is internal so that helper classes
     * in this package can reach it, and it survives recreation, which is why onCreate builds a
     * container only when none is bound yet.
     */
    internal val childPagesViewModel by viewModels<ChildPagesViewModel> {
        ChildPagesViewModel.Factory
    }

    private val paywallViewModel by viewModels<PaywallViewModel> { PaywallViewModel.Factory() }

    private val freemiumLimitationViewModel by viewModels<FreemiumLimitationViewModel> {
        FreemiumLimitationViewModel.Factory
    }

    /**
     * Crash-count state from the application, which must implement IApplicationStateProvider.
     * onCreate stores the open note's uuid in it, and saveStateBeforeLeaving resets it.
     */
    private val crashCountState by lazy {
        (application as IApplicationStateProvider).provideApplicationState()
    }

    /**
     * Added in onCreate only for NotebookManager containers and removed in onDestroy. Only
     * conflictedPageCopies acts; the other callbacks are left empty.
     */
    private val syncListener = object : LibraryRepository.SyncListener {
        override fun refreshProgress(amountDone: Int, totalAmount: Int) {
            // Nothing
        }

        override fun autoSyncSettingChanged() {
            // Nothing
        }

        override fun syncPrepareProgress(amountDone: Int, totalAmount: Int) {
            // Nothing
        }

        override fun syncProgress(amountDone: Int, totalAmount: Int) {
            // Nothing
        }

        override fun syncProgress(folderSyncing: NotebookKey, amountDone: Int, totalAmount: Int) {
            // Nothing
        }

        override fun syncStateChanged(
            state: DMSSyncState,
            impactedFolderCount: Int,
            failureReason: LibraryRepository.SyncFailureReason
        ) {
            // Nothing
        }

        override fun conflictedPageCopies(
            duplicatedPageKeys: List<PageKey>,
            duplicatedPageKeys2s: List<PageKey>
        ) {
            val paginatedContainer = childPagesViewModel.paginatedContainer as? NotebookManager
                ?: return

            val pages = paginatedContainer.pages()
            // The dialog shows only when some key in the first list matches a page of the open
            // notebook. That same list is what the dialog receives.
            val showDialog = duplicatedPageKeys.any { key ->
                pages.any { notebookPage -> notebookPage.pageId == key.uuid() }
            }

            if (showDialog) {
                // Runs in lifecycleScope, so the dialog coroutine is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    showConflictedPageCopiesDialog(duplicatedPageKeys)
                }
            }
        }
    }

    /**
     * Lazy adapter for the search history drop-down. setupSearch attaches it, and
     * onSearchHistoryUpdate and the clear-history item refill it.
     */
    private val searchHistoryAdapter by lazy {
        HistoryAdapter(this)
    }

    /**
     * Compose state read by PaywallDialog. onShowPaywall sets it to true, and both dialog
     * callbacks set it back to false.
     */
    private val showPaywallDialog = mutableStateOf(false)

    private lateinit var childPagesNavigationWidget: PageIndicator

    var childPagesViewPager: ViewPager2? = null

    var dataCollectHost: ComposeView? = null

    /**
     * Set by the child-page navigation observer when the selected page changes before its fragment
     * exists. It is true only when that change came from a user action.
     */
    var tryReloadPageNextTime: Boolean = false

    /**
     * Decided once in onCreate: true only when the bound container is a NotebookManager. A PDF
     * container bound later in onPageStateUpdated leaves it false.
     */
    private var isContainer: Boolean = false

    internal var formerPagerPosition = -1

    private var childPagesFragment: ChildPagesFragment? = null

    /**
     * One adapter instance for the whole activity. Assigning it to the pager again, as the
     * child-pages observer and openNewPage do, makes the pager rebuild every page.
     */
    private val childPagesPagerAdapter = ChildPagesPagerAdapter(this)

    /**
     * Last child page list seen by the observer. It is compared against the next list to detect
     * structural changes, and it is used to restore the selection after a rebuild.
     */
    private var lastChildPagesUpdatedState: List<ChildPage>? = null

    /**
     * Keeps the notebook selection in step with the pager and inserts a page on overscroll.
     */
    private val onChildPagesPagerUpdate = ChildPagesPageChangeCallback(this)

    /**
     * One-shot request for a page with the given tag to scroll to its bottom.
     * onShouldScrollToBottom consumes it.
     */
    internal var scrollToBottom: Pair<String, Boolean> = Pair("", false)

    /**
     * Attached to the zoom indicator in onStart and detached in onStop. A tap on the indicator
     * sets the zoom factor back to 1, and the lock button toggles the zoom lock, both on the
     * current page fragment.
     */
    private val onZoomIndicatorUpdate = object : ZoomIndicatorView.ZoomIndicatorListener {
        override fun onZoomIndicatorClicked() {
            val pageFragment = pageFragment ?: return
            pageFragment.zoom(1f)
        }

        override fun onLockButtonClicked() {
            val pageFragment = pageFragment ?: return
            pageFragment.toggleLockZoom()
        }
    }

    /**
     * Screen rectangle of the AI button, reported by the Compose pane through
     * AIButtonPositionChanged. It anchors the AI explain tooltip and stays null until the pane
     * reports it.
     */
    private var aiButtonRect: Rect? = null

    /**
     * The share page dialog registers its callback here. onNotePropertiesChanged then reports each
     * new note name to it.
     */
    override val pageUpdateProvider = object : SharePageDialog.PageUpdateProvider {
        override fun setCallback(callback: SharePageDialog.PageUpdateProviderCallback?) {
            pageUpdateProviderCallback = callback
        }
    }

    private var pageUpdateProviderCallback: SharePageDialog.PageUpdateProviderCallback? = null

    /**
     * Maps a stylus double tap to the behavior chosen in settings: the color picker of the pen
     * fragment, a toggle between the eraser and the previous tool, or a switch back to the
     * previous tool.
     */
    private val onStylusDoubleTap = object : IStylusDoubleTapListener {
        override fun stylusDoubleTap(mode: StylusSwitchBehavior) {
            when (mode) {
                StylusSwitchBehavior.NONE -> {} // Nothing, as the setting is none.
                StylusSwitchBehavior.COLOR_PALETTE -> penFragment?.toggleColorPicker()
                StylusSwitchBehavior.CURRENT_AND_ERASER -> toolbarViewModel.switchBetweenEraserAndPreviousTool()

                StylusSwitchBehavior.CURRENT_AND_TOOL -> toolbarViewModel.switchToPreviousTool()
            }
        }
    }

    /**
     * Options menu provider added in onCreate. Creating the menu also sets up the search view.
     */
    private val menuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.editing_view_more_menu, menu)
            // The debug entries are inflated only when the show_debug_menu boolean resource is
            // true.
            if (resources.getBoolean(R.bool.show_debug_menu)) {
                menuInflater.inflate(R.menu.editing_view_debug_more_menu, menu)
            }
            setupSearch(menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            // Export and print are enabled only when the repository can export the open note.
            // Print is shown only when the feature flag and the device printing feature are both
            // present.
            menu.findItem(R.id.editing_view_more_menu_export)?.let { exportMenuItem ->
                exportMenuItem.isEnabled = libraryRepository.canExport(listOf(openNoteKey))
            }

            menu.findItem(R.id.editing_view_more_menu_print)?.let { printMenuItem ->
                printMenuItem.isVisible = isPrintFeatureVisible()
                printMenuItem.isEnabled = libraryRepository.canExport(listOf(openNoteKey))
            }
        }

        // Each handled item returns true. Unknown ids return false, so the framework can keep
        // dispatching them.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                android.R.id.home -> {
                    homePressed()
                    return true
                }
                R.id.editing_update_page_title -> {
                    logger.logAction("EditingActivity", "Note name dialog from Menu")
                    requestNewNoteName()
                    return true
                }
                R.id.editing_view_more_menu_export -> {
                    openExportDialog()
                    return true
                }
                R.id.editing_view_more_menu_print -> {
                    printNote()
                    return true
                }
                else -> false
            }
        }
    }

    /**
     * Analytics origin from the page type. Raw content counts as NOTEBOOK inside a container and
     * as RAW_CONTENT otherwise, and any other type gives null.
     */
    private fun getAIAnalyticsOrigin(pageController: PageController): AIAnalyticsOrigin? {
        return when (pageController.pageType()) {
            ContentTypes.PDF -> AIAnalyticsOrigin.PDF
            ContentTypes.TEXT_DOCUMENT -> AIAnalyticsOrigin.TEXT_DOCUMENT
            ContentTypes.RAW_CONTENT -> if (isContainer) AIAnalyticsOrigin.NOTEBOOK else AIAnalyticsOrigin.RAW_CONTENT
            else -> null
        }
    }

    /**
     * Both inline states give "inline_selection". A regular selection gives "lasso_selection" when
     * the lasso tool is active on a page that is not a text document, and "tap_selection"
     * otherwise. Any other state gives an empty string.
     */
    private fun getAIAnalyticsSelectionType(pageController: PageController): String {
        val isLassoSelectionType = pageController.currentToolType() == ToolType.Lasso &&
            pageController.pageType() != ContentTypes.TEXT_DOCUMENT
        return when (pageController.selectionState()) {
            SelectionState.INLINE_SELECTION, SelectionState.INLINE_SELECTION_PDF -> "inline_selection"
            SelectionState.SELECTION -> if (isLassoSelectionType) "lasso_selection" else "tap_selection"
            else -> ""
        }
    }

    /**
     * On each resume, a signed-in user who has not accepted the new privacy policy raises the
     * session flag and posts the update event. The user profile is then refreshed in
     * lifecycleScope.
     */
    override fun onResume() {
        super.onResume()
        if (!userData.isNewPrivacyAccepted && userData.hasUser()) {
            Session.needToUpdatePrivacyPolicy = true
            MainThreadBus.eventBus.post(OnUpdatePrivacyPolicyNeededEvent.UNIQUE)
        }

        (application as UserProfileManager.Provider).provideUserProfileManager().let { userProfileManager ->
            lifecycleScope.launch { UserProfileUpdater(userProfileManager)() }
        }
    }

    /**
     * Fragment of the pager's current item, or of position 0 when there is no pager. It is null
     * when that fragment has not been created yet or is not a PageFragment.
     */
    internal val pageFragment: PageFragment?
        get() = getFragmentAtPosition(childPagesViewPager?.currentItem ?: 0)

    val pageController: PageController?
        get() = pageFragment?.pageController

    /**
     * Returns null when there is no pager or adapter yet.
     */
    internal fun getFragmentTagAtPosition(position: Int): String? {
        return childPagesViewPager?.adapter?.getItemId(position)?.let { id ->
            // FragmentStateAdapter tags its fragments with "f" followed by the item id
            "f$id"
        }
    }

    internal fun getFragmentAtPosition(position: Int): PageFragment? {
        return supportFragmentManager.findFragmentByTag(getFragmentTagAtPosition(position)) as? PageFragment
    }

    /**
     * Moves the pager to the active child page without animation. For example, with the active
     * page at index 2, the pager at 0 and 5 items, it calls setCurrentItem(2, false). When no page
     * is active (index -1) or the index is beyond the adapter count, the pager is left alone.
     */
    private fun restoreSelectedChildPage(list: List<ChildPage>) {
        val activeChildPageIndex = list.indexOfFirst { it.isActive }
        val currentItem = childPagesViewPager?.currentItem ?: -1
        if (activeChildPageIndex != currentItem &&
            activeChildPageIndex >= 0 &&
            activeChildPageIndex < childPagesPagerAdapter.itemCount
        ) {
            childPagesViewPager?.setCurrentItem(activeChildPageIndex, false)
        }
    }

    /**
     * Single entry point for events from the Compose AI pane. Actions that produce a result are
     * wrapped in a trigger lambda and saved, so that TryAgainClick can replay the last one through
     * triggerLastOperation.
     */
    fun handleAIEvent(event: AIContainerEvent) {
        when (event) {
            is AIContainerEvent.UpdateAvailableActions -> {
                aiContainerViewModel.updateAvailableActions()
            }
            is AIContainerEvent.SummarizeClick -> {
                // The block runs only when runIfSignedIn lets it through, so the mode changes only
                // for a signed-in user.
                aiContainerViewModel.runIfSignedIn {
                    aiContainerViewModel.setMode(AIMode.SUMMARIZE)
                    val trigger = { aiSummarizeViewModel.summarizeText(AISummarizeTrigger.BUTTON)}
                    aiContainerViewModel.saveLastOperation(trigger)
                    trigger.invoke()
                }
            }
            is AIContainerEvent.ExplainClick -> {
                aiContainerViewModel.runIfSignedIn {
                    aiContainerViewModel.setMode(AIMode.EXPLAIN)
                    val trigger = { aiExplainViewModel.explainText(AIExplainTrigger.BUTTON) }
                    aiContainerViewModel.saveLastOperation(trigger)
                    trigger.invoke()
                }
            }
            is AIContainerEvent.ExplainClose -> {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiExplainViewModel.closeExplain()
            }
            is AIContainerEvent.SummarizeClose -> {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiSummarizeViewModel.closeSummarize()
            }
            is AIContainerEvent.SummarizeCurrentPage -> {
                val trigger = { aiSummarizeViewModel.summarizeCurrentPage() }
                aiContainerViewModel.saveLastOperation(trigger)
                trigger.invoke()
            }
            is AIContainerEvent.SummarizeSelectPages -> {
                aiSummarizeViewModel.closeNoteInput()
                // Closes the note input first, then opens the page picker with summarization
                // active.
                ManagePagesDialog
                    .newInstance(aiSummarizationActive = true)
                    .show(supportFragmentManager)
            }
            is AIContainerEvent.SummarizeAllPages -> {
                val trigger = { aiSummarizeViewModel.summarizeAllPages() }
                aiContainerViewModel.saveLastOperation(trigger)
                trigger.invoke()
            }
            is AIContainerEvent.ShortenResult -> {
                aiSummarizeViewModel.shortenText()
            }
            is AIContainerEvent.TryAgainClick -> {
                aiContainerViewModel.triggerLastOperation()
            }
            is AIContainerEvent.CloseResultCard -> {
                aiContainerViewModel.setMode(AIMode.NONE)
            }
            is AIContainerEvent.CopyResult -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("AI generated text", event.text)
                clipboard.setPrimaryClip(clip)
            }
            is AIContainerEvent.AddToNote -> {
                val text = event.text
                // Everything runs inside the page controller's use block and needs the current
                // fragment's editing controller and touch feature. The AI panels are closed only
                // when a controller exists.
                pageController?.use { controller ->
                    pageFragment?.apply {
                        editingController?.apply {
                            val touchController = touchFeatureImpl ?: return@apply
                            // PDFs and self-contained raw-content notes get the text at the centre
                            // of the visible screen area. That point is already in screen
                            // coordinates, so it is not mapped through the view transform.
                            if (controller.pageType() == ContentTypes.PDF || (!isContainer && controller.pageType() == ContentTypes.RAW_CONTENT)) {
                                // insert text at the center of the visible area
                                val cursorPosition = PointerInfo(touchController.screenVisibleArea.centerX().toFloat(), touchController.screenVisibleArea.centerY().toFloat())
                                controller.unsetCursor(1)
                                controller.setCursorPosition(0, cursorPosition, true)
                                controller.insertText(text, -1, -1, true)
                                return@apply
                            }
                            // Other pages put the text three line heights below the selection, or
                            // below all content when nothing is selected. For example, with a line
                            // height of 10, margin is 30, so an extent with xMin 20 and yMax 100
                            // gives the point (20, 130).
                            val margin = 3.0f * controller.grid.lineHeight()
                            val extent: Extent = if (controller.hasSelection()) {
                                controller.selectionExtent()
                            } else {
                                controller.contentExtent()
                            }
                            val position = if (extent.valid()) {
                                controller.grid.lineHeight()
                                val xMin = extent.xMin
                                val yMax = extent.yMax
                                PointerInfo(xMin, yMax + margin)
                            } else {
                                // With no valid extent, the point is at a margin from the left
                                // edge, at half the paper height. For example, a paper extent from
                                // yMin 0 to yMax 800 with margin 30 gives (30, 400).
                                val paperExtent = touchController.paperExtent
                                val yMin = paperExtent.yMin
                                PointerInfo(margin, (paperExtent.yMax - yMin) / 2)
                            }
                            // The page-space point is mapped through the view transform inside its
                            // use block before the cursor is placed, and the text is then inserted
                            // at that cursor.
                            val viewTransform = controller.viewTransform
                            viewTransform.use {
                                controller.unsetCursor(1)
                                controller.setCursorPosition(
                                    0,
                                    viewTransform.map(position),
                                    true
                                )
                                controller.insertText(text, -1, -1, true)
                            }
                        }
                    }
                    aiContainerViewModel.setMode(AIMode.NONE)
                    aiSummarizeViewModel.closeSummarize()
                    aiExplainViewModel.closeExplain()
                }
            }
            is AIContainerEvent.QuizDisclaimerAccepted -> {
                aiQuizViewModel.onDisclaimerAccepted()
            }
            is AIContainerEvent.QuizDisclaimerDismissed -> {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiQuizViewModel.onDisclaimerDismissed()
            }
            is AIContainerEvent.QuizClick -> {
                aiContainerViewModel.runIfSignedIn {
                    aiContainerViewModel.setMode(AIMode.QUIZ)
                    aiQuizViewModel.startQuizGeneration()
                }
            }
            is AIContainerEvent.CloseQuiz -> {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiQuizViewModel.closeQuiz()
            }
            is AIContainerEvent.QuizCurrentPage -> {
                val trigger = { aiQuizViewModel.onSourceSelectedCurrentPage() }
                aiContainerViewModel.saveLastOperation(trigger)
                trigger.invoke()
            }
            is AIContainerEvent.QuizAllPages -> {
                val trigger = { aiQuizViewModel.onSourceSelectedAllPages() }
                aiContainerViewModel.saveLastOperation(trigger)
                trigger.invoke()
            }
            is AIContainerEvent.QuizSelectPages -> {
                aiQuizViewModel.closeNoteInput()
                ManagePagesDialog
                    .newInstance(aiQuizActive = true)
                    .show(supportFragmentManager)
            }
            is AIContainerEvent.TrueOrFalseClick -> {
                aiQuizViewModel.onQuizModeSelected(QuizMode.TRUE_FALSE)
            }
            is AIContainerEvent.MultipleChoiceClick -> {
                aiQuizViewModel.onQuizModeSelected(QuizMode.MULTIPLE_CHOICE)
            }
            is AIContainerEvent.AnswerQuestionClick -> {
                aiQuizViewModel.answerQuestion(event.answer)
            }
            is AIContainerEvent.NextQuestionClick -> {
                aiQuizViewModel.nextQuestion()
            }
            is AIContainerEvent.NextQuestionsClick -> {
                aiQuizViewModel.nextQuestions()
            }
            is AIContainerEvent.QuizTryAgainClick -> {
                aiQuizViewModel.tryAgain()
            }
            is AIContainerEvent.HideNoteClick -> {
                aiQuizViewModel.toggleHideNote()
            }
            is AIContainerEvent.AIButtonPositionChanged -> {
                aiButtonRect = event.targetRect
                updateDiscoveryTooltip(noteEditorViewModel.discoveryTooltip.value)
            }
            is AIContainerEvent.FabClickHook -> {
                // The whole tap handler runs only if the freemium check allows the premium
                // feature, and it runs in lifecycleScope.
                lifecycleScope.launch {
                    freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_TAP_ON_BUTTON) {
                        val currentMode = aiContainerViewModel.mode.value
                        val currentlyShown = aiContainerViewModel.showMenu.value
                        // The order matters: MINIMIZED is tested before the generic not-NONE case,
                        // so a minimized action is restored instead of minimized again. When no
                        // action runs, the menu visibility toggles either way.
                        when {
                            currentMode == AIMode.MINIMIZED -> {
                                // restore previous AI action
                                aiContainerViewModel.restoreLastMode()
                            }
                            currentMode != AIMode.NONE -> {
                                // minimize current AI action
                                aiContainerViewModel.setMode(AIMode.MINIMIZED)
                            }
                            currentlyShown == true -> {
                                // hide menu
                                aiContainerViewModel.toggleMenuVisibility()
                            }
                            else -> {
                                // display menu
                                aiContainerViewModel.toggleMenuVisibility()
                            }
                        }
                        aiContainerViewModel.updateAvailableActions()
                    }
                }
            }
        }
    }

    // endregion
    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order within onCreate: views and intent extras first, then fragments, observers, the
        // container, the pager adapter, fragment result listeners, the menu, the sync listener,
        // haptics and the Compose hosts.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.editing_activity)

        // Find view to be able to access the view pager controller.
        val viewPager: ViewPager2 = findViewById(R.id.page_fragment_view_pager)
        // Disables the focusable property of the internal RecyclerView in the ViewPager2.
        (viewPager.getChildAt(0) as? RecyclerView)?.apply {
            this.isFocusable = false
        }
        this.childPagesViewPager = viewPager
        this.childPagesNavigationWidget = findViewById(R.id.page_indicator_widget)
        this.swipeTouchOverlay = findViewById(R.id.page_fragment_view_pager_touch_overlay)
        // The overlay only detects swipes, the gesture itself is not drawn.
        swipeTouchOverlay?.isGestureVisible = false

        // Open the note given by the intent
        this.openNoteKey = intent.getStringExtra("EditingActivity:PAGE_KEY_ARGUMENT")?.let { PageKey.deserialize(it) }
            ?: throw IllegalStateException("Page key is required")
        // Opening the note right after reading the key means the NoteEditorViewModel starts
        // loading before the views and observers are set up.
        noteEditorViewModel.openNote(openNoteKey)

        // layout views
        this.toolbar = findViewById(R.id.editing_activity_toolbar)
        this.editingContentConstraintLayout = findViewById(R.id.content_constraint_layout)
        this.sidePanelGuideline = findViewById(R.id.child_pages_side_panel_guideline)

        // The toolbar becomes the action bar and shows a custom title view in place of the default
        // title, with the up arrow enabled.
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.apply {
            // The note title is shown in a custom view.
            val params = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val titleView = layoutInflater.inflate(R.layout.editing_toolbar_title, toolbar, false)
            setDisplayShowTitleEnabled(false)
            setCustomView(titleView, params)
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        NewFeatureVisibilityHelper.chooseOverflowIconForNewFeatures(toolbar)

        if (RetailMode.isEnabled) {
            // Show retail mode badge
            val retailModeBadge = findViewById<View>(R.id.retail_qr_toolbar_badge)
            retailModeBadge?.visibility = View.VISIBLE
        }

        this.bannerLayout = findViewById(R.id.editing_view_banner)
        bannerLayout.setCallback(bannerViewModel)

        // put the pen toolbar below the toolbar
        val modeName: String = intent.getStringExtra("EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT")
            ?: throw IllegalArgumentException("Required value was null.")

        findDebugView()

        // Reuse the existing fragment on recreation and only add it if it isn't added yet.
        this.penFragment = (supportFragmentManager.findFragmentByTag("PenFragment") as? PenFragment ?: run {
            // A PenFragment restored by the fragment manager after recreation is reused. A new one
            // is built only when none is found, and it is added only if it is not already added.
            PenFragment.newInstance(
                modeName,
                NeboKeyboardSettings.showKeyboardOnTapKey(application),
                NeboKeyboardSettings.showKeyboardOnTapDefaultValue(application)
            )
        }).also { newInstance ->
            if (!newInstance.isAdded) {
                supportFragmentManager.commit {
                    replace(R.id.editing_activity_secondary_toolbar, newInstance, "PenFragment")
                }
            }
        }
        // Only an existing ChildPagesFragment is picked up here. A new one is created later by
        // addChildPagesFragment, for a notebook at the end of onCreate or for a PDF once it is
        // loaded.
        this.childPagesFragment = (supportFragmentManager.findFragmentByTag("ChildPagesFragment") as? ChildPagesFragment)?.also { fragment ->
            if (!fragment.isAdded) {
                supportFragmentManager.commit {
                    replace(R.id.child_pages_side_panel, fragment, "ChildPagesFragment")
                }
            }
        }

        // Thumbnail width for the child pages side panel
        childPagesViewModel.thumbnailWidthInPixels = resources.getDimensionPixelSize(R.dimen.child_pages_side_panel_width_large)

        // initializer search
        this.searchResultsToolbar = findViewById(R.id.search_results_layout)
        this.hitsSearchTextView = findViewById(R.id.hits)
        this.searchProgress = findViewById(R.id.secondary_toolbar_search_progressBar)
        this.navHitsSearchTextView = findViewById(R.id.nav_hits)
        this.searchPreviousButton = findViewById(R.id.search_previous)
        this.searchNextButton = findViewById(R.id.search_next)
        this.zoomIndicatorPanel = findViewById(R.id.zoom_indicator_panel)

        // Hiding the system bar
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // The system bars are hidden and come back only transiently on a swipe from the edge.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

        // Permanent and transient banners flow from the BannerViewModel to the banner layout,
        // which calls back into the same ViewModel.
        bannerViewModel.currentPermanentBanner.observe(this, bannerLayout::permanentBannerChanged)
        bannerViewModel.currentTransientBanner.observe(this, bannerLayout::transientBannerChanged)
        // On each toolbar configuration, the configuration of the currently selected tool, when
        // found, is passed to the haptic feedback manager.
        toolbarViewModel.toolbarConfiguration.observe(this) { config ->
            logger.logAction("EditingActivity", "Toolbar update", config::toString)
            // update HapticFeedback model if needed
            toolbarViewModel.findToolConfigurationByType(toolbarViewModel.getSelectedToolTypeValue())?.let {
                hapticFeedbackManager.setTool(it)
            }
        }

        // Add observer for selectedToolType
        toolbarViewModel.selectedToolType.observe(this) { toolType ->
            // Check if the selected tool is Eraser
            if (toolType == ToolType.Eraser) {
                noteEditorViewModel.setDiscoverable(EditingDiscoverableFeature.ScratchOutGestureFeature)
            }
        }

        // The tool configuration dialog reports whether the user is writing. Feedback starts only
        // when the haptic preference is on and writing is true, and it stops in every other case,
        // including a disabled preference.
        supportFragmentManager.setFragmentResultListener("ToolConfigurationDialogFragment_RESULT_WRITING_KEY", this) { _, bundle ->
            if (bundle.containsKey("IS_WRITING_KEY")) {
                val isWriting = bundle.getBoolean("IS_WRITING_KEY")
                val isHapticFeedbackPermanentlyEnabled = PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean(
                        getString(com.evtatec.nebo.penpanel.R.string.pref_pen_haptic_feedback_key),
                        resources.getBoolean(R.bool.pref_enable_pen_haptic_feedback_default)
                    )

                if (isHapticFeedbackPermanentlyEnabled && isWriting) {
                    hapticFeedbackManager.startFeedback()
                } else {
                    hapticFeedbackManager.stopFeedback()
                }
            }
        }

        searchViewModel.showCurrentHitNextPageBinding(true)
        // Shows the results toolbar when the search is visible. While the search is not ready, the
        // spinner replaces the hit count and the navigation buttons. The buttons' enabled state
        // follows the state in both cases.
        searchViewModel.searchState.observe(this) { searchState ->
            logger.logAction("EditingActivity", "Update search state: $searchState")
            if (searchState.isVisible) {
                searchResultsToolbar.visibility = View.VISIBLE
            } else {
                searchResultsToolbar.visibility = View.GONE
            }
            if (searchState.isReady) {
                searchProgress.visibility = View.GONE
                hitsSearchTextView.text = searchState.currentPageHitsCount.toString()
                navHitsSearchTextView.text = searchState.pageNavInfo
                searchPreviousButton.visibility = View.VISIBLE
                searchNextButton.visibility = View.VISIBLE
            } else {
                hitsSearchTextView.text = ""
                searchProgress.visibility = View.VISIBLE
                searchPreviousButton.visibility = View.GONE
                searchNextButton.visibility = View.GONE
            }
            searchPreviousButton.isEnabled = searchState.canGoToPreviousHit
            searchNextButton.isEnabled = searchState.canGoToNextHit
        }

        // The debug chip exists only in layouts that include it. It shows the two most recent
        // queries and repeats the first one on click.
        searchViewModel.history.observe(this) { history ->
            logger.logAction("EditingActivity", "Update search history: $history")
            val debugSearchButton = findViewById<Chip>(R.id.debug_search_open)
            if (debugSearchButton != null) {
                debugSearchButton.text = history.take(2).joinToString(", ")
                debugSearchButton.setOnClickListener {
                    searchLabel(history.first())
                }
                debugSearchButton.isClickable = true
                debugSearchButton.isCloseIconVisible = false
            }
        }

        // Only containers navigate to a hit page. pageAt receives the index plus one, the same
        // one-based offset used when restoring the last opened page below. Showing the hit is then
        // posted to the UI thread.
        searchViewModel.pageIdToShow.observe(this) { pageId ->
            if (isContainer && pageId != null) {
                findPageByIdentifierPosition(pageId)?.let { pageIndex ->
                    childPagesViewModel.paginatedContainer?.let { it.selectPage(it.pageAt(pageIndex + 1), true) }
                    runOnUiThread {
                        // Responsible for showing hit words
                        pageFragment?.showCurrentHit()
                    }
                }
            }
        }

        searchViewModel.hitNavState.observe(this) { hitNavState ->
            logger.logAction("EditingActivity", "Update hit nav state: $hitNavState")
            searchPreviousButton.isEnabled = hitNavState.canPrevious
            searchNextButton.isEnabled = hitNavState.canNext
            runOnUiThread {
                // The position is zero-based, so the first of five hits on the page shows as
                // "1/5".
                navHitsSearchTextView.text = "${hitNavState.positionPageHitsCount + 1}/${hitNavState.samePageHitsCount}"
            }
        }

        // On recreation the ChildPagesViewModel still holds the container, so a new one is built
        // and bound only on first creation.
        var paginatedContainer: IPaginatedContainer? = childPagesViewModel.paginatedContainer
        if (paginatedContainer == null) {
            paginatedContainer = libraryRepository.buildNotebookManager(openNoteKey)
            if (paginatedContainer != null) {
                val lastOpenedPage = paginatedContainer.pages()
                val lastOpenedPageKey = libraryRepository.lastOpenedPage(openNoteKey)
                // Example: a last opened key found at index 2 gives offset 3. A key not found
                // gives index -1, and a null key gives index 0. -1 is outside the indices, so it
                // falls back to offset 1, and index 0 gives offset 1. An empty notebook is only
                // logged.
                val pagePosition = if (lastOpenedPageKey != null) {
                    lastOpenedPage.indexOfFirst { it.pageId == lastOpenedPageKey.uuid() }
                } else {
                    0
                }
                val offsetOfSelection = if (pagePosition in lastOpenedPage.indices) {
                    pagePosition+1
                } else {
                    null
                }
                val selectionOffset: Int = offsetOfSelection ?: 1

                if (lastOpenedPage.isNotEmpty()) {
                    paginatedContainer.selectPage(paginatedContainer.pageAt(selectionOffset.toLong()), false)
                } else {
                    // should not happen
                    logger.logError(IllegalStateException("Notebook has no pages: ${openNoteKey.uuid()}"))
                }
                childPagesViewModel.bindPaginatedContainer(paginatedContainer, openNoteKey)
                // for crash count
                crashCountState.noteCrashCountKey = openNoteKey.uuid()
            }
        }
        // Decided once per activity instance. Only a NotebookManager enables the side panel
        // toggle, swipes, nested scrolling and the sync listener.
        isContainer = paginatedContainer is NotebookManager
        if (isContainer) {
            childPagesNavigationWidget.sidePanelToggleListener = {
                logger.logAction("EditingActivity", "Toggle child pages panel")
                childPagesViewModel.toggleChildPagesPanel()
            }
        }

        // Disable swipe interactions if the note is not a container
        swipeTouchOverlay?.isEnabled = isContainer
        childPagesViewPager?.apply {
            isUserInputEnabled = isContainer
            isNestedScrollingEnabled = isContainer
        }

        // ViewPager
        childPagesViewPager?.let {
            // Assigning the adapter and registering the page change callback happen for every note
            // type, including single pages, which have swiping disabled.
            it.adapter = childPagesPagerAdapter
            it.registerOnPageChangeCallback(onChildPagesPagerUpdate)
        }

        noteEditorViewModel.noteProperties.observe(this) { noteProperties ->
            logger.logAction("EditingActivity", "Page properties $noteProperties")
        }
        // A second observer on the same LiveData passes each value on to onNotePropertiesChanged
        // through a helper object.
        noteEditorViewModel.noteProperties.observe(this, NotePropertiesChangedRef(this)::invoke)

        noteEditorViewModel.discoveryTooltip.observe(this) { uiState ->
            logger.logAction("EditingActivity", "Tooltip") {
                "$uiState"
            }
            updateDiscoveryTooltip(uiState)
        }

        // Null values are skipped, and only non-null expiry states reach onCloudTokenExpired.
        noteEditorViewModel.cloudTokenExpiredNotification.observe(this) { isTokenExpired ->
            if (isTokenExpired != null) {
                onCloudTokenExpired(isTokenExpired)
            }
        }

        childPagesViewModel.childPages.observe(this) { pages ->
            if (isContainer) {
                // The adapter is reassigned only on a structural change, because reassigning it
                // rebuilds every page. The selection is restored in a post so that it runs after
                // the pager has laid out the new items, from the latest list, as the selection may
                // have moved since this one was computed.
                if (ChildPagesViewModel.confirmStructuralChange(lastChildPagesUpdatedState, pages)) {
                    childPagesViewPager?.adapter = childPagesPagerAdapter
                    childPagesViewPager?.post {
                        restoreSelectedChildPage(lastChildPagesUpdatedState ?: pages)
                    }
                }
                lastChildPagesUpdatedState = pages
            }
            // The page count goes to all three AI view models for every note type, not only
            // containers.
            aiContainerViewModel.updatePagesCount(pages.size)
            aiSummarizeViewModel.updatePagesCount(pages.size)
            aiQuizViewModel.updatePagesCount(pages.size)
        }

        // Shows or hides the navigation widget, moves the pager to the selected page when it is in
        // range, and closes the search when the state asks for it.
        childPagesViewModel.childPagesNavigationState.observe(this) { state ->
            logger.logAction(
                "EditingActivity",
                "Child page state update",
                state::toString
            )
            // Update navigation widget visibility
            childPagesNavigationWidget.setState(state.isNavigationWidgetVisible)

            val container = childPagesViewModel.paginatedContainer
            // Nothing is moved or reloaded unless the container is bound and recognises the
            // selected id.
            if (container != null && container.isValidChildPageId(state.selectedPageId)) {
                val selectedId = container.selectedPage()
                val selectedPageIndex = container.pages().indexOfFirst { it.pageId == selectedId }
                val itemCount = childPagesPagerAdapter.itemCount
                if (selectedPageIndex != (childPagesViewPager?.currentItem ?: -1) &&
                    selectedPageIndex >= 0 &&
                    selectedPageIndex < itemCount
                ) {
                    childPagesViewPager?.setCurrentItem(selectedPageIndex, false)
                }

                // If the page fragment already exists, it retries a failed load now. Otherwise the
                // retry is deferred through tryReloadPageNextTime, and only a user action sets it
                // to true.
                val fragment = pageFragment
                if (fragment != null) {
                    fragment.tryReloadAfterLoadFailure()
                } else {
                    tryReloadPageNextTime = state.isUserAction
                }
            }

            if (state.closeSearch) {
                searchViewModel.closeSearch()
            }
        }

        childPagesViewModel.isChildPagesPanelVisible.observe(this) { isVisible ->
            animateChildPagesPanel(isVisible.isVisible, isVisible.shouldAnimate)
        }

        // The note name dialog returns the new name under this key. A missing name means nothing
        // was validated, so the name is kept.
        supportFragmentManager.setFragmentResultListener("NoteNameDialog_KEY", this) { _, bundle ->
            val noteName = bundle.getString("NOTE_NAME_KEY", null)
            if (noteName != null) {
                logger.logAction("EditingActivity", "New page title validated")
                noteEditorViewModel.updateNoteName(noteName)
            }
        }

        // Background changes from the page background dialog. A container applies them through the
        // ChildPagesViewModel. A self-contained note applies them directly to its page fragment.
        // Any other key goes to the ChildPagesViewModel.
        supportFragmentManager.setFragmentResultListener("PAGE_BACKGROUND_REQUEST_KEY", this) { _, result ->
            result.getString("PAGE_KEY_KEY", null)?.let { targetPageKey ->
                PageKey.deserialize(targetPageKey)?.let { selectedPageKey ->

                    val isContainer = result.getBoolean("IS_CONTAINER_KEY")

                    // A color of 0 is the default of getInt and means no color was chosen, so the
                    // color is left as it was.
                    result.getInt("PAGE_BACKGROUND_COLOR_KEY", 0).let { color ->
                        if (color != 0) {
                            if (isContainer) {
                                // Background change of child page from NotebookManager
                                logger.logAction("EditingActivity", "New page background color selected #${Integer.toHexString(color)} for container", selectedPageKey::toString)
                                childPagesViewModel.setBackgroundColor(selectedPageKey, color)
                            } else if (selectedPageKey == openNoteKey) {
                                // Background change of self-contained note
                                logger.logAction("EditingActivity", "New page background color selected #${Integer.toHexString(color)} for self contained note", selectedPageKey::toString)
                                pageFragment?.setBackgroundColor(color)
                            } else if (selectedPageKey != openNoteKey) {
                                // Background change of child page of a container note
                                logger.logAction("EditingActivity", "New page background color selected #${Integer.toHexString(color)} for container's child page", selectedPageKey::toString)
                                childPagesViewModel.setBackgroundColor(selectedPageKey, color)

                            }
                        }
                    }

                    // BackgroundPattern.valueOf throws IllegalArgumentException for a name that is
                    // not an enum constant.
                    result.getString("PAGE_BACKGROUND_PATTERN_KEY", null)?.let { pattern ->
                        val bgPattern = BackgroundPattern.valueOf(pattern)
                        // Background change of child page from NotebookManager
                        if (isContainer) {
                            logger.logAction("EditingActivity", "New page background pattern selected $bgPattern for container", selectedPageKey::toString)
                            childPagesViewModel.setBackgroundPattern(selectedPageKey, bgPattern)
                        } else {
                            if (selectedPageKey == openNoteKey) {
                                // Background change of self-contained note
                                logger.logAction("EditingActivity", "New page background pattern selected $bgPattern for self contained note", selectedPageKey::toString)
                                pageFragment?.setBackgroundPattern(bgPattern)
                            } else if (selectedPageKey != openNoteKey) {
                                // Background change of child page of a container note
                                logger.logAction("EditingActivity", "New page background pattern selected $bgPattern for container's child page", selectedPageKey::toString)
                                childPagesViewModel.setBackgroundPattern(selectedPageKey, bgPattern)
                                // Besides updating the child page, the pattern is also applied to
                                // the fragment that currently shows that page, so the change
                                // appears at once.
                                if (pageFragment?.openedPageKey == selectedPageKey) {
                                    pageFragment?.setBackgroundPattern(bgPattern)
                                }
                            }
                        }
                    }
                }
            }
        }

        // For a container, the side panel fragment is added only when none was restored. A PDF
        // gets its panel later, in onPageStateUpdated.
        if (childPagesFragment == null) {
            if (isContainer) {
                addChildPagesFragment()
            }
        }

        addMenuProvider(menuProvider)

        if (isContainer) {
            libraryRepository.addSyncListener(syncListener)
        }

        // Setup the Haptic feedback manager
        this.hapticFeedbackManager = HapticFeedbackManagerFactoryImpl().createHapticFeedbackManager()
        // Initialized here, after the observers that use it were registered. None of them runs
        // before the activity is started.
        this.hapticFeedbackManager.init(applicationContext)

        // Setup the global AI view
        val aiPane = findViewById<ComposeView>(R.id.ai_pane)
        // When the AI feature is off for this build flavor, the pane is hidden and no view model
        // is bound to it.
        val isAvailableForFlavor = resources.getBoolean(R.bool.is_ai_available_for_flavor)
        if (isAvailableForFlavor) {
            // The application must be a NeboApplication, which also implements
            // ISSOManager.Provider. The cast fails otherwise.
            val provider = application as NeboApplication
            val networkStateRepository = provider.provideNeboNetworkStateRepository()
            val ssoManager = provider.provideSSOManager()

            // The pane and the native sign-in dialog share one composition, themed with the
            // activity's primary color. Network state defaults to offline until the repository
            // reports otherwise.
            aiPane.setContent {
                NeboTheme(
                    tintColor = Color(this@EditingActivity.resolveColorAttribute(androidx.appcompat.R.attr.colorPrimary))
                ) {
                    AIContainerPane(
                        aiContainerViewModel = aiContainerViewModel,
                        aiSummarizeViewModel = aiSummarizeViewModel,
                        aiExplainViewModel = aiExplainViewModel,
                        aiQuizViewModel = aiQuizViewModel,
                        onEvent = ::handleAIEvent
                    )

                    val networkState by networkStateRepository.neboNetworkState
                        .observeAsState(NeboNetworkState.Offline)

                    val shouldShowSignInDialog by aiContainerViewModel.showSignInDialog
                        .observeAsState(initial = false)

                    val googleSignInHelper = provider.googleSignInHelper
                    val googleServerClientId = getString(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id)

                    val canLaunchSignIn = networkState is NeboNetworkState.Connected

                    // Sign-in can start only while the network is connected. A Google token goes
                    // to the SSO manager, and the web view path uses the result launcher
                    // registered above.
                    NativeSignInDialog(
                        show = shouldShowSignInDialog,
                        onClose = {
                            aiContainerViewModel.dismissSignInDialog()
                        },
                        googleSignInHelper = googleSignInHelper,
                        googleServerClientId = googleServerClientId,
                        startNativeLogin = { googleToken ->
                            SignInWithGoogleCallback(ssoManager, this@EditingActivity)(googleToken)
                        },
                        isOnline = canLaunchSignIn,
                        onLoginCanceled = {
                            aiContainerViewModel.onSignInCancelled()
                        },
                        onWebViewLogin = {
                            aiSignInActivityLauncher.launch(
                                getLoginActivityIntent(
                                    this@EditingActivity,
                                    LoginOrigin.AiButton.value
                                )
                            )
                        }
                    )
                }
            }
        } else {
            aiPane.visibility = View.GONE
        }

        composeDialogHost = findViewById(R.id.main_activity_compose_dialog_host)
        // Each dialog state replaces the host content. The analytics event is logged inside the
        // composable, and the action button closes the dialog and opens the paywall with the same
        // origin.
        freemiumLimitationViewModel.freemiumLimitationDialogState.observe(this) { uiState ->
            composeDialogHost?.setContent {
                if (uiState.isVisible) {
                    val originForAnalytics = uiState.trigger.originForAnalytics
                    NeboFirebaseEvent.FreemiumModalDisplay.log { putString("origin", originForAnalytics) }
                    FreemiumLimitationDialog(
                        state = uiState,
                        onActionButtonClick = {
                            freemiumLimitationViewModel.closeFreemiumLimitationDialog()
                            onShowPaywall(originForAnalytics)
                        },
                        onCloseButtonClick = {
                            freemiumLimitationViewModel.closeFreemiumLimitationDialog()
                        }
                    )
                }
            }
        }

        paywallView = findViewById(R.id.main_activity_paywall)

        discoverabilityTooltip = findViewById(R.id.discoverability_tooltip)

        dataCollectHost = findViewById(R.id.data_collect_dialog)

        // Collects the data-collect visibility flow for as long as lifecycleScope lives, passing
        // each value to DataCollectFlowCollector.
        lifecycleScope.launch {
            noteEditorViewModel.dataCollectVisible.collect(DataCollectFlowCollector(this@EditingActivity))
        }

    }

    /**
     * Re-renders the tooltip from the last state the ViewModel holds. The pen toolbar layout
     * callback uses it, because an anchor position may have changed.
     */
    private fun updateDiscoveryTooltip() {
        val tooltipUIState = noteEditorViewModel.discoveryTooltip.value
        updateDiscoveryTooltip(tooltipUIState)
    }

    /**
     * Only tooltips whose userData is the MAIN_FRAGMENT destination are shown here. Any other
     * state is treated as no tooltip, and the content is still replaced.
     */
    fun updateDiscoveryTooltip(tooltipUI: TooltipUIState?) {
        // Only tooltips targeting the main fragment are shown here
        val tooltipShowable =
            if (tooltipUI?.userData is EditingDiscoverableFeature.DiscoverableFeatureDestination && tooltipUI.userData == EditingDiscoverableFeature.DiscoverableFeatureDestination.MAIN_FRAGMENT) tooltipUI else null
        val view = discoverabilityTooltip
        if (view != null) {
            // The anchor depends on the tooltip. The AI explain tooltip uses the AI button
            // rectangle, the pen options tooltip uses the pen tool location, and the canvas
            // tooltips use the pager's top-right corner. Others get no anchor.
            val anchor: Rect? = when {
                tooltipShowable?.id == EditingDiscoverableFeature.AIExplainFeature.id -> {
                    aiButtonRect
                }

                tooltipShowable?.id == EditingDiscoverableFeature.PenOptionsFeature.id -> {
                    penFragment?.toolLocation(ToolType.Pen)
                }

                tooltipShowable?.id == EditingDiscoverableFeature.ConvertTextFeature.id || tooltipShowable?.id == EditingDiscoverableFeature.DocumentConvertTextFeature.id || tooltipShowable?.id == EditingDiscoverableFeature.ScratchOutGestureFeature.id || tooltipShowable?.id == EditingDiscoverableFeature.ShapesFeature.id -> {
                    // A zero-size rectangle at the right edge of the pager, 16 dp below its top.
                    // For example, a pager at window x 0 and y 100 with width 1000, with 16 dp as
                    // 32 px, gives the point (1000, 132).
                    val canvas = findViewById<View>(R.id.page_fragment_view_pager)!!
                    val location = canvas.locationInWindow
                    // Anchor point at the top right corner of the pages, slightly below the top edge
                    Rect(
                        location[0] + canvas.width,
                        location[1] + ScreenUtils.dpToPx(this@EditingActivity, 16f),
                        location[0] + canvas.width,
                        location[1] + ScreenUtils.dpToPx(this@EditingActivity, 16f)
                    )
                }

                else -> {
                    null
                }
            }
            with(ComposeViewManager) { view.setComposableContent(
                TooltipComposableProviderImpl(tooltipShowable, anchor) {
                    noteEditorViewModel.dismissCurrentTooltip()
                }
            ) }
        }
    }

    /**
     * Tool positions change after the pen toolbar lays out, so the tooltip is recomputed to keep
     * the pen anchor current.
     */
    override fun onPenToolbarLayout() {
        updateDiscoveryTooltip()
    }

    /**
     * Only discovering the pen's own options marks the PenOptionsFeature, so other tool types are
     * ignored.
     */
    override fun onPenOptionsDiscovered(toolType: ToolType) {
        if (toolType == ToolType.Pen) {
            noteEditorViewModel.discover(EditingDiscoverableFeature.PenOptionsFeature)
        }
    }

    /**
     * Navigates to the child page provided by pageId.
     *
     * @param pageId
     */
    /**
     * The position of the page with the given id in the open container, or null when it holds
     * none.
     */
    private fun findPageByIdentifierPosition(pageId: String): Long? =
        childPagesViewModel.paginatedContainer?.pages()
            ?.indexOfFirst { it.pageId == pageId }
            ?.takeIf { it >= 0 }
            ?.toLong()

    /**
     * Selects the child page that holds a search hit. It stops when there is no page id, when a
     * non-GRID search is still processing, when no page is selected, when the hit is already on
     * the selected page, or when the page list is not loaded or lacks the id.
     */
    fun navigateToSearchHit(pageId: String?) {
        if (pageId == null) {
            return
        }
        if (searchViewModel.isSearchProcessing() && searchViewModel.searchType != DMSSearchController.SearchType.GRID) {
            // Search is ongoing but not on pages, skip navigation
            return
        }

        // Check if the selected page is currently open ; if not, open it
        val navigationState = childPagesViewModel.childPagesNavigationState.value
        if (navigationState?.selectedPageId == null) {
            return
        }
        if (navigationState.selectedPageId == pageId) {
            // The selected page is already the one hosting the hit
            return
        }

        val childPages = childPagesViewModel.childPages.value
        if (childPages == null) {
            return
        }
        val selectedPage = childPages.firstOrNull {
            it.id == pageId
        }
        if (selectedPage != null) {
            childPagesViewModel.selectPage(selectedPage)
        }
    }

    /**
     * Everything attached here is detached in onStop, so listeners and providers are active only
     * while the activity is visible.
     */
    override fun onStart() {
        super.onStart()
        val receiver = StylusDoubleTapReceiverImpl()
        receiver.setStylusDoubleTapListener(onStylusDoubleTap)
        // The stylus receiver is registered as exported, so it can also receive broadcasts from
        // other apps.
        ContextCompat.registerReceiver(this, receiver, receiver.intentFilters, ContextCompat.RECEIVER_EXPORTED)
        this.stylusDoubleTapReceiver = receiver

        zoomIndicatorPanel.zoomIndicatorListener = onZoomIndicatorUpdate

        searchPreviousButton.setOnClickListener {
            logAction(logger, TAG, "Search > previous hit")
            searchViewModel.previousHit()
        }
        searchNextButton.setOnClickListener {
            logAction(logger, TAG, "Search > next hit")
            searchViewModel.nextHit()
        }

        // All four AI view models read page text through the same provider. Only the container
        // model also gets the user data provider.
        aiContainerViewModel.setTextSelectionProvider(aiTextSelectionProvider)
        aiSummarizeViewModel.setTextSelectionProvider(aiTextSelectionProvider)
        aiExplainViewModel.setTextSelectionProvider(aiTextSelectionProvider)
        aiQuizViewModel.setTextSelectionProvider(aiTextSelectionProvider)
        aiContainerViewModel.setUserDataProvider(userDataProvider)
        hitsSearchTextView.clearLastHoveredView()
    }

    /**
     * Undoes onStart in the same order. It also drops the saved AI operation, so Try Again cannot
     * replay it after the activity returns.
     */
    override fun onStop() {
        unregisterReceiver(stylusDoubleTapReceiver)
        stylusDoubleTapReceiver?.setStylusDoubleTapListener(null)

        zoomIndicatorPanel.zoomIndicatorListener = null

        searchPreviousButton.setOnClickListener(null)
        searchNextButton.setOnClickListener(null)

        // Old thumbnails are cleaned only when the ChildPagesViewModel reports the note as
        // compatible with child pages.
        if (childPagesViewModel.isChildPagesCompatible()) {
            childPagesViewModel.cleanOldThumbnails()
        }

        aiContainerViewModel.setTextSelectionProvider(null)
        aiSummarizeViewModel.setTextSelectionProvider(null)
        aiExplainViewModel.setTextSelectionProvider(null)
        aiContainerViewModel.setUserDataProvider(null)
        aiContainerViewModel.clearLastOperation()
        aiQuizViewModel.setTextSelectionProvider(null)

        super.onStop()
    }

    /**
     * The container is unbound only when the activity is finishing. During a configuration change
     * the ChildPagesViewModel keeps it for the new instance.
     */
    override fun onDestroy() {
        libraryRepository.removeSyncListener(syncListener)
        penFragment = null
        bannerLayout.setCallback(null)
        childPagesNavigationWidget.sidePanelToggleListener = null
        logger.setNoteKeyValues(null)
        if (isFinishing) {
            childPagesViewModel.unbindPaginatedContainer()
        }
        super.onDestroy()
    }

    /**
     * The stylus receiver gets the first chance to consume the key. Delete keys then remove the
     * page selection only when the focused view is not a text editor. Everything else goes to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (stylusDoubleTapReceiver?.onKeyDown(keyCode, event) == true) {
            true
        } else if (keyCode == KeyEvent.KEYCODE_DEL ||
            keyCode == KeyEvent.KEYCODE_FORWARD_DEL
        ) {
            // Delete keys remove the current selection unless a text editor has the focus
            val currentFocus = currentFocus
            val focusIsEditor = currentFocus?.onCheckIsTextEditor() ?: false

            val deletedElements = if (!focusIsEditor) {
                pageFragment?.deleteSelectionIfAny() ?: false
            } else {
                false
            }

            if (deletedElements) {
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * While search mode is active, menu invalidation is dropped, so the menu, with its items
     * hidden and the search view expanded, is not rebuilt. onSearchStateUpdate calls this again
     * once the search is no longer active.
     */
    override fun invalidateOptionsMenu() {
        if (!searchViewModel.isSearchModeActive()) {
            super.invalidateOptionsMenu()
        }
    }

    /**
     * Does nothing when the export feature is off. Otherwise it logs the page, saves it on the IO
     * dispatcher, and shows the export dialog back on the main thread once saving is done.
     */
    private fun openExportDialog() {
        if (!FeatureHelper.checkFeatureAvailable(this, R.bool.export_enabled)) {
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            logPageDetails(
                logger,
                TAG,
                "Save before exporting",
                openNoteKey,
                libraryRepository.getPage(openNoteKey)
            )

            withContext(Dispatchers.IO) {
                ExportDialogPageSaver(this@EditingActivity)()
            }

            logAction(logger, TAG, "Export Note Dialog")
            ExportDialog
                .newInstance(openNoteKey)
                .show(supportFragmentManager)
        }
    }

    /**
     * Print is shown only when the early-access print flag is on and the device reports the
     * printing feature.
     */
    private fun isPrintFeatureVisible(): Boolean {
        return RuntimeFeatureFlagHelper.isFeatureEnabled(EarlyAccessFeature.PRINT) && packageManager.hasSystemFeature(
            PackageManager.FEATURE_PRINTING
        )
    }

    /**
     * Printing also requires that the repository can export the open note. The Ctrl+P shortcut and
     * printNote both check this.
     */
    private fun isPrintAvailable(): Boolean {
        return isPrintFeatureVisible() && libraryRepository.canExport(listOf(openNoteKey))
    }

    /**
     * Saves the note on the IO dispatcher before building the PDF source, so the printed document
     * reflects the saved page.
     */
    private fun printNote() {
        if (isPrintAvailable()) {
            getSystemService(Context.PRINT_SERVICE)?.let { service ->
                val printManager = service as? PrintManager ?: return
                lifecycleScope.launch(Dispatchers.Main) {
                    logger.logPageDetails(TAG, "Save before printing", openNoteKey, libraryRepository.getPage(openNoteKey))

                    withContext(Dispatchers.IO) {
                        PrintNotePageSaver(this@EditingActivity)()
                    }

                    // Print out

                    val hasAccessToAllFeatures = (application as? UserProfileManager.Provider)?.provideUserProfileManager()?.hasAccessToAllFeatures() ?: false
                    // A blank or missing title falls back to the untitled string before cleaning.
                    // For example, an empty title gives the cleaned untitled name followed by
                    // ".pdf".
                    val fileName = cleanName(libraryRepository.getPageTitle(openNoteKey)?.takeIf { it.isNotBlank() } ?: getString(R.string.untitled_page)) + ".pdf"
                    // The PDF maker also receives whether the user lacks access to all features.
                    val pdfMaker = NotePdfMaker(application, libraryRepository, openNoteKey, fixedDisplayMetrics, !hasAccessToAllFeatures)
                    val source = NotePrintPdfSource(application.cacheDir, logger, pdfMaker)
                    val adapter = NotePrintDocumentAdapter(applicationContext, fileName, source)
                    // Jobs default to A4 portrait in color.
                    val attributes = PrintAttributes.Builder()
                            .setMediaSize(PrintAttributes.MediaSize.ISO_A4.asPortrait())
                            .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                            .build()

                    logger.logAction(TAG, "Print Note")
                    printManager.print(fileName, adapter, attributes)
                }
            }
        }
    }

    /**
     * Wires the toolbar SearchView: query submission, history suggestions, open and close
     * handling, and restoring an active query after the menu is recreated.
     */
    private fun setupSearch(menu: Menu) {
        val item = menu.findItem(R.id.editing_view_more_menu_search)
        // Returns from setupSearch when the search item has no SearchView action view.
        item?.actionView.let {
            ((it as? SearchView) ?: return)
        }.apply {
            // Let the search view take the full available width.
            setMaxWidth(Int.MAX_VALUE)

            // newQuery is set on each text change and cleared on submit. A repeated submit of the
            // same text, or a submit while a search is processing, is therefore ignored.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                private var newQuery = false
                override fun onQueryTextSubmit(label: String): Boolean {
                    if (newQuery && !searchViewModel.isSearchProcessing()) {
                        // we protect against multiple identical queries and search being restarted during processing
                        newQuery = false
                        searchResultsToolbar.closeInputMethod()
                        searchLabel(label)
                    }
                    return true
                }

                override fun onQueryTextChange(label: String): Boolean {
                    // setting as soon as the query text changes in order to protect against multiple identical queries while processing
                    newQuery = true
                    return false
                }
            })

            // Collapsing the search view detaches it and expanding it attaches it. These callbacks
            // open and close the search and hide or show the other menu items.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(view: View) {
                    // Detaching because of a configuration change does not close the search, so it
                    // survives recreation.
                    if (!isChangingConfigurations) {
                        when (searchViewModel.searchType) {
                            DMSSearchController.SearchType.PAGE -> {
                                logger.logAction(TAG, "Close Search")

                                // Whether search mode was active is read before closeSearch
                                // changes it. That value decides whether a back press is
                                // dispatched afterwards.
                                val shouldPopBackstack = searchViewModel.isSearchModeActive()
                                searchViewModel.closeSearch()
                                menu.forEach { item ->
                                    item.isVisible = true
                                }
                                if (shouldPopBackstack && !isDestroyed) {
                                    onBackPressedDispatcher.onBackPressed()
                                }
                            }

                            DMSSearchController.SearchType.GRID -> {
                                if (searchViewModel.isSearchModeActive() && !isDestroyed) {
                                    onBackPressedDispatcher.onBackPressed()
                                }
                            }

                            else -> searchViewModel.closeSearch()
                        }
                    }
                }

                override fun onViewAttachedToWindow(view: View) {
                    logger.logAction(TAG, "Open Search")

                    searchViewModel.openSearch()
                    menu.forEach { item ->
                        item.isVisible = false
                    }
                    val activity = this@EditingActivity
                    // Posted to the toolbar so that it runs after the search view has built its
                    // close button. The close button clears non-empty text, and closes the search
                    // only when the text is already empty.
                    toolbar.post {
                        toolbar.hideOverflowMenu()

                        activity.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.let {
                            it.setImageResource(com.evtatec.nebo.common.R.drawable.ic_close)
                            it.visibility = View.VISIBLE
                            it.setOnClickListener { viewRef ->
                                // When close button clicked, clear text if not empty
                                if (autoCompleteSearchView?.text.isNullOrEmpty()) {
                                    searchViewModel.closeSearch()
                                } else {
                                    autoCompleteSearchView?.setText("")
                                    viewRef.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            })

            autoCompleteSearchView = findViewById(androidx.appcompat.R.id.search_src_text)
            autoCompleteSearchView?.apply {
                setAdapter(searchHistoryAdapter)
                // Clicks during a processing search are ignored. The clear item empties both the
                // stored history and the adapter, and any other item runs its label as a query.
                setOnItemClickListener { _, _, position, _ ->

                    // We ignore click if a search is processing
                    if (!searchViewModel.isSearchProcessing()) {
                        if (searchHistoryAdapter.isClearItem(position)) {
                            searchViewModel.clearHistory()
                            searchHistoryAdapter.clear()
                        } else {
                            searchHistoryAdapter.getItem(position)?.let { label ->
                                autoCompleteSearchView?.setText(label)
                                searchLabel(label)
                            }
                        }
                    }

                }
            }

            // After recreation, an active search with a non-empty query expands the item again and
            // shows the query without focus, drop-down or keyboard.
            toolbar.post {
                if (searchViewModel.isSearchModeActive()) {
                    val query = searchViewModel.searchQuery
                    if (query.isNotEmpty()) {
                        item?.expandActionView()
                        autoCompleteSearchView?.setText(query)
                        autoCompleteSearchView?.clearFocus()
                        autoCompleteSearchView?.dismissDropDown()
                        searchResultsToolbar.closeInputMethod()
                    }
                }
            }
        }
    }

    /**
     * Blank queries are ignored. Others are trimmed and searched as a PAGE search.
     */
    private fun searchLabel(query: String) {
        logger.logAction(TAG, "Search") {
            "query='$query'"
        }

        if (query.isNotBlank()) {
            searchViewModel.searchType = DMSSearchController.SearchType.PAGE
            searchViewModel.search(query.trim())
            autoCompleteSearchView?.clearFocus()
            autoCompleteSearchView?.dismissDropDown()
        }
    }

    /**
     * Animates the side panel guideline from its current offset to the panel width or to 0. When
     * the guideline is already there, nothing happens.
     */
    private fun animateChildPagesPanel(open: Boolean, animate: Boolean) {
        val sidePanelGuidelineLayoutParams = sidePanelGuideline.layoutParams as ConstraintLayout.LayoutParams
        val start = sidePanelGuidelineLayoutParams.guideBegin
        val end = if (open) {
            resources.getDimensionPixelSize(R.dimen.child_pages_side_panel_width)
        } else {
            // — closed
            0
        }

        if (start == end) {
            // — no change needed
            return
        }

        logger.logAction(TAG, "Child pages panel") { if (open) "opening" else "closing" }

        // Each frame clones the constraint layout, moves the guideline and applies the set back,
        // so the pages reflow as the panel slides.
        ValueAnimator.ofInt(start, end).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                ConstraintSet().apply {
                    clone(editingContentConstraintLayout)
                    setGuidelineBegin(R.id.child_pages_side_panel_guideline, value)
                }.also {
                    it.applyTo(editingContentConstraintLayout)
                }
            }
            // During the animation the rendering view ignores input and draws through a hardware
            // layer. Both are reset when the animation ends.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    pageFragment?.editingController?.renderingView?.apply {
                        setInteractionAllowed(false)
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    pageFragment?.editingController?.renderingView?.apply {
                        setInteractionAllowed(true)
                        setLayerType(View.LAYER_TYPE_NONE, null)
                    }

                    // Redraw the rendering view once it has been laid out at its new size.
                    pageFragment?.editingController?.renderingView?.apply {
                        // The invalidate waits for the next pre-draw, which comes after the view
                        // has been laid out at its new size. It is skipped once the activity is
                        // destroyed.
                        val view = this
                        OneShotPreDrawListener.add(view) {
                            if (!this@EditingActivity.isDestroyed) {
                                view.invalidate()
                            }
                        }
                    }
                    // Listeners are removed at the end, so the animator keeps no references to
                    // this activity.
                    this@apply.removeAllListeners()
                }
            })
            // Without animation the duration is 0, so the panel jumps straight to its final width.
            duration = if (animate) {
                resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            } else {
                0L
            }
        }.also {
            it.start()
        }
    }

    /**
     * Implements the help-us consumer by letting the NoteEditorViewModel show the data collection
     * dialog.
     */
    override fun showHelpUsDialog() {
        noteEditorViewModel.showDataCollectDialog()
    }

    /**
     * Only self-contained notes finish here, with a result carrying the page key. A container
     * ignores the call and stays open.
     */
    override fun onFinish(resultCode: Int, pageKey: PageKey?) {
        // In container mode, the activity does not finish here.
        if (isContainer.not()) {
            setResult(resultCode, getResultPageIntent(this, pageKey))
            finish()
        }
    }

    /**
     * Unlike onFinish, this finishes for every note type and passes the given result code to
     * saveStateBeforeLeaving.
     */
    override fun onForceFinish(resultCode: Int) {
        saveStateBeforeLeaving(resultCode)
        finish()
    }

    /**
     * True only for the tag stored in scrollToBottom while its flag is set. The pair is reset on
     * every call, so a second call returns false. For example, ("p1", true) asked for "p1" gives
     * true once, then false.
     */
    override fun onShouldScrollToBottom(tag: String): Boolean =
        (tag == scrollToBottom.first && scrollToBottom.second).also {
            scrollToBottom = Pair("", false)
        }

    /**
     * Requests from the page's contextual menu pass the sign-in check, then the freemium check,
     * then refresh the available actions before setting the mode and starting the request.
     */
    override fun onExplainSelection() {
        aiContainerViewModel.runIfSignedIn {
            freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_EDIT_MENU_ENTRY) {
                aiContainerViewModel.updateAvailableActions {
                    aiContainerViewModel.setMode(AIMode.EXPLAIN)
                    aiExplainViewModel.explainText(AIExplainTrigger.CONTEXTUAL_MENU)
                }
            }
        }
    }

    override fun onSummarizeSelection() {
        aiContainerViewModel.runIfSignedIn {
            freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_EDIT_MENU_ENTRY) {
                aiContainerViewModel.updateAvailableActions {
                    aiContainerViewModel.setMode(AIMode.SUMMARIZE)
                    aiSummarizeViewModel.summarizeText(AISummarizeTrigger.CONTEXTUAL_MENU)
                }
            }
        }
    }

    override fun onQuizSelection() {
        aiContainerViewModel.runIfSignedIn {
            freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_EDIT_MENU_ENTRY) {
                aiContainerViewModel.updateAvailableActions {
                    aiContainerViewModel.setMode(AIMode.QUIZ)
                    aiQuizViewModel.startQuizFromSelection()
                }
            }
        }
    }

    /** @inheritDoc */
    override fun onKeyShortcut(keyCode: Int, event: KeyEvent): Boolean {
        // While a PDF is being optimized, every shortcut is consumed and nothing runs.
        if (noteEditorViewModel.isPdfOptimizing()) {
            return true
        }
        val isAltPressed: Boolean = event.isAltPressed
        val isMetaPressed: Boolean = event.isMetaPressed
        if (isAltPressed || isMetaPressed) {
            return super.onKeyShortcut(keyCode, event)
        }

        // Ctrl+P prints only when printing is available. Otherwise the shortcut falls through to
        // the page fragment.
        if (event.isCtrlShortcut(KeyEvent.KEYCODE_P) && isPrintAvailable()) {
            logger.logAction("EditingActivity", "Print Shortcut")
            printNote()
            return true
        }

        // forward the key event to page fragment to give it a chance to handle it
        val pageFragment = pageFragment
        // The page fragment gets the shortcut first, and the superclass handles it only when no
        // fragment exists.
        return pageFragment?.onKeyShortcut(event) ?: super.onKeyShortcut(keyCode, event)
    }

    /**
     * Runs before onKeyDown. Escape always stops here: it closes an active search on key down, and
     * otherwise closes the page keyboard.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Specific case for escape key for note editing area.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (searchViewModel.isSearchModeActive() && event.action == KeyEvent.ACTION_DOWN) {
                searchViewModel.closeSearch()
            } else {
                pageFragment?.closeKeyboard()
            }
            return true
        }
        // Delete keys remove the selection when the focus is not a text editor or is the document
        // rendering view. A delete that succeeds is consumed and never reaches onKeyDown.
        if ((event.keyCode == KeyEvent.KEYCODE_FORWARD_DEL || event.keyCode == KeyEvent.KEYCODE_DEL) &&
            event.action == KeyEvent.ACTION_DOWN &&
            (currentFocus?.onCheckIsTextEditor() != true || currentFocus is DocumentRenderingView)) {
            val deleted = pageFragment?.deleteSelection() ?: false
            if (deleted) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Dispatches a touch event. Called when a touch event is dispatched to the view. This allows listeners to get a
     * chance to respond before the target view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The first stylus event while the active pen mode is off switches pen mode on through
        // onPenDetected.
        if (event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS && !CommonUtils.isActivePenMode(this)) {
            onPenDetected()
        }

        if (event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS) {
            val pageView = findViewById<View>(R.id.page_fragment_view_pager)
            // Pointer down. If the contact is in the note editing area, the stylus is writing.
            val actionMasked = event.actionMasked
            // A stylus contact that starts inside the page pager marks writing and starts haptic
            // feedback when the preference is on. Contacts elsewhere leave the writing state
            // unchanged.
            if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                if (pageView.containsEvent(event)) {
                    isStylusWriting = true
                    // Give touch feedback
                    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                            getString(com.evtatec.nebo.penpanel.R.string.pref_pen_haptic_feedback_key),
                            resources.getBoolean(R.bool.pref_enable_pen_haptic_feedback_default)
                        )) {
                        hapticFeedbackManager.startFeedback()
                    }
                    return super.dispatchTouchEvent(event)
                }
            }
            // Regular pointer up. Reset the stylus writing status.
            else if (actionMasked == MotionEvent.ACTION_UP ||
                actionMasked == MotionEvent.ACTION_POINTER_UP ||
                actionMasked == MotionEvent.ACTION_CANCEL
            ) {
                // Any stylus lift or cancel ends writing and stops feedback. Any non-stylus event
                // clears the flag without stopping feedback.
                isStylusWriting = false
                hapticFeedbackManager.stopFeedback()
            }
        } else {
            // If it's not with a pen, the pen is not writing.
            isStylusWriting = false
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Notifies a callback of a page state update.
     *
     * @param state          State of the page.
     * @param pageProperties Properties of the page.
     */
    override fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties) {
        // ReadyToLoad shows the knowledge base banner for sample pages and sets up
        // discoverability. Loaded binds a PDF as a child page container. Load errors and unloading
        // unbind the page. Any other state throws.
        if (state is PageViewModel.State.ReadyToLoad) {
            showKnowledgeBaseBannerIfNeeded(pageProperties.isSamplePage)
            noteEditorViewModel.initDiscoverability()
        } else if (state is PageViewModel.State.Loaded) {
            // A PDF is bound as a container only once, when none is bound yet. The toggle listener
            // and side panel are set on every load, and addChildPagesFragment adds the fragment
            // only if none exists.
            if (state.pageControllerState.pageController.isChildPageNavigationCompatible() &&
                state.pageControllerState.pageController.pageType() == ContentTypes.PDF
            ) {
                if (childPagesViewModel.paginatedContainer == null) {
                    val pdfManager = PDFManager.create(state.pageControllerState.pageController)
                    childPagesViewModel.bindPaginatedContainer(pdfManager!!, openNoteKey)
                }

                childPagesNavigationWidget.sidePanelToggleListener = {
                    logger.logAction("EditingActivity", "Toggle child pages panel")
                    childPagesViewModel.toggleChildPagesPanel()
                }

                addChildPagesFragment()
            }

            noteEditorViewModel.updateDiscoverableFeatures()
        } else if (state is PageViewModel.State.LoadingError || state is PageViewModel.State.Unloaded) {
            unbindPage()
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Called when the properties of the open note change. A `null` value closes the activity.
     */
    internal fun onNotePropertiesChanged(noteProperties: NoteProperties?) {
        // A null value means the note is gone, so state is saved and the activity finishes. The
        // non-null branch below is skipped.
        if (noteProperties == null) {
            saveStateBeforeLeaving()
            finish()
        }

        noteProperties?.let {
            pageUpdateProviderCallback?.onPageUpdated(it.noteName)

            logger.setNoteKeyValues(it)
            // The page was updated. Update the data in the activity title.
            updateToolbarTitle(it)
        }
    }

    /**
     * A null key skips the corrupted banner update. The pen toolbar always gets the page
     * background color.
     */
    override fun onPagePropertiesChanged(pageKey: PageKey?, pageProperties: PageProperties) {
        pageKey?.let {
            updateCorruptedPageNotif(it, pageProperties.isCorrupted)
        }
        penFragment?.setPageBackgroundColor(pageProperties.pageBackgroundColor)
    }

    override fun onZoomChanged(zoomState: ZoomState) {
        zoomIndicatorPanel.displayZoom(zoomState)
    }

    /**
     * Updates the toolbar title with the properties of the current note. If the note has no name, the title is
     * greyed out.
     *
     * @param noteProperties Set of the note's properties.
     */
    private fun updateToolbarTitle(noteProperties: NoteProperties) {
        // Title content.
        val pageName = noteProperties.noteName
        // An empty note name shows the untitled string, but the title is still disabled because
        // the real name is empty.
        val pageNameOrDefault = if (pageName.isEmpty()) getString(R.string.untitled_page) else pageName
        val folderName = noteProperties.folderName
        val displayedLang = noteProperties.displayedLang
        val isEditable = noteProperties.isEditable
        val extension = noteProperties.fileExtension
        val titleContainer = findViewById<View>(R.id.page_title_container)
        if (titleContainer != null) {
            // Define title click listener.
            if (isEditable) {
                titleContainer.setOnClickListener {
                    logger.logAction("EditingActivity", "Note name dialog from toolbar")
                    requestNewNoteName()
                }
            } else {
                titleContainer.setOnClickListener(null)
            }
        }

        // Apply content into UI.
        val title = findViewById<TextView>(R.id.page_title)
        val folder = findViewById<TextView>(R.id.folder_title)
        val languagePill = findViewById<LanguagePill>(R.id.language_pill)
        title?.text = pageNameOrDefault
        folder?.let {
            it.text = folderName
            it.visibility = if (folderName.isNotEmpty()) View.VISIBLE else View.GONE
        }
        languagePill?.let {
            it.text = displayedLang
            // The language pill shows only outside the compact UI and only when a language is set.
            it.visibility = if (!it.resources.getBoolean(R.bool.compact_ui) && displayedLang.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // Grey out the title of an unnamed note and append the file extension in the disabled color.
        title?.let {
            it.isEnabled = pageName.isNotEmpty()
            it.visibility = if (isEditable) View.VISIBLE else View.GONE

            val newTitle = if (extension.isEmpty()) {
                pageNameOrDefault
            } else {
                // The extension takes the color the title uses in the disabled state. For example,
                // "Notes" with ".pdf" shows "Notes" normally followed by ".pdf" in that color.
                val disabledColor = it.getTextColors().getColorForState(intArrayOf(-android.R.attr.state_enabled), 0)
                SpannableStringBuilder(pageNameOrDefault)
                    .append(extension, ForegroundColorSpan(disabledColor), 0)
            }
            it.text = newTitle
        }
    }

    /**
     * Creates a sibling page from the current fragment. A self-contained note then switches
     * openNoteKey to the new page, reopens it and resets the pager adapter, while a container
     * keeps its own key.
     */
    private fun openNewPage() {
        pageFragment?.createSiblingPage { pageKey ->
            if (!isContainer) {
                this@EditingActivity.openNoteKey = pageKey
                noteEditorViewModel.openNote(pageKey)
                childPagesViewPager?.adapter = childPagesPagerAdapter
            }
        }
        childPagesFragment = null
    }

    /**
     * Clears both page-limit banners for this page from the blacklist, so they can be shown again
     * if the page reaches a limit after loading.
     */
    override fun onPageReady(pageKey: PageKey) {
        BannerViewModel.removeBannerFromBlackList("EditingActivity.PAGE_ITEM_SOFT_LIMIT_REACHED-" + pageKey.pageId())
        BannerViewModel.removeBannerFromBlackList("EditingActivity.PAGE_ITEM_HARD_LIMIT_REACHED-" + pageKey.pageId())
    }

    /** @inheritDoc  */
    override fun notifyScratchOutGesture() {
        // Each discovery callback marks the matching feature as discoverable in the
        // NoteEditorViewModel.
        noteEditorViewModel.setDiscoverable(EditingDiscoverableFeature.ScratchOutGestureFeature)
    }

    /** @inheritDoc  */
    override fun notifyDocumentTextBoxAdded() {
        noteEditorViewModel.setDiscoverable(EditingDiscoverableFeature.DocumentConvertTextFeature)
    }

    /** @inheritDoc */
    override fun notifyTextBoxAdded() {
        noteEditorViewModel.setDiscoverable(EditingDiscoverableFeature.ConvertTextFeature)
    }

    /** @inheritDoc  */
    override fun notifyHoldItemAdded() {
        noteEditorViewModel.setDiscoverable(EditingDiscoverableFeature.ShapesFeature)
    }

    /**
     * Unbinds a page.
     */
    private fun unbindPage() {
        // Only non-container notes drop the container binding and detach the side panel fragment.
        // The options menu is refreshed in every case.
        if (isContainer.not()) {
            childPagesViewModel.unbindPaginatedContainer()
            // Detach the child pages fragment, if any.
            val fragment = childPagesFragment
            if (fragment != null) {
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.detach(fragment)
                transaction.commit()
            }
            childPagesFragment = null
        }
        invalidateOptionsMenu()
    }

    /**
     * Permanent forced banner whose button opens the knowledge base URL. It is pushed only for
     * sample pages.
     */
    private fun getKnowledgeBaseBanner(): Banner {
        val content = getString(R.string.knownledge_base_banner)
        val btnText = getString(R.string.knownledge_base_banner_button)
        val btnAction = Runnable {
            PlatformUtils.openUrl(this@EditingActivity, R.string.help_knowledge_base_url)
        }
        return Banner.MarketingBanner("EditingActivity.BANNER_ID_KNOWLEDGE_BASE", content, Type.PERMANENT_FORCED, btnText, btnAction)
    }

    private fun showKnowledgeBaseBannerIfNeeded(isSamplePage: Boolean) {
        if (isSamplePage) {
            bannerViewModel.push(getKnowledgeBaseBanner())
        }
    }

    /**
     * The id includes the page key's hash, so each page has its own corrupted banner, which is
     * pushed or dismissed as the flag changes.
     */
    private fun updateCorruptedPageNotif(pageKey: PageKey, isPageCorrupted: Boolean) {
        val id = "EditingActivity.BANNER_ID_CORRUPTED_PAGE." + pageKey.hashCode()
        if (isPageCorrupted) {
            val message = getString(R.string.corrupted_banner_note_message)
            bannerViewModel.push(Banner.CorruptedBanner(id, message, Type.PERMANENT))
        } else {
            bannerViewModel.dismiss(id)
        }
    }

    /**
     * Maps a string resource to a banner. The freeform tutorial text is marked discovered only the
     * first time and shows no banner. 0 means no banner. Any other resource becomes a transient
     * feedback banner.
     */
    override fun onShowNotificationBanner(stringRes: Int) {

        when (stringRes) {
            com.evtatec.nebo.draft.videotutorial.R.string.tutorial_freeform_section_board_step1_body -> {
                // Freeform edu banner special case : only mark the new section as discovered the first time
                if (NewFeatureVisibilityHelper.hasFeatureBeenDiscovered(
                        this,
                        NewFeatureVisibilityHelper.Key.DRAFT_SECTION
                    )
                ) {
                    return
                }
                NewFeatureVisibilityHelper.markFeatureDiscovered(
                    this,
                    NewFeatureVisibilityHelper.Key.DRAFT_SECTION
                )
            }

            0 ->
                return

            else -> {
                // The uptime suffix makes each transient id unique, so repeated messages are not
                // merged into one banner.
                val id = "EditingActivity.BANNER_ID_TRANSIENT" + "-" + SystemClock.uptimeMillis()
                bannerViewModel.push(
                    Banner.FeedbackBanner(
                        id,
                        getString(stringRes),
                        Type.TRANSIENT
                    )
                )
            }
        }
    }

    /**
     * Reacts to engine notifications: haptic pulses for snapping, a transient banner when the math
     * block limit is exceeded, and per-page soft or hard long-page banners.
     */
    override fun onShowNotificationBanner(
        pageKey: PageKey?,
        pageType: PageType?,
        messageIdentifier: MessageIdentifier
    ) {

        when (messageIdentifier) {
            // A snapping pulse plays only when the haptic preference is on and the stylus is
            // currently writing on the page.
            MessageIdentifier.SNAPPING_ROTATION, MessageIdentifier.SNAPPING_ALIGNMENT, MessageIdentifier.SNAPPING_CONNECTION -> {
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                        getString(com.evtatec.nebo.penpanel.R.string.pref_pen_haptic_feedback_key),
                        resources.getBoolean(R.bool.pref_enable_pen_haptic_feedback_default)
                    )
                    && isStylusWriting
                ) {
                    hapticFeedbackManager.onEvent()
                }
            }
            MessageIdentifier.LIMIT_EXCEEDED -> {
                bannerViewModel.push(
                    Banner.CorruptedBanner(
                        "EditingActivity.BANNER_ID_MATH_BLOCK_LIMIT_REACHED" + "-" + System.currentTimeMillis(),
                        getString(R.string.long_page_math_block_message),
                        Type.TRANSIENT
                    )
                )
            }
            MessageIdentifier.PAGE_ITEM_LIMIT_OK, MessageIdentifier.PAGE_ITEM_HARD_LIMIT_REACHED, MessageIdentifier.PAGE_ITEM_SOFT_LIMIT_REACHED -> {
                if (pageKey != null) {
                    val pageId = pageKey.pageId()
                    // The hard limit replaces the soft banner for the same page with a permanent
                    // forced warning. PDFs get no call-to-action, while other pages get one that
                    // dismisses the banner and opens a new page.
                    if (messageIdentifier == MessageIdentifier.PAGE_ITEM_HARD_LIMIT_REACHED && pageKey != null && pageType != null) {
                        bannerViewModel.dismiss("EditingActivity.PAGE_ITEM_SOFT_LIMIT_REACHED" + "-" + pageId, false)

                        val bannerId: String
                        val bannerTitle: String
                        val bannerCtaText: String?
                        val type: Type
                        val onClickCta: Runnable?

                        bannerId = "EditingActivity.PAGE_ITEM_HARD_LIMIT_REACHED" + "-" + pageId
                        bannerTitle = getString(R.string.long_note_banner_message_hard)

                        type = Type.PERMANENT_FORCED
                        bannerCtaText = if (pageType != PageType.PDF) {
                            getString(R.string.long_note_banner_cta)
                        } else {
                            null
                        }

                        onClickCta = if (pageType != PageType.PDF) {
                            Runnable {
                                bannerViewModel.dismiss(bannerId, false)
                                openNewPage()
                            }
                        } else {
                            null
                        }
                        bannerViewModel.push(
                            Banner.WarningBanner(
                                bannerId,
                                bannerTitle,
                                type,
                                bannerCtaText,
                                onClickCta,
                                null,
                                null,
                                false
                            ), true
                        )
                    } else if (messageIdentifier == MessageIdentifier.PAGE_ITEM_SOFT_LIMIT_REACHED && pageKey != null && pageType != null) {
                        // The soft limit replaces any hard banner with a permanent one whose
                        // action opens a new page, except on PDFs, which get no action.
                        bannerViewModel.dismiss("EditingActivity.PAGE_ITEM_HARD_LIMIT_REACHED" + "-" + pageId, false)

                        val bannerId: String
                        val bannerTitle: String
                        val bannerCtaText: String?
                        val type: Type
                        val onClickCta: Runnable?

                        bannerId = "EditingActivity.PAGE_ITEM_SOFT_LIMIT_REACHED" + "-" + pageId
                        bannerTitle = getString(R.string.long_note_banner_message_soft)

                        type = Type.PERMANENT
                        bannerCtaText = if (pageType != PageType.PDF) {
                            getString(R.string.long_note_banner_cta)
                        } else {
                            null
                        }

                        onClickCta = if (pageType != PageType.PDF) {
                            Runnable {
                                openNewPage()
                            }
                        } else {
                            null
                        }
                        bannerViewModel.push(
                            Banner.CorruptedBanner(
                                bannerId,
                                bannerTitle,
                                type,
                                bannerCtaText,
                                onClickCta,
                                null,
                                null,
                                false
                            ), true
                        )
                    } else if (messageIdentifier == MessageIdentifier.PAGE_ITEM_LIMIT_OK) {
                        // Remove almost-full/full banner if capacity is reloaded.
                        bannerViewModel.dismiss("EditingActivity.PAGE_ITEM_HARD_LIMIT_REACHED" + "-" + pageId, false)
                        bannerViewModel.dismiss("EditingActivity.PAGE_ITEM_SOFT_LIMIT_REACHED" + "-" + pageId, false)
                    }
                }
                // The crash-log value is updated for all three limit messages, even when the page
                // key is null.
                if (messageIdentifier == MessageIdentifier.PAGE_ITEM_LIMIT_OK) {
                    logger.setKeyValue("long_page_limit", "OK")
                } else if (messageIdentifier == MessageIdentifier.PAGE_ITEM_SOFT_LIMIT_REACHED) {
                    logger.setKeyValue("long_page_limit", "soft reached")
                } else if (messageIdentifier == MessageIdentifier.PAGE_ITEM_HARD_LIMIT_REACHED) {
                    logger.setKeyValue("long_page_limit", "hard reached")
                }
            }
            else -> {}
        }
    }

    /**
     * When the search is no longer active, the menu is rebuilt. invalidateOptionsMenu drops the
     * call while search mode is still active.
     */
    internal fun onSearchStateUpdate(searchState: SearchPageState) {
        if (!searchState.isActive) {
            invalidateOptionsMenu()
        }
        searchResultsToolbar.visibility = if (searchState.isSearchToolbarVisible) View.VISIBLE else View.GONE
        hitsSearchTextView.visibility = if (searchState.isResultsCountVisible) View.VISIBLE else View.GONE
        searchProgress.visibility = if (searchState.isProgressVisible) View.VISIBLE else View.GONE
    }

    internal fun onHitNavStateUpdate(hitNavState: SearchHitNavState) {
        val hitCount = hitNavState.hitCount
        // The hit count uses a plural string. The navigation text shows the current hit number
        // over the total.
        hitsSearchTextView.text = resources.getQuantityString(R.plurals.search_hits, hitCount, hitCount)
        navHitsSearchTextView.text = getString(R.string.search_results_nav, hitNavState.currentHitNumber, hitCount)
        searchNextButton.visibility = if (hitNavState.isVisible) View.VISIBLE else View.GONE
        searchPreviousButton.visibility = if (hitNavState.isVisible) View.VISIBLE else View.GONE
        navHitsSearchTextView.visibility = if (hitNavState.isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the whole drop-down history with the given list.
     */
    internal fun onSearchHistoryUpdate(history: List<String>) {
        searchHistoryAdapter.clear()
        searchHistoryAdapter.addAll(history)
    }

    /**
     * Records that a pen was used, switches on active pen mode, and shows the pen detection
     * banner.
     */
    private fun onPenDetected() {
        val context: Context = this
        CommonUtils.savePenUsed(context, true)
        CommonUtils.saveActivePenMode(context, true)

        onShowNotificationBanner(R.string.interaction_banner_pen_detection)
    }

    /**
     * Opens the rename dialog only for an editable note that has a page key. The result comes back
     * through the NoteNameDialog_KEY listener set up in onCreate.
     */
    private fun requestNewNoteName() {
        val noteEditorViewModel = noteEditorViewModel
        val openNoteProperties = noteEditorViewModel.openNoteProperties
        // don't update title if note is not editable
        if (!openNoteProperties.isEditable) {
            return
        }

        // no name can be set without a page key
        val pageKey = openNoteProperties.pageKey ?: return
        val dialog = NoteNameDialog.newInstance(pageKey, openNoteProperties.noteName)
        dialog.show(supportFragmentManager)
    }

    /**
     * State is saved before navigating up to the parent activity.
     */
    private fun homePressed() {
        saveStateBeforeLeaving()
        NavUtils.navigateUpFromSameTask(this)
    }

    @Deprecated(message = "Super method deprecated")
    override fun onBackPressed() {
        // Sets the result before the default back handling can finish the activity.
        saveStateBeforeLeaving()
        super.onBackPressed()
    }

    override fun onNavigateUp(): Boolean {
        saveStateBeforeLeaving()
        return super.onNavigateUp()
    }

    // Resets crash tracking of the open note and returns its page to the caller
    private fun saveStateBeforeLeaving(resultCode: Int = RESULT_OK) {
        // The open note's crash count is reset only when a key is stored. The stored key is then
        // cleared, so later crashes are not counted against this note.
        val activeNoteCrashKey = crashCountState.noteCrashCountKey
        if (activeNoteCrashKey != null) {
            crashCountState.resetCrashCount(activeNoteCrashKey)
        }
        crashCountState.noteCrashCountKey = null

        // The last opened note is cleared in the repository.
        libraryRepository.setLastOpenedNoteKey(null)

        // Reports the open note's page key, read from the NoteEditorViewModel, with RESULT_OK
        // unless a caller passes another code.
        setResult(
            resultCode,
            getResultPageIntent(this, noteEditorViewModel.openNoteProperties.pageKey)
        )
    }

    /**
     * Creates and adds the side panel fragment only when none is held. Repeated calls from
     * onCreate and page loads therefore add at most one.
     */
    private fun addChildPagesFragment() {
        var childPagesFragment = childPagesFragment
        if (childPagesFragment == null) {
            childPagesFragment = ChildPagesFragment.newInstance()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.child_pages_side_panel,
                childPagesFragment,
                "ChildPagesFragment"
            )
            transaction.commit()
            this.childPagesFragment = childPagesFragment
        }
    }

    /**
     * Shows the paywall by setting the Compose flag and replacing the host content. Both dialog
     * callbacks hide it again.
     */
    private fun onShowPaywall(origin: String) {
        showPaywallDialog.value = true
        paywallView?.setContent { PaywallDialog(showPaywallDialog.value, paywallViewModel, origin, { showPaywallDialog.value = false }, { showPaywallDialog.value = false }) }
    }

    /**
     * The help-us dialog is always allowed on this screen.
     */
    override fun canShowHelpUsDialog(): Boolean {
        return true
    }
}
