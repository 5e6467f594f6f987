package com.evtatec.nebo.editing

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evtatec.android.utils.isCtrlShortcut
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.ai.AIExplainTrigger
import com.evtatec.nebo.ai.AISummarizeTrigger
import com.evtatec.nebo.ai.presentation.compose.AIMode
import com.evtatec.nebo.banner.Banner
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.banner.Type
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.common.view.LanguagePill
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.editing.zoom.ZoomIndicatorView
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.setNoteKeyValues
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PDFManager
import kotlin.NoWhenBranchMatchedException

// This file holds one part of the EditingActivity class. This part covers the activity's
// key and touch handling, its page and AI callbacks, the toolbar title and the banners.
// Members used here but declared in other parts of the class:
//   private fun getLogger(): TechnicalLogger
//   internal fun getAiContainerViewModel(): AIContainerViewModel
//   private fun getAiExplainViewModel(): AIExplainViewModel
//   private fun getAiSummarizeViewModel(): AISummarizeViewModel
//   private fun getAiQuizViewModel(): AIQuizViewModel
//   private fun getBannerViewModel(): BannerViewModel
//   private fun getSearchViewModel(): SearchPageViewModel
//   internal fun getNoteEditorViewModel(): NoteEditorViewModel
//   internal fun getChildPagesViewModel(): ChildPagesViewModel
//   private fun getFreemiumLimitationViewModel(): FreemiumLimitationViewModel
//   internal fun getPageFragment(): PageFragment?
//   fun invalidateOptionsMenu()
//   private fun isPrintAvailable(): Boolean
//   private fun printNote()
//   private fun saveStateBeforeLeaving(result: Int) (the result has a default value)
//   private fun onPenDetected()
//   private fun requestNewNoteName()
//   private fun addChildPagesFragment()
//   companion object (with getResultPageIntent)
class EditingActivity :
    NeboBaseActivity(),
    PageFragment.Callback,
    IHelpUsConsumer,
    PageFragment.INotificationBannerCallback,
    PageFragment.IZoomCallback,
    PenFragment.Callback {

    // User Interface
    private var penFragment: PenFragment? = null

    /** A helper object to provide haptic feedback on pen contact. */
    private lateinit var hapticFeedbackManager: HapticFeedbackManager

    // Share page.
    private var pageUpdateProviderCallback: SharePageDialog.PageUpdateProviderCallback? = null

    // Zoom Indicator
    /**
     * The custom zoom indicator view.
     */
    private lateinit var zoomIndicatorPanel: ZoomIndicatorView

    /** Tells whether the current file is a container. In that case, some elements should not be displayed. */
    private var isContainer = false

    // Child pages.
    private val childPagesPagerAdapter: FragmentStateAdapter
    private var childPagesFragment: ChildPagesFragment? = null
    internal var childPagesViewPager: ViewPager2? = null
    private lateinit var childPagesNavigationWidget: PageIndicator


    internal lateinit var openNoteKey: PageKey

    /** Whether the stylus is currently in the note editing area */
    private var isStylusWriting = false

    /**
     * Tag of the document to scroll to the bottom, and whether to do so. Consumed by [onShouldScrollToBottom].
     */
    internal var scrollToBottom: Pair<String, Boolean> = Pair("", false)
    override fun showHelpUsDialog() {
        getNoteEditorViewModel().showDataCollectDialog()
    }

    override fun onFinish(resultCode: Int, pageKey: PageKey?) {
        // In container mode, the activity does not finish here.
        if (isContainer.not()) {
            setResult(resultCode, getResultPageIntent(this, pageKey))
            finish()
        }
    }

    override fun onForceFinish(resultCode: Int) {
        // Unlike onFinish, the state is saved with the given result code, and the activity
        // finishes even in container mode.
        saveStateBeforeLeaving(resultCode)
        finish()
    }

    /**
     * Consumes the request: true only when the tag matches and the flag is set, and the request is
     * cleared on every call, so a call with a different tag also drops it.
     */
    override fun onShouldScrollToBottom(tag: String): Boolean =
        (tag == scrollToBottom.first && scrollToBottom.second).also {
            scrollToBottom = Pair("", false)
        }

    override fun onExplainSelection() {
        getAiContainerViewModel().runIfSignedIn {
            // Sign-in is checked first, then the premium limit, and available actions are
            // refreshed before the mode is set and the request starts.
            getFreemiumLimitationViewModel().tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_EDIT_MENU_ENTRY) {
                getAiContainerViewModel().updateAvailableActions {
                    getAiContainerViewModel().setMode(AIMode.EXPLAIN)
                    getAiExplainViewModel().explainText(AIExplainTrigger.CONTEXTUAL_MENU)
                }
            }
        }
    }

    override fun onSummarizeSelection() {
        getAiContainerViewModel().runIfSignedIn {
            getFreemiumLimitationViewModel().tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_EDIT_MENU_ENTRY) {
                getAiContainerViewModel().updateAvailableActions {
                    getAiContainerViewModel().setMode(AIMode.SUMMARIZE)
                    getAiSummarizeViewModel().summarizeText(AISummarizeTrigger.CONTEXTUAL_MENU)
                }
            }
        }
    }

    override fun onQuizSelection() {
        getAiContainerViewModel().runIfSignedIn {
            getFreemiumLimitationViewModel().tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_EDIT_MENU_ENTRY) {
                getAiContainerViewModel().updateAvailableActions {
                    getAiContainerViewModel().setMode(AIMode.QUIZ)
                    getAiQuizViewModel().startQuizFromSelection()
                }
            }
        }
    }

    /** @inheritDoc */
    override fun onKeyShortcut(keyCode: Int, event: KeyEvent): Boolean {
        // While a PDF is being optimized every shortcut is consumed, so none acts on the document.
        if (getNoteEditorViewModel().isPdfOptimizing()) {
            return true
        }
        val isAltPressed: Boolean = event.isAltPressed
        val isMetaPressed: Boolean = event.isMetaPressed
        // Alt and Meta combinations skip the print shortcut and the page fragment and get the
        // default handling.
        if (isAltPressed || isMetaPressed) {
            return super.onKeyShortcut(keyCode, event)
        }

        if (event.isCtrlShortcut(KeyEvent.KEYCODE_P) && isPrintAvailable()) {
            getLogger().logAction("EditingActivity", "Print Shortcut")
            printNote()
            return true
        }

        // forward the key event to page fragment to give it a chance to handle it
        val pageFragment = getPageFragment()
        // The default handling is used only when there is no page fragment; otherwise the
        // fragment's answer is returned as is.
        return pageFragment?.onKeyShortcut(event) ?: super.onKeyShortcut(keyCode, event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Specific case for escape key for note editing area.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Search closes only on key down. Any other Escape event, including the matching key
            // up, closes the keyboard instead.
            if (getSearchViewModel().isSearchModeActive() && event.action == KeyEvent.ACTION_DOWN) {
                getSearchViewModel().closeSearch()
            } else {
                getPageFragment()?.closeKeyboard()
            }
            // Escape is always consumed, on both down and up, so it never reaches the default
            // dispatch.
            return true
        }
        if ((event.keyCode == KeyEvent.KEYCODE_FORWARD_DEL || event.keyCode == KeyEvent.KEYCODE_DEL) &&
            event.action == KeyEvent.ACTION_DOWN) {
            // With no page fragment or nothing selected, the delete key continues through the
            // normal dispatch, so focused text fields still receive it.
            val deleted = getPageFragment()?.deleteSelection() ?: false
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
        // Any stylus event while active pen mode is off reports a pen before the event is handled
        // further.
        if (event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS && !CommonUtils.isActivePenMode(this)) {
            onPenDetected()
        }

        if (event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS) {
            val pageView = findViewById<View>(R.id.page_fragment_view_pager)
            // Pointer down. If the contact is in the note editing area, the stylus is writing.
            val actionMasked = event.action
            // A stylus down inside the page pager marks writing and may start haptic feedback. The
            // early return only skips the up branch below, since both paths end in the same super
            // call.
            if (actionMasked == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_POINTER_DOWN) {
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
            else if (event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_POINTER_UP ||
                event.action == MotionEvent.ACTION_CANCEL
            ) {
                // Up and cancel both end the writing state and stop any running feedback, so a
                // cancelled stroke does not leave vibration on.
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
        if (state is PageViewModel.State.ReadyToLoad) {
            showKnowledgeBaseBannerIfNeeded(pageProperties.isSamplePage())
            getNoteEditorViewModel().initDiscoverability()
        } else if (state is PageViewModel.State.Loaded) {
            if (state.pageControllerState.pageController.isChildPageNavigationCompatible() &&
                state.pageControllerState.pageController.pageType() == ContentTypes.PDF
            ) {
                // The container is bound only once, so later Loaded states for the same page do
                // not create a second PDFManager. A null from create throws here.
                if (getChildPagesViewModel().getPaginatedContainer() == null) {
                    val pdfManager = PDFManager.create(state.pageControllerState.pageController)
                    getChildPagesViewModel().bindPaginatedContainer(pdfManager!!, openNoteKey)
                }

                // The toggle listener and the child pages fragment are set up on every Loaded
                // state of a compatible PDF page.
                childPagesNavigationWidget.setSidePanelToggleListener {
                    getLogger().logAction("EditingActivity", "Toggle child pages panel")
                    getChildPagesViewModel().toggleChildPagesPanel()
                }

                addChildPagesFragment()
            }

            getNoteEditorViewModel().updateDiscoverableFeatures()
        } else if (state is PageViewModel.State.LoadingError || state is PageViewModel.State.Unloaded) {
            unbindPage()
        } else {
            // Any state type not listed above fails loudly instead of being ignored.
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Called when the properties of the open note change. A `null` value closes the activity.
     */
    internal fun onNotePropertiesChanged(noteProperties: NoteProperties?) {
        // A null value saves and finishes; the block below is then skipped.
        if (noteProperties == null) {
            saveStateBeforeLeaving()
            finish()
        }

        noteProperties?.let {
            pageUpdateProviderCallback?.onPageUpdated(it.noteName)

            getLogger().setNoteKeyValues(it)
            // The page was updated. Update the data in the activity title.
            updateToolbarTitle(it)
        }
    }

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
        // An empty name shows the untitled text, but the title is still disabled below so it
        // appears greyed out.
        val pageNameOrDefault = if (pageName.isEmpty()) getString(R.string.untitled_page) else pageName
        val folderName = noteProperties.folderName
        val displayedLang = noteProperties.displayedLang
        val isEditable = noteProperties.isEditable
        val extension = noteProperties.fileExtension
        val titleContainer = findViewById<View>(R.id.page_title_container)
        // The listener is cleared when the note is not editable so that a listener from an
        // earlier, editable state does not stay active.
        if (titleContainer != null) {
            // Define title click listener.
            if (isEditable) {
                titleContainer.setOnClickListener {
                    getLogger().logAction("EditingActivity", "Note name dialog from toolbar")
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
            // The language pill is hidden in the compact UI and whenever no language is shown.
            it.visibility = if (!it.resources.getBoolean(R.bool.compact_ui) && displayedLang.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // Grey out the title of an unnamed note and append the file extension in the disabled color.
        title?.let {
            it.isEnabled = pageName.isNotEmpty()
            // The title is hidden entirely for notes that are not editable.
            it.visibility = if (isEditable) View.VISIBLE else View.GONE

            val newTitle = if (extension.isEmpty()) {
                pageNameOrDefault
            } else {
                // A negative state attribute means "not enabled", so this gives the disabled text
                // color; 0 is used if none is defined.
                val disabledColor = it.getTextColors().getColorForState(intArrayOf(-android.R.attr.state_enabled), 0)
                SpannableStringBuilder(pageNameOrDefault)
                    .append(extension, ForegroundColorSpan(disabledColor), 0)
            }
            it.text = newTitle
        }
    }

    private fun openNewPage() {
        getPageFragment()?.createSiblingPage { pageKey ->
            if (!isContainer) {
                this@EditingActivity.openNoteKey = pageKey
                getNoteEditorViewModel().openNote(pageKey)
                // Setting the adapter again makes the pager rebuild its pages for the new note.
                childPagesViewPager?.adapter = childPagesPagerAdapter
            }
        }
        // Cleared whether or not the activity is in container mode.
        childPagesFragment = null
    }

    override fun onPageReady(pageKey: PageKey) {
        // Banner ids include the page id, so only this page's item limit banners are allowed to
        // show again.
        BannerViewModel.removeBannerFromBlackList("EditingActivity.PAGE_ITEM_SOFT_LIMIT_REACHED-" + pageKey.pageId())
        BannerViewModel.removeBannerFromBlackList("EditingActivity.PAGE_ITEM_HARD_LIMIT_REACHED-" + pageKey.pageId())
    }

    /** @inheritDoc  */
    override fun notifyScratchOutGesture() {
        getNoteEditorViewModel().setDiscoverable(EditingDiscoverableFeature.ScratchOutGestureFeature)
    }

    /** @inheritDoc  */
    override fun notifyDocumentTextBoxAdded() {
        getNoteEditorViewModel().setDiscoverable(EditingDiscoverableFeature.DocumentConvertTextFeature)
    }

    /** @inheritDoc */
    override fun notifyTextBoxAdded() {
        getNoteEditorViewModel().setDiscoverable(EditingDiscoverableFeature.ConvertTextFeature)
    }

    /** @inheritDoc  */
    override fun notifyHoldItemAdded() {
        getNoteEditorViewModel().setDiscoverable(EditingDiscoverableFeature.ShapesFeature)
    }

    /**
     * Unbinds a page.
     */
    private fun unbindPage() {
        if (isContainer.not()) {
            // In container mode the paginated container and the child pages fragment stay in
            // place.
            getChildPagesViewModel().unbindPaginatedContainer()
            // Detach the child pages fragment, if any.
            val fragment = childPagesFragment
            if (fragment != null) {
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // The fragment is detached, not removed, and the reference is cleared either way.
                transaction.detach(fragment)
                transaction.commit()
            }
            childPagesFragment = null
        }
        // Runs in both modes so the menu reflects the unbound page.
        invalidateOptionsMenu()
    }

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
            // The knowledge base banner is pushed only for sample pages.
            getBannerViewModel().push(getKnowledgeBaseBanner())
        }
    }

    private fun updateCorruptedPageNotif(pageKey: PageKey, isPageCorrupted: Boolean) {
        // Push and dismiss use the same per-key id, so clearing the corruption flag removes only
        // this page's banner.
        val id = "EditingActivity.BANNER_ID_CORRUPTED_PAGE." + pageKey.hashCode()
        if (isPageCorrupted) {
            val message = getString(R.string.corrupted_banner_note_message)
            getBannerViewModel().push(Banner.CorruptedBanner(id, message, Type.PERMANENT))
        } else {
            getBannerViewModel().dismiss(id)
        }
    }
}
