package com.evtatec.nebo.editing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.common.utils.NameUtils
import com.evtatec.nebo.common.utils.getFixedDisplayMetrics
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.log.TechnicalLoggerExt
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.print.NotePdfMaker
import com.evtatec.nebo.print.NotePrintDocumentAdapter
import com.evtatec.nebo.print.NotePrintPdfSource
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.snt.core.PageKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditingActivity : NeboBaseActivity(),
    PageFragment.Callback, IHelpUsConsumer,
    PageFragment.INotificationBannerCallback,
    PageFragment.IZoomCallback,
    PenFragment.Callback {

    companion object {
        private const val TAG = "EditingActivity"
    }

    internal lateinit var openNoteKey: PageKey
    private lateinit var toolbar: MaterialToolbar
    private lateinit var searchResultsToolbar: View
    private var autoCompleteSearchView: SearchView.SearchAutoComplete? = null
    private lateinit var editingContentConstraintLayout: ConstraintLayout
    private lateinit var sidePanelGuideline: Guideline

    private fun printNote() {
        if (isPrintAvailable()) {
            getSystemService(Context.PRINT_SERVICE)?.let { service ->
                val printManager = service as? PrintManager ?: return
                lifecycleScope.launch(Dispatchers.Main) {
                    TechnicalLoggerExt.logPageDetails(
                            logger,
                            TAG,
                            "Save before printing",
                            openNoteKey,
                            libraryRepository.getPage(openNoteKey),
                    )

                    // Saving finishes on the IO dispatcher before the PDF objects below are built,
                    // so the printed document reflects the latest edits rather than the last saved
                    // state.
                    withContext(Dispatchers.IO) {
                        savePageForPrint(this@EditingActivity)
                    }

                    // Print out

                    val hasAccessToAllFeatures = (application as? UserProfileManager.Provider)?.provideUserProfileManager()?.hasAccessToAllFeatures() ?: false
                    // A null or blank title falls back to the untitled string. The name is cleaned
                    // before ".pdf" is appended, so a title of "  " yields the untitled name plus
                    // ".pdf".
                    val fileName = NameUtils.cleanName(libraryRepository.getPageTitle(openNoteKey)?.takeIf { it.isNotBlank() } ?: getString(R.string.untitled_page)) + ".pdf"
                    // The last argument is the inverse of full-feature access. When the
                    // application does not provide a UserProfileManager, access counts as false,
                    // so true is passed here.
                    val pdfMaker = NotePdfMaker(application, libraryRepository, openNoteKey, getFixedDisplayMetrics(this@EditingActivity), !hasAccessToAllFeatures)
                    val source = NotePrintPdfSource(application.cacheDir, logger, pdfMaker)
                    val adapter = NotePrintDocumentAdapter(applicationContext, fileName, source)
                    val attributes = PrintAttributes.Builder()
                            .setMediaSize(PrintAttributes.MediaSize.ISO_A4.asPortrait())
                            .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                            .build()

                    TechnicalLoggerExt.logAction(logger, TAG, "Print Note")
                    printManager.print(fileName, adapter, attributes)
                }
            }
        }
    }

    private fun setupSearch(menu: Menu) {
        val item = menu.findItem(R.id.editing_view_more_menu_search)
        item?.actionView.let {
            ((it as? SearchView) ?: return)
        }.apply {
            // Let the search view take the full available width.
            setMaxWidth(Int.MAX_VALUE)

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Set on every text change and cleared on submit, so submitting the same text
                // twice in a row searches only once.
                private var newQuery = false
                override fun onQueryTextSubmit(label: String): Boolean {
                    // A submit ignored while a search is processing leaves newQuery set, so the
                    // same text can be submitted again once processing ends.
                    if (newQuery && !searchViewModel.isSearchProcessing()) {
                        // we protect against multiple identical queries and search being restarted during processing
                        newQuery = false
                        closeInputMethod(searchResultsToolbar)
                        searchLabel(label)
                    }
                    // Returning true consumes the submit, so the SearchView performs no default
                    // action of its own.
                    return true
                }

                override fun onQueryTextChange(label: String): Boolean {
                    // setting as soon as the query text changes in order to protect against multiple identical queries while processing
                    newQuery = true
                    return false
                }
            })

            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(view: View) {
                    // A detach caused by a configuration change must not close the search. The
                    // search state is kept and re-applied by the toolbar.post block further down.
                    if (!isChangingConfigurations) {
                        when (searchViewModel.getSearchType()) {
                            DMSSearchController.SearchType.PAGE -> {
                                TechnicalLoggerExt.logAction(logger, TAG, "Close Search")

                                // Captured before closeSearch, so the back navigation decision
                                // uses the state from before closing.
                                val shouldPopBackstack = searchViewModel.isSearchModeActive()
                                searchViewModel.closeSearch()
                                menu.forEach { item ->
                                    item.isVisible = true
                                }
                                // Back navigation is skipped once the activity is destroyed.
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
                    TechnicalLoggerExt.logAction(logger, TAG, "Open Search")

                    searchViewModel.openSearch()
                    menu.forEach { item ->
                        item.isVisible = false
                    }
                    val activity = this@EditingActivity
                    // Deferred to a later message-loop turn, after the expansion has been handled,
                    // before the overflow menu is hidden and the close button is restyled.
                    toolbar.post {
                        toolbar.hideOverflowMenu()

                        activity.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.let {
                            it.setImageResource(com.evtatec.nebo.common.R.drawable.ic_close)
                            it.visibility = View.VISIBLE
                            // With empty text a click closes the search. Otherwise the click only
                            // clears the text and keeps the button visible, so a second click
                            // closes the search.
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
                setOnItemClickListener { _, _, position, _ ->

                    // We ignore click if a search is processing
                    if (!searchViewModel.isSearchProcessing()) {
                        // The clear entry wipes both the stored history and the adapter. Any other
                        // row fills the field and runs that search.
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

            // Re-expands the search with the saved query, for example after a configuration
            // change. Focus, the dropdown and the keyboard are all dismissed, so only the results
            // show.
            toolbar.post {
                if (searchViewModel.isSearchModeActive()) {
                    val query = searchViewModel.getSearchQuery()
                    if (query.isNotEmpty()) {
                        item?.expandActionView()
                        autoCompleteSearchView?.setText(query)
                        autoCompleteSearchView?.clearFocus()
                        autoCompleteSearchView?.dismissDropDown()
                        closeInputMethod(searchResultsToolbar)
                    }
                }
            }
        }
    }

    private fun searchLabel(query: String) {
        TechnicalLoggerExt.logAction(logger, TAG, "Search") {
            "query='$query'"
        }

        // Blank queries are logged but never searched. Other queries are searched trimmed, so "
        // cat " searches "cat".
        if (query.isNotBlank()) {
            searchViewModel.setSearchType(DMSSearchController.SearchType.PAGE)
            searchViewModel.search(query.trim())
            autoCompleteSearchView?.clearFocus()
            autoCompleteSearchView?.dismissDropDown()
        }
    }

    private fun animateChildPagesPanel(open: Boolean, animate: Boolean) {
        val sidePanelGuidelineLayoutParams = sidePanelGuideline.layoutParams as ConstraintLayout.LayoutParams
        // Animates from the guideline's current offset, so a new request starts wherever the panel
        // currently is.
        val start = sidePanelGuidelineLayoutParams.guideBegin
        val end = if (open) {
            resources.getDimensionPixelSize(R.dimen.child_pages_side_panel_width)
        } else {
            // — closed
            0
        }

        // Returns before logging and before creating an animator when the panel is already at the
        // target width.
        if (start == end) {
            // — no change needed
            return
        }

        TechnicalLoggerExt.logAction(
                logger,
                TAG,
                "Child pages panel",
        ) { if (open) "opening" else "closing" }

        ValueAnimator.ofInt(start, end).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // Each frame clones the current constraints and re-applies them with only the
                // guideline offset changed.
                ConstraintSet().apply {
                    clone(editingContentConstraintLayout)
                    setGuidelineBegin(R.id.child_pages_side_panel_guideline, value)
                }.also {
                    it.applyTo(editingContentConstraintLayout)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // Input to the rendering view is blocked and a hardware layer is used while the
                // width changes. Both are reset in onAnimationEnd.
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
                        val view = this
                        // Invalidates just before the next draw after the new layout, unless the
                        // activity has been destroyed by then.
                        OneShotPreDrawListener.add(view) {
                            if (!this@EditingActivity.isDestroyed) {
                                view.invalidate()
                            }
                        }
                    }
                    this@apply.removeAllListeners()
                }
            })
            // A zero duration still runs the start and end callbacks, so the instant and animated
            // paths share the same setup and cleanup.
            duration = if (animate) {
                resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            } else {
                0L
            }
        }.also {
            it.start()
        }
    }
}
