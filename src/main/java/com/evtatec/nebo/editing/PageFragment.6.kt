package com.evtatec.nebo.editing

import android.content.res.Resources
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.URLUtil
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.getLocationInWindow
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.PointerInfo
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.common.utils.PopupUtils
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.log.logAction
import com.evtatec.snt.core.PageKey

class PageFragment : Fragment(), ContextualMenu.Callback, InteractionContext {

    /**
     * Hooks into the host. The AI items in the contextual menu call onSummarizeSelection,
     * onExplainSelection and onQuizSelection, and do nothing while no callback is set.
     */
    interface Callback {
        fun onShouldScrollToBottom(tag: String): Boolean
        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties?)
        fun onPagePropertiesChanged(pageKey: PageKey?, pageProperties: PageProperties)
        fun onFinish(resultCode: Int, pageKey: PageKey?)
        fun onPageReady(pageKey: PageKey?)
        fun onForceFinish(result: Int)
        fun notifyDocumentTextBoxAdded()

        fun onSummarizeSelection()

        fun notifyTextBoxAdded()

        fun onQuizSelection()
        fun notifyScratchOutGesture()
        fun notifyHoldItemAdded()
        fun onExplainSelection()
    }

    private var editingController: EditingController? = null

    /**
     * Built on first access rather than when the fragment is constructed, so pageViewModel and
     * logger are only read at that point.
     */
    private val contextualMenuManager: ContextualMenuManager by lazy {
        ContextualMenuManager(
            pageViewModel,
            this,
            this,
            logger
        )
    }

    /**
     * Gates the AI entry and its three actions. When false they stay disabled even with a valid
     * selection.
     */
    private var isAIEnabled: Boolean = false
    private var callback: Callback? = null
    /**
     * Selects which submenu group onPrepareContextualMenu shows. Android resource ids are never 0,
     * so the initial 0 matches no group and every group stays hidden until a submenu item sets it.
     */
    private var contextualMenuGroupId: Int = 0
    /**
     * Document-space anchor for the add-object popup. While null, that menu item opens nothing.
     */
    private var blockPosition: PointerInfo? = null


    /**
     * Shows only the group whose id equals contextualMenuGroupId, then enables or shows each item
     * from the current text, the selection, the view model and isAIEnabled.
     */
    override fun onPrepareContextualMenu(contextualMenu: ContextualMenu, menu: Menu): Boolean {
        // Display the right contextual submenu
        menu.setGroupVisible(
            R.id.page_inline_selection_base_group,
            contextualMenuGroupId == R.id.page_inline_selection_base_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_indent_group,
            contextualMenuGroupId == R.id.page_inline_selection_indent_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_list_group,
            contextualMenuGroupId == R.id.page_inline_selection_list_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_copy_as_group,
            contextualMenuGroupId == R.id.page_inline_selection_copy_as_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_styles_group,
            contextualMenuGroupId == R.id.page_inline_selection_styles_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_ai_group,
            contextualMenuGroupId == R.id.page_inline_selection_ai_group
        )
        // Enable items
        menu.findItem(R.id.page_inline_selection_paste)?.isEnabled = pageViewModel.canPaste()

        val text = contextualMenuManager.text
        // A null text counts as blank, so the list items are hidden or disabled.
        val hasNonBlankText = text != null && text.isNotBlank()

        val textSelection = contextualMenuManager.textSelection
        val hasNonBlankTextSelection = textSelection != null && textSelection.isNotBlank()

        val hasValidSelection = contextualMenuManager.hasValidSelection()

        val isOnBaseGroup = contextualMenuGroupId == R.id.page_inline_selection_base_group

        val isSelectedUrl = hasNonBlankTextSelection
                && textSelection != null
                && !textSelection.contains(" ")
                && URLUtil.isNetworkUrl(textSelection)

        // Toggle the visibility and availability of menu items
        menu.findItem(R.id.page_inline_selection_list)
            ?.isVisible = hasNonBlankText && isOnBaseGroup
        menu.findItem(R.id.page_inline_selection_list_as_ordered)?.isEnabled = hasNonBlankText
        menu.findItem(R.id.page_inline_selection_list_as_unordered)?.isEnabled = hasNonBlankText
        menu.findItem(R.id.page_inline_selection_list_as_checklist)?.isEnabled = hasNonBlankText
        menu.findItem(R.id.page_inline_selection_list_as_text)?.isEnabled = hasNonBlankText
        menu.findItem(R.id.page_inline_selection_indent)?.isEnabled =
            pageViewModel.canIndentInlineSelection()
        menu.findItem(R.id.page_inline_selection_copy_as)?.isEnabled = false
        menu.findItem(R.id.page_inline_selection_copy_as_text)?.isEnabled = hasNonBlankTextSelection
        menu.findItem(R.id.page_inline_selection_copy_as_math)?.isEnabled = hasNonBlankTextSelection
        menu.findItem(R.id.page_inline_selection_styles)?.isEnabled = hasValidSelection
        menu.findItem(R.id.page_inline_selection_copy)?.isEnabled = hasValidSelection
        menu.findItem(R.id.page_inline_selection_cut)?.isEnabled = hasValidSelection
        menu.findItem(R.id.page_inline_selection_bold)?.isEnabled = hasNonBlankTextSelection
        menu.findItem(R.id.page_inline_selection_highlight)?.isEnabled = hasNonBlankTextSelection
        menu.findItem(R.id.page_inline_selection_delete)?.isEnabled = hasValidSelection
        menu.findItem(R.id.page_inline_selection_convert)?.isEnabled =
            pageViewModel.canConvertInlineSelection()
        menu.findItem(R.id.page_inline_selection_learn)?.let { learnItem ->
            val isVisible = isOnBaseGroup &&
                    pageViewModel.canLearnWord(textSelection)
            // The title embeds the selected word, so it is rebuilt only when the item will be
            // shown.
            if (isVisible) {
                learnItem.title = getString(
                    R.string.page_inline_selection_add_to_user_dict,
                    textSelection
                )
            }
            learnItem.isVisible = isVisible
        }
        menu.findItem(R.id.page_inline_selection_link)?.let { linkItem ->
            val isOpenLinkEnabled = requireContext().resources
                .getBoolean(R.bool.enable_open_link_from_inline_selection)
            val isLinkVisible = isOnBaseGroup &&
                    isOpenLinkEnabled &&
                    isSelectedUrl
            // Visible only on the base group, only when the resource flag allows it, and only for
            // a single-token network URL.
            if (isLinkVisible) {
                linkItem.title =
                    getString(
                        R.string.page_inline_selection_link,
                        textSelection
                    )
            }
            linkItem.isVisible = isLinkVisible
        }
        menu.findItem(R.id.page_inline_selection_ai)?.isEnabled = hasValidSelection && isAIEnabled
        menu.findItem(R.id.page_inline_selection_ai_summarize)?.isEnabled = hasValidSelection && isAIEnabled
        menu.findItem(R.id.page_inline_selection_ai_explain)?.isEnabled = hasValidSelection && isAIEnabled
        menu.findItem(R.id.page_inline_selection_ai_quiz)?.isEnabled = hasValidSelection && isAIEnabled

        // Log interesting information about the menu while preparing it
        logger.logAction("PageFragment", "Prepare inline selection contextual menu") {
            // Logs the ids of the items that are both visible and enabled, e.g.
            // "['page_inline_selection_copy','page_inline_selection_cut']". An id with no resource
            // entry name throws NotFoundException, which is logged as '??' so the line is still
            // written.
            menu.children.filter { menuItem ->
                menuItem.isVisible && menuItem.isEnabled
            }.joinToString(separator = ",", prefix = "[", postfix = "]") { menuItem ->
                try {
                    "'${resources.getResourceEntryName(menuItem.itemId)}'"
                } catch (e: Resources.NotFoundException) {
                    "'??'"
                }
            }
        }
        return false
    }

    /**
     * Two exit paths. Branches that return true early leave the menu open: the submenu openers
     * switch groups, and the indent, list and style actions can be applied repeatedly. Every other
     * branch falls through to finish(), which closes the menu.
     */
    override fun onContextualMenuItemClicked(contextualMenu: ContextualMenu, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.page_inline_selection_paste -> {
                logger.logAction("PageFragment", "Paste")
                pageViewModel.paste()
            }
            R.id.page_inline_selection_indent -> {
                logger.logAction("PageFragment", "Indent...")
                // Switching the group and invalidating re-runs onPrepareContextualMenu, which
                // swaps the visible group in place.
                contextualMenuGroupId = R.id.page_inline_selection_indent_group
                contextualMenu.invalidate()
                return true
            }
            R.id.page_inline_selection_indent_decrease -> {
                logger.logAction("PageFragment", "Indent > Decrease")
                pageViewModel.unindentSelection()
                return true
            }
            R.id.page_inline_selection_indent_increase -> {
                logger.logAction("PageFragment", "Indent > Increase")
                pageViewModel.indentSelection()
                return true
            }
            R.id.page_inline_selection_list -> {
                logger.logAction("PageFragment", "List...")
                contextualMenuGroupId = R.id.page_inline_selection_list_group
                contextualMenu.invalidate()
                return true
            }
            R.id.page_inline_selection_list_as_ordered -> {
                logger.logAction("PageFragment", "List > Ordered")
                pageViewModel.selectionAsOrderedList()
                return true
            }
            R.id.page_inline_selection_list_as_unordered -> {
                logger.logAction("PageFragment", "List > Unordered")
                pageViewModel.selectionAsUnorderedList()
                return true
            }
            R.id.page_inline_selection_list_as_checklist -> {
                logger.logAction("PageFragment", "List > Checklist")
                pageViewModel.selectionAsCheckedList()
                return true
            }
            R.id.page_inline_selection_list_as_text -> {
                logger.logAction("PageFragment", "List > None")
                pageViewModel.selectionAsText()
                return true
            }
            R.id.page_inline_selection_copy_as -> {
                logger.logAction("PageFragment", "Copy as...")
                contextualMenuGroupId = R.id.page_inline_selection_copy_as_group
                contextualMenu.invalidate()
                return true
            }
            R.id.page_inline_selection_copy_as_text -> {
                logger.logAction("PageFragment", "Copy as > Text")
                pageViewModel.copyAs(ContentTypes.TEXT)
            }
            R.id.page_inline_selection_copy_as_sketch -> {
                logger.logAction("PageFragment", "Copy as > Drawing")
                pageViewModel.copyAs(ContentTypes.DRAWING)
            }
            R.id.page_inline_selection_copy_as_math -> {
                logger.logAction("PageFragment", "Copy as > Math")
                pageViewModel.copyAs(ContentTypes.MATH)
            }
            R.id.page_inline_selection_copy_as_diagram -> {
                logger.logAction("PageFragment", "Copy as > Diagram")
                pageViewModel.copyAs(ContentTypes.DIAGRAM)
            }
            R.id.page_inline_selection_styles -> {
                logger.logAction("PageFragment", "Style...")
                contextualMenuGroupId = R.id.page_inline_selection_styles_group
                contextualMenu.invalidate()
                return true
            }
            R.id.page_inline_selection_bold -> {
                logger.logAction("PageFragment", "Style > Bold")
                pageViewModel.emboldenSelection()
                return true
            }
            R.id.page_inline_selection_underline -> {
                logger.logAction("PageFragment", "Style > Underline")
                pageViewModel.underlineSelection()
                return true
            }
            R.id.page_inline_selection_double_underline -> {
                logger.logAction("PageFragment", "Style > Double Underline")
                pageViewModel.doubleUnderlineSelection()
                return true
            }
            R.id.page_inline_selection_strike_through -> {
                logger.logAction("PageFragment", "Style > Strike-through")
                pageViewModel.strikeThrough()
                return true
            }
            R.id.page_inline_selection_highlight -> {
                logger.logAction("PageFragment", "Style > Highlight")
                pageViewModel.highlightSelection()
                return true
            }
            R.id.page_inline_selection_ai -> {
                logger.logAction("PageFragment", "AI ✨")
                contextualMenuGroupId = R.id.page_inline_selection_ai_group
                contextualMenu.invalidate()
                return true
            }
            com.evtatec.nebo.editing.R.id.editing_action_menu_add_object -> {
                val windowOrigin = editingController?.renderingView?.getLocationInWindow()
                val documentRenderer = editingController?.touchFeatureImpl
                // Copied into a local so the mutable property can be smart-cast after the null
                // check.
                val blockPosition = blockPosition
                // If the view, renderer or anchor is missing, no popup opens, but the menu still
                // closes below.
                if (documentRenderer != null && windowOrigin != null && blockPosition != null) {
                    logger.logAction("PageFragment", "Add object...")
                    // Subtracting the scroll turns document coordinates into view coordinates.
                    // Adding the view's window origin then gives window coordinates. For example,
                    // a block at (500, 300) with scroll (100, 50) and the view at window (0, 80)
                    // places the popup at (400, 330).
                    val x = blockPosition.x - documentRenderer.horizontalScrollPos
                    val y = blockPosition.y - documentRenderer.verticalScrollPos
                    logger.logAction("PageFragment", "FREEFORM_ADD_BLOCK_MENU") {
                        "(${blockPosition.x.toInt()}, ${blockPosition.y.toInt()})"
                    }
                    PopupUtils.launchPopupMenu(
                        activity,
                        "FREEFORM_ADD_BLOCK_MENU",
                        R.menu.double_tap_add_block_menu,
                        0,
                        androidx.appcompat.R.attr.actionOverflowMenuStyle,
                        windowOrigin[0] + x.toInt(),
                        windowOrigin[1] + y.toInt(),
                        true,
                        ::onPopupMenuCreated
                    )
                }
            }
            R.id.page_inline_selection_copy -> {
                logger.logAction("PageFragment", "Copy")
                pageViewModel.copySelection()
            }
            R.id.page_inline_selection_cut -> {
                logger.logAction("PageFragment", "Cut")
                pageViewModel.cutSelection()
            }
            R.id.page_inline_selection_delete -> {
                logger.logAction("PageFragment", "Delete")
                pageViewModel.deleteSelection()
            }
            R.id.page_inline_selection_convert -> {
                logger.logAction("PageFragment", "Convert")
                pageViewModel.convertSelection()
            }
            R.id.page_inline_selection_learn -> {
                logger.logAction("PageFragment", "Learn word")
                // Trimmed so surrounding whitespace in the selection is not added with the word.
                addWordIntoDictionary(contextualMenuManager.textSelection?.trim())
            }

            R.id.page_inline_selection_link -> {
                val selectedUrl = contextualMenuManager.textSelection
                // A null or blank selection opens nothing, and the menu still closes.
                if (!selectedUrl.isNullOrBlank()) {
                    val openedLink = PlatformUtils.openUrl(requireActivity(), selectedUrl)
                    // A failed open is only logged; no message is shown to the user.
                    if (!openedLink) {
                        Log.e("PageFragment", "No app found to handle url intent")
                    }
                }
            }

            R.id.page_inline_selection_ai_summarize -> {
                callback?.onSummarizeSelection()
            }

            R.id.page_inline_selection_ai_explain -> {
                callback?.onExplainSelection()
            }

            R.id.page_inline_selection_ai_quiz -> {
                callback?.onQuizSelection()
            }
        }

        // Reached by every branch that does not return early, including unknown ids, so the menu
        // always closes after such a click.
        contextualMenu.finish()
        return true
    }
}
