/*
 * Hosts the child-page navigator: a page-number text widget and a Compose list of child pages,
 * both driven by a `ChildPagesViewModel` scoped to the activity. `onCreateView` builds the action
 * callbacks, inflates the layout, wires the widget and sets the Compose content. `onViewCreated`
 * then starts observing the color policy and the navigation state. The discovery tooltip is
 * redrawn from two inputs, the view model's tooltip state and the add-page button geometry
 * reported by Compose. All view references are released in `onDestroyView`.
 */
package com.evtatec.nebo.editing

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.opaque
import com.evtatec.android.utils.ComposeViewManager
import com.evtatec.android.utils.isDarkMode
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider
import com.evtatec.nebo.common.utils.BACKGROUND_PATTERNS
import com.evtatec.nebo.common.utils.LIGHT_BACKGROUND_COLORS
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.discoverability.ui.compose.TooltipComposableProviderImpl
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.editing.background.PageBackgroundFragment
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.editing.ui.compose.ChildPagesPane
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.note.ui.PageBackgroundColor
import com.evtatec.nebo.note.ui.PageBackgroundPattern
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PDFManager
import kotlinx.collections.immutable.persistentListOf

/**
 * Displays contents of pages that are considered as children of another page.
 * Includes features to navigate between pages and
 * to edit page list (re-ordering, insertion, deletion).
 */
class ChildPagesFragment : Fragment() {

    /**
     * Scoped to the activity, so this instance is shared with any other user of
     * `activityViewModels` for this type in the same activity.
     */
    private val viewModel by activityViewModels<ChildPagesViewModel>(factoryProducer = { ChildPagesViewModel.Factory })

    private val freemiumLimitationViewModel by activityViewModels<FreemiumLimitationViewModel>(factoryProducer = { FreemiumLimitationViewModel.Factory })

    /**
     * Assigned near the end of `onCreateView`, before the tooltip observer is registered, so
     * `updateTooltip` finds it initialised.
     */
    private lateinit var discoverabilityTooltip: ComposeView

    /**
     * Last button bounds reported by `ChildPagesPane`. It stays null until the first report and
     * anchors the tooltip.
     */
    private var addPageButtonRect: Rect? = null

    private var addPageButtonVisible: Boolean = false

    /**
     * Delegates to the widget. With no widget (before `onCreateView` or after `onDestroyView`),
     * reads return null and writes are dropped. Assigning it replaces the page-selection listener
     * installed in `onCreateView`.
     */
    var pageIndicatorChangedListener: ((Int?) -> Unit)?
        get() {
            return editableValue?.pageIndicatorChangedListener
        }
        set(value) {
            editableValue?.pageIndicatorChangedListener = value
        }

    /**
     * Non-null only between `onCreateView` and `onDestroyView`.
     */
    private var editableValue: PageIndicatorEditText? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val onSelectPage: (ChildPage) -> Unit = { page ->
            viewModel.selectPage(page, true)
        }

