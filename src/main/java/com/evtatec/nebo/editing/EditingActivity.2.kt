package com.evtatec.nebo.editing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.ai.AIAnalyticsOrigin
import com.evtatec.nebo.ai.presentation.AIExplainViewModel
import com.evtatec.nebo.ai.presentation.AIQuizViewModel
import com.evtatec.nebo.ai.presentation.AISummarizeViewModel
import com.evtatec.nebo.ai.presentation.compose.AIContainerViewModel
import com.evtatec.nebo.ai.presentation.compose.AiTextSelection
import com.evtatec.nebo.ai.presentation.compose.TextSelectionProvider
import com.evtatec.nebo.ai.presentation.compose.UserDataProvider
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.editing.search.SearchPageViewModel
import com.evtatec.nebo.editing.zoom.ZoomIndicatorView
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.nebo.penpanel.ToolbarViewModelFactory
import com.evtatec.nebo.purchase.PaywallViewModel
import com.evtatec.nebo.search.HistoryAdapter
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import com.evtatec.nebo.common.utils.getFixedDisplayMetrics
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSSyncState
import com.evtatec.snt.dms.NotebookManager
import kotlinx.coroutines.launch

/**
 * Hosts the page editor, its toolbar and the AI panels. The AI panels read page text through
 * aiTextSelectionProvider, and only a notebook container supports whole-note text export and
 * conflict dialogs.
 */