        // For `PDFManager` containers, the insertion and the discovery event run only inside the
        // callback given to `tryUsePremiumFeature`. Other containers insert directly and record no
        // discovery.
        val onInsertPage: (ChildPage) -> Unit = onInsertPage@{ page ->
            if (viewModel.paginatedContainer is PDFManager) {
                freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_PDF_INSERT_BLANK_PAGE) {
                    viewModel.insertPage(page)
                    viewModel.discover(EditingDiscoverableFeature.PdfAddPageFeature)
                }
            } else {
                viewModel.insertPage(page)
            }
        }

        val onManagePages: (ChildPage) -> Unit = {
            val dialog = ManagePagesDialog.newInstance()
            dialog.show(parentFragmentManager)
        }

        // Returning early here also keeps `computeBackgroundUIState` from throwing its
        // precondition error.
        val onConfigureBackground: (ChildPage) -> Unit = configureBackground@{ page ->
            if (!viewModel.canConfigureBackground) return@configureBackground
            val pageKey: PageKey = PageKey.createKeyFromUuid(page.id)
            val bottomSheetDialog = PageBackgroundFragment.newInstance(
                isContainer = false,
                isChildPage = true,
                pageKey = pageKey,
                backgroundSettingsUIState = computeBackgroundUIState(page),
            )
            bottomSheetDialog.show(parentFragmentManager, "PageBackgroundFragment")
        }

        // The page is deleted only from the positive button. The negative button has a null
        // listener and just dismisses the dialog.
        val onDeletePage: (ChildPage) -> Unit = { page ->
            val confirmDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_action_delete_page_title)
                .setMessage(R.string.dialog_action_delete_page_content)
                .setPositiveButton(R.string.dialog_action_delete_confirm) { _, _ ->
                    viewModel.deletePage(page)
                }
                .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
            confirmDialog.show()
        }

        // Inflated with a null root, so it is not attached here; it is returned as the fragment's
        // view.
        val container = inflater.inflate(com.evtatec.nebo.R.layout.child_pages_fragment, null)
        val childPagesWidget = container.findViewById<PageIndicatorEditText>(com.evtatec.nebo.R.id.child_pages_widget)
        // Null indices from the widget are ignored; non-null ones select that page in the view
        // model.
        childPagesWidget.pageIndicatorChangedListener = { it?.let(viewModel::selectPageAt) }
        editableValue = childPagesWidget

        val childPagesList = container.findViewById<ComposeView>(com.evtatec.nebo.R.id.child_pages_list)
        childPagesList.apply {
            // Disposes the composition with the fragment's view lifecycle rather than the
            // fragment's, so a recreated view gets a fresh composition.
            setViewCompositionStrategy(
               ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                NeboTheme(
                    tintColor = Color(context.resolveColorAttribute(androidx.appcompat.R.attr.colorPrimary)),
                ) {
                    val enablePageInsertButton = viewModel.displayPageInsertionButton
                    // Shows an empty persistent list until the LiveData emits its first value.
                    val paginatedPageList by viewModel.childPages.observeAsState(persistentListOf())
                    // Long-press and export are deliberately no-ops. Each reported button position
                    // is stored and the tooltip is redrawn, so the tooltip follows the button as
                    // it moves or scrolls.
                    ChildPagesPane(
                        displayPageInsertionButton = enablePageInsertButton,
                        childPages = paginatedPageList,
                        onPageClick = onSelectPage,
                        onLongPageClick = {
                            // Page drag has no effect here
                        },
                        onChildPageActionsRequest = viewModel::getPageActions,
                        onInsertPage = onInsertPage,
                        onDuplicatePage = { viewModel.duplicatePage(it) },
                        onMovePageUp = { viewModel.movePageUp(it) },
                        onMovePageDown = { viewModel.movePageDown(it) },
                        onExportPage = {
                            // Deleting from the selection has no effect here
                        },
                        onManagePages = onManagePages,
                        onUpdatePageBackground = onConfigureBackground,
                        onDeletePage = onDeletePage,
                        onThumbnailRequest = { viewModel.requestThumbnail(it) },
                        onAddPageButtonPositionChanged = { rect: Rect, visible: Boolean ->
                            addPageButtonRect = rect
                            addPageButtonVisible = visible
                            updateTooltip()
                        },
                    )
                }
            }
        }
        discoverabilityTooltip = container.findViewById(com.evtatec.nebo.R.id.discoverability_tooltip)
        // Redraws the tooltip on every tooltip state change while the view exists.
        viewModel.discoveryTooltip.observe(viewLifecycleOwner, ::updateTooltip)
        return container
    }

    /**
     * Used when only the button geometry changed; it reuses the current tooltip state.
     */
    private fun updateTooltip() {
        updateTooltip(viewModel.discoveryTooltip.value)
    }

    private fun updateTooltip(tooltipUIState: TooltipUIState?) {
        // Only tooltips aimed at the `CHILD_PAGES` destination are shown here; any other state
        // becomes null. Visibility needs both the panel and the button to be visible. For example,
        // if the panel is visible but the button is off-screen, `visible` is false. A null panel
        // state also hides the tooltip.
        val state = tooltipUIState?.takeIf { it.userData == EditingDiscoverableFeature.DiscoverableFeatureDestination.CHILD_PAGES }?.let {
            val panelVisibility = viewModel.isChildPagesPanelVisible.value
            val visible = panelVisibility?.isVisible == true && addPageButtonVisible
            it.copy(visible = visible)
        }
        // The provider receives the possibly null button bounds and a dismiss callback that goes
        // back to the view model.
        with(ComposeViewManager) {
            discoverabilityTooltip.setComposableContent(
                TooltipComposableProviderImpl(state, addPageButtonRect, viewModel::dismissCurrentTooltip)
            )
        }
    }

    /**
     * Mirrors the selected page number and page count into the widget. It does nothing once the
     * view is destroyed.
     */
    private fun updatePageWidgetState(state: ChildPagesNavigationState) {
        editableValue?.setState(
            state.selectedPageNumber,
            state.pageCount
        )
    }

    /**
     * Precondition: `canConfigureBackground` must be true, otherwise this throws
     * `IllegalArgumentException`.
     */
    private fun computeBackgroundUIState(childPage: ChildPage): BackgroundSettingsUIState {
        if (!viewModel.canConfigureBackground) {
            throw IllegalArgumentException("Page background configuration not expected for $childPage")
        }
        val isDarkMode = this.isDarkMode()
        return BackgroundSettingsUIState(
            backgroundColors = LIGHT_BACKGROUND_COLORS.map {
                val opaque = it.opaque
                PageBackgroundColor(
                    opaque,
                    resolveBackgroundColor(opaque, isDarkMode),
                    isSelected = childPage.backgroundColor.opaque == opaque
                )
            },
            backgroundPatterns = BACKGROUND_PATTERNS.map { PageBackgroundPattern(it, isSelected = childPage.backgroundPattern == it) },
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().application as ColorPolicyRepositoryProvider)
            .provideColorPolicyRepository()
            .colorPolicy
            .observe(viewLifecycleOwner) { policy -> policy?.let { viewModel.colorInversionPolicy = it } }
        // Navigation updates reach the widget only from this point until the view is destroyed.
        viewModel.childPagesNavigationState.observe(viewLifecycleOwner, ::updatePageWidgetState)
    }

    override fun onDestroyView() {
        // Must run before `editableValue` is cleared, because the setter writes through the widget
        // reference.
        pageIndicatorChangedListener = null
        editableValue = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "ChildPagesFragment"
        @JvmStatic
        fun newInstance(): ChildPagesFragment {
            return ChildPagesFragment()
        }
    }
}