class EditingActivity :
    NeboBaseActivity(),
    PageFragment.Callback,
    IHelpUsConsumer,
    PageFragment.INotificationBannerCallback,
    PageFragment.IZoomCallback,
    PenFragment.Callback {

    private var penFragment: PenFragment? = null
    private val logger by lazy {
        (application as TechnicalLoggerProvider).provideTechnicalLogger()
    }
    private val userDataProvider = object : UserDataProvider {
        override fun hasUser(): Boolean =
            (application as com.evtatec.nebo.sso.model.UserDataProvider.Provider).provideUserData().hasUser()

        // In retail mode, AI features do not ask for sign-in.
        override fun requiresSignIn(): Boolean {
            return !RetailMode.isEnabled
        }
    }
    private val aiSignInActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The outcome is judged by whether a user now exists, not by the activity result code.
            // A sign-in that finished without a usable user counts as cancelled.
            if (userDataProvider.hasUser()) {
                aiContainerViewModel.onSignInSuccess()
            } else {
                aiContainerViewModel.onSignInCancelled()
            }
        }
    private val aiTextSelectionProvider = object : TextSelectionProvider {
        override fun hasSelection(): Boolean {
            var hasSelection: Boolean = pageController?.use {
                it.hasSelection()
            } ?: false

            // With no regular selection, an inline text selection counts only when it lies on PDF
            // content.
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

            pageController?.use {
                selectionText = it.exportCurrentSelectionToText()
                origin = getAIAnalyticsOrigin(it)
                pageContentType = getAIAnalyticsSelectionType(it)
            }

            return AiTextSelection(
                selection = selectionText,
                pageText = "",
                pageContentType = pageContentType,
                pageContentOrigin = origin
            )
        }

        override fun getAllPagesText(childPageIds: List<String>?): AiTextSelection {
            var pageContentOrigin: AIAnalyticsOrigin? = null
            // Text of several pages is joined with a blank line. For example, pages "a" and "b"
            // give "a\n\nb". If there is no controller, the result is an empty string.
            val pageText = pageController?.use {
                pageContentOrigin = getAIAnalyticsOrigin(it)
                if (isPdfContext()) {
                    // A null id list means every child page. Ids that match no child page are
                    // ignored.
                    val childPages = childPageIds?.let { list ->
                        it.childPageList.filter { childPage -> childPage.id in list }
                    } ?: it.childPageList
                    childPages.joinToString("\n\n") { spec -> it.getChildPageText(spec.id, false) }
                } else {
                    // Outside PDF, only a NotebookManager container can be exported. Any other
                    // container yields an empty string.
                    val paginatedContainer = childPagesViewModel.paginatedContainer as? NotebookManager
                        ?: return@use ""
                    // A null id list exports every page of the notebook, in the order pages()
                    // returns them.
                    val pageKeys = (
                        childPageIds?.map { PageKey.createKeyFromUuid(it) }
                            ?: paginatedContainer.pages().map { PageKey.createKeyFromUuid(it.pageId) }
                        )
                    val context = this@EditingActivity
                    val displayMetrics = getFixedDisplayMetrics()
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
            // The type here is "whole_pages", while the single-page paths below use "whole_page".
            return AiTextSelection(pageText, pageContentType = "whole_pages", pageContentOrigin = pageContentOrigin)
        }

        override fun textSelectionWithContext(): AiTextSelection? {
            val selectionTextSelection = pageController?.use {
                val origin = getAIAnalyticsOrigin(it)
                val selectionText: String
                val pageText: String
                val pageContentType: String

                // hasSelection() also accepts a PDF inline selection. In that case
                // textSelectionWithContext may return null, which leaves both texts empty.
                if (hasSelection()) {
                    val textSelectionWithContext = it.textSelectionWithContext()
                    selectionText = textSelectionWithContext?.selectedText ?: ""
                    pageText = textSelectionWithContext?.context ?: ""
                    pageContentType = getAIAnalyticsSelectionType(it)
                } else {
                    // With no selection, a PDF page contributes the text of the child page on
                    // screen. Other pages export raw text only when they have content; otherwise
                    // every field is empty.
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
                    selection = selectionText,
                    pageText = pageText,
                    pageContentType = pageContentType,
                    pageContentOrigin = origin
                )
            }
            // Null when there is no page controller, unlike availableTextInCurrentPage, which
            // falls back to an empty selection.
            return selectionTextSelection
        }

        override fun availableTextInCurrentPage(): AiTextSelection = pageController?.use {
            var selection = ""

            // The order sets the precedence: an explicit selection, then the displayed PDF child
            // page, then the page's raw text.
            if (hasSelection()) {
                selection = it.exportCurrentSelectionToText()
            } else if (it.pageType() == ContentTypes.PDF) {
                selection = it.getChildPageText(it.childPageIdDisplayed, false)
            } else if (it.hasContent()) {
                selection = it.exportRawText(null)
            }

            // The type stays "whole_page" even when only the selection was exported.
            AiTextSelection(
                selection = selection,
                pageContentType = "whole_page",
                pageContentOrigin = getAIAnalyticsOrigin(it)
            )
        } ?: AiTextSelection(selection = "", pageContentType = "whole_page", pageContentOrigin = null)

        override fun isPdfContext(): Boolean = pageController?.use {
            it.pageType() == ContentTypes.PDF
        } ?: false
    }
    private val aiContainerViewModel by viewModels<AIContainerViewModel> {
        AIContainerViewModel.factory
    }
    private val aiExplainViewModel by viewModels<AIExplainViewModel> {
        AIExplainViewModel.factory
    }
    private val aiSummarizeViewModel by viewModels<AISummarizeViewModel> {
        AISummarizeViewModel.factory
    }
    private val aiQuizViewModel by viewModels<AIQuizViewModel> {
        AIQuizViewModel.factory
    }
    private val bannerViewModel by viewModels<BannerViewModel>()
    private val toolbarViewModel by viewModels<ToolbarViewModel> {
        // Throws IllegalArgumentException on first access if the launching intent has no content
        // type. getPageIntent adds this extra only when contentType is non-null.
        val contentType = requireNotNull(intent.getStringExtra(PAGE_CONTENT_TYPE_ARGUMENT))
        ToolbarViewModelFactory(contentType)
    }
    private val searchViewModel by viewModels<SearchPageViewModel> {
        SearchPageViewModel.factory
    }
    private val noteEditorViewModel by viewModels<NoteEditorViewModel> {
        NoteEditorViewModel.factory
    }
    private val childPagesViewModel by viewModels<ChildPagesViewModel> {
        ChildPagesViewModel.factory
    }
    private val paywallViewModel by viewModels<PaywallViewModel> { PaywallViewModel.Factory() }
    private val freemiumLimitationViewModel by viewModels<FreemiumLimitationViewModel> {
        FreemiumLimitationViewModel.Factory
    }
    private val crashCountState by lazy {
        (application as IApplicationStateProvider).provideApplicationState()
    }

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

        override fun syncProgress(folderSyncing: NotebookKey?, amountDone: Int, totalAmount: Int) {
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
            // Conflicts are ignored unless the open container is a notebook.
            val paginatedContainer = childPagesViewModel.paginatedContainer as? NotebookManager
                ?: return

            val pages = paginatedContainer.pages()
            // The dialog is shown only if at least one duplicated key belongs to a page of the
            // open notebook.
            val showDialog = duplicatedPageKeys.any { key ->
                pages.any { notebookPage -> notebookPage.pageId == key.uuid() }
            }

            if (showDialog) {
                // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
                // destroyed, so the dialog is never started after that point.
                lifecycleScope.launch {
                    ConflictedPageCopies(
                        this@EditingActivity,
                        duplicatedPageKeys
                    )
                }
            }
        }
    }
    private val searchHistoryAdapter by lazy {
        HistoryAdapter(this)
    }
    private val showPaywallDialog = mutableStateOf(false)
    private var formerPagerPosition = -1

    private lateinit var openNoteKey: PageKey

    private val childPagesPagerAdapter = ChildPagesPagerAdapter(this)

    private val onChildPagesPagerUpdate = @SuppressLint("NotifyDataSetChanged")
    object : OnChildPagesPagerUpdate() {

        @SuppressLint("NotifyDataSetChanged")
        override fun onChildPagesChanged(pageKey: PageKey) {
            // The whole adapter is rebound, since the callback does not say which child pages
            // changed.
            childPagesPagerAdapter.apply { notifyDataSetChanged() }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onChildPagesDisplayChanged(pageKey: PageKey) {
            // Skips the pager refresh when the displayed child page has not changed. The initial
            // -1 makes the first display change always refresh.
            if (formerPagerPosition == pageKey.activePageId) {
                return
            }
            // Records the new position before the page title is refreshed, so refreshPageTitle
            // receives the position just displayed.
            formerPagerPosition = pageKey.activePageId!!.toInt()
            childPagesPagerAdapter.apply { notifyDataSetChanged() }
            noteEditorViewModel.refreshPageTitle(formerPagerPosition)
        }

        override fun onChildPagesPropagation() = Unit
        override fun onChildPagesViewTransformChanged(pageKey: PageKey) = Unit
    }

    private var scrollToBottom: Pair<String, Boolean> = Pair("", false)
    private val onZoomIndicatorUpdate = object : ZoomIndicatorView.ZoomIndicatorListener {
        override fun onZoomIndicatorClicked() {
            val pageFragment = pageFragment ?: return
            // The indicator resets the zoom to a scale of 1.
            pageFragment.zoom(1f)
        }

        override fun onLockButtonClicked() {
            val pageFragment = pageFragment ?: return
            pageFragment.toggleLockZoom()
        }
    }

    private var pageUpdateProviderCallback: SharePageDialog.PageUpdateProviderCallback? = null
    private val pageUpdateProvider = object : SharePageDialog.PageUpdateProvider {
        override fun setCallback(callback: SharePageDialog.PageUpdateProviderCallback?) {
            // Holds one callback at a time. Passing null clears it.
            pageUpdateProviderCallback = callback
        }
    }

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

    private val menuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.editing_view_more_menu, menu)
            // Debug entries are appended after the regular menu, only when the resource flag is
            // true.
            if (resources.getBoolean(R.bool.show_debug_menu)) {
                menuInflater.inflate(R.menu.editing_view_debug_more_menu, menu)
            }
            setupSearch(menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            // openNoteKey must be initialised before the menu is prepared; otherwise the lateinit
            // access throws.
            menu.findItem(R.id.editing_view_more_menu_export)?.let { exportMenuItem ->
                exportMenuItem.isEnabled = libraryRepository.canExport(listOf(openNoteKey))
            }

            menu.findItem(R.id.editing_view_more_menu_print)?.let { printMenuItem ->
                printMenuItem.isVisible = isPrintFeatureVisible()
                printMenuItem.isEnabled = libraryRepository.canExport(listOf(openNoteKey))
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Items not handled here return false, so other menu handlers can still consume them.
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

    companion object {

        /**
         * The intent built here carries no content type.
         */
        @Deprecated("Only used for setResult without contentType information. We should store content type and give it to `getPageIntent()`.")
        private fun getResultPageIntent(context: Context, pageKey: PageKey?): Intent {
            return getPageIntent(context, pageKey, null)
        }

        @JvmStatic
        fun getPageIntent(
            context: Context,
            pageKey: PageKey?,
            contentType: String?
        ): Intent {
            // A null page key or content type leaves its extra out entirely instead of storing
            // null.
            val intent = Intent(context, EditingActivity::class.java)
            pageKey?.serialize()?.also { serialized ->
                intent.putExtra(PAGE_KEY_ARGUMENT, serialized)
            }

            contentType?.also {
                intent.putExtra(PAGE_CONTENT_TYPE_ARGUMENT, it)
            }

            return intent
        }

        /**
         * Keys are prefixed with the class name so they do not collide with extras from other
         * screens.
         */
        private const val PAGE_KEY_ARGUMENT = "EditingActivity:PAGE_KEY_ARGUMENT"
        private const val PAGE_CONTENT_TYPE_ARGUMENT = "EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT"
    }
}
