/*
 * Hosts a pen toolbar made of two lists, tools and color pills, both driven by the LiveData of an
 * activity-scoped ToolbarViewModel. Taps, drag-and-drop reorders and color-picker actions go to
 * the view model. The view model's updates come back through observers, which refresh the adapters
 * and scroll to the selected color. The color picker and the tool configuration dialog live in the
 * parent fragment manager under fixed tags. After recreation they are found again and reconnected,
 * with anchor views found once the lists are laid out. The host activity, if it implements
 * Callback, is told about toolbar layouts and opened tool options.
 */
package com.evtatec.nebo.penpanel

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolState
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.core.asToolConfiguration
import com.evtatec.snt.core.isWritingTool

/** Returns true if the given [ToolType] is a configurable tool. */
fun ToolType.isConfigurableTool(): Boolean = when (this) {

    // Exactly these four types open a configuration dialog on a second tap. Every other type is
    // simply selected.
    ToolType.Pen,
    ToolType.Highlighter,
    ToolType.Eraser,
    ToolType.Lasso -> true

    else -> false
}

/**
 * Receives color picker actions as ColorPickerActionListener and forwards them to the view model.
 */
class PenFragment : Fragment(), ColorPickerActionListener {

    companion object {

        const val TAG = "PenFragment"

        private const val CONTENT_TYPE_KEY = "CONTENT_TYPE_KEY"
        private const val SHOW_KEYBOARD_ON_TAP_PREF_KEY = "SHOW_KEYBOARD_ON_TAP_PREF_KEY"
        private const val SHOW_KEYBOARD_ON_TAP_DEFAULT_VALUE_KEY =
            "SHOW_KEYBOARD_ON_TAP_DEFAULT_VALUE_KEY"

        /**
         * The content type is required: onCreate and the view model factory both read it with
         * checkNotNull and throw if it is missing.
         */
        @JvmStatic
        fun newInstance(
            contentType: String,
            showKeyboardOnTapPrefKey: String,
            showKeyboardOnTapDefaultValue: Boolean
        ): PenFragment {
            val f = PenFragment()
            val args = Bundle()
            args.putString(CONTENT_TYPE_KEY, contentType)
            args.putString(SHOW_KEYBOARD_ON_TAP_PREF_KEY, showKeyboardOnTapPrefKey)
            args.putBoolean(SHOW_KEYBOARD_ON_TAP_DEFAULT_VALUE_KEY, showKeyboardOnTapDefaultValue)
            f.arguments = args
            return f
        }
    }

    /**
     * Taken from the host activity when the fragment attaches; stays null if the activity doesn't
     * implement it.
     */
    interface Callback {

        /**
         * Called on each global layout of the pen toolbar view.
         */
        fun onPenToolbarLayout()

        /**
         * Called when the configuration dialog of a tool is opened.
         */
        fun onPenOptionsDiscovered(toolType: ToolType)
    }

    /**
     * Resolved on first use; throws ClassCastException if the application doesn't implement
     * TechnicalLoggerProvider.
     */
    private val logger: TechnicalLogger by lazy {
        (requireActivity().application as TechnicalLoggerProvider).provideTechnicalLogger()
    }

    /**
     * Example: logAction("Color Drop", "from 1 to 3") logs "[PenFragment] Color Drop: from 1 to
     * 3". A null or blank details value leaves out the colon part.
     */
    private fun logAction(action: String, details: String? = null) {
        val extra = if (!details.isNullOrBlank()) ": $details" else ""
        logger.logTrace("[$TAG] $action$extra")
    }

    /**
     * Logs the properties relevant to each configurable type: stroker and thickness for Pen,
     * thickness for Highlighter, policy and thickness for Eraser, shape for Lasso. Any other type
     * logs only its name.
     */
    private fun logToolConfigurationState(action: String, toolConfiguration: ToolConfiguration) {
        when (toolConfiguration.type) {
            ToolType.Pen -> logAction(
                action,
                "${toolConfiguration.getProperty(TOOL_PROPERTY_PEN_STROKER)} ${toolConfiguration.thicknessRatio}"
            )
            ToolType.Highlighter -> logAction(action, toolConfiguration.thicknessRatio.toString())
            ToolType.Eraser -> logAction(
                action,
                "${toolConfiguration.getProperty(TOOL_PROPERTY_ERASER_POLICY)} ${toolConfiguration.thicknessRatio}"
            )
            ToolType.Lasso -> logAction(action, toolConfiguration.getProperty(TOOL_PROPERTY_LASSO_SHAPE))
            else -> logAction("Tool configuration changed", toolConfiguration.type.name)
        }
    }

    private lateinit var contentType: String

    /**
     * Scoped to the activity, so every fragment in it that asks for ToolbarViewModel shares one
     * instance. The factory reads the content type from the arguments.
     */
    private val toolbarViewModel by activityViewModels<ToolbarViewModel> {
        ToolbarViewModelFactory(checkNotNull(requireArguments().getString(CONTENT_TYPE_KEY)))
    }

    /**
     * The adapters live as long as the fragment, not its view. onDestroyView detaches them from
     * the lists.
     */
    private val toolsAdapter = ToolListAdapter(::onToolClicked)
    private val colorsAdapter = ColorListAdapter(::onColorClicked)

    // The first color pill cannot be dragged
    private val colorDragHelper = LinearDragHelper(
        isLocked = { it.adapterPosition == 0 },
        onDrop = ::onColorDropped
    )

    private var toolsList: RecyclerView? = null
    private var colorsList: RecyclerView? = null
    private var addColorButton: View? = null
    private var colorNone: View? = null
    /**
     * The raw page color given to setPageBackgroundColor; 0 until that is called. It is passed to
     * the tool configuration dialog.
     */
    private var testAreaBackgroundColor: Int = 0

    private var callback: Callback? = null

    /**
     * Views that the color picker and the tool dialog attach to when they are not fullscreen.
     */
    private var colorPickerAnchor: View? = null
    private var selectedToolAnchor: View? = null

    /**
     * Kept in a field so onDestroyView can remove the same instance it added.
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        callback?.onPenToolbarLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentType = checkNotNull(requireArguments().getString(CONTENT_TYPE_KEY))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.toolbar, container, false)

        // attachToRecyclerView wires colorDragHelper to the color list, so dropped pills end in
        // onColorDropped.
        toolsList = view.findViewById<RecyclerView>(R.id.tools_list).apply {
            adapter = toolsAdapter
        }

        colorsList = view.findViewById<RecyclerView>(R.id.colors_list).apply {
            adapter = colorsAdapter
            colorDragHelper.attachToRecyclerView(this)
        }

        addColorButton = view.findViewById(R.id.action_add_color)
        colorNone = view.findViewById(R.id.highlighter_color_none)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and replays
        // the current values when a new view is created.
        toolbarViewModel.tools.observe(viewLifecycleOwner, this::onToolListChanged)
        toolbarViewModel.colors.observe(viewLifecycleOwner, this::onColorListChanged)
        toolbarViewModel.colorNone.observe(viewLifecycleOwner) { it?.let(::onColorNoneStateChanged) }

        // A color picker still in the manager, for example after recreation, is reconnected. Its
        // anchor is looked up by selected index, which only works once the list has laid out its
        // children, so setup is delayed until the next layout if needed.
        findColorPickerFragment()?.let { colorPickerFragment ->
            colorsList?.apply {
                if (isLaidOut && !isLayoutRequested) {
                    colorPickerAnchor =
                        colorsList?.findViewHolderForAdapterPosition(toolbarViewModel.selectedColorIndex)?.itemView
                    setupColorPicker(colorPickerFragment)
                } else {
                    // A one-shot listener: it removes itself on the first layout.
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            removeOnLayoutChangeListener(this)
                            colorPickerAnchor =
                                colorsList?.findViewHolderForAdapterPosition(toolbarViewModel.selectedColorIndex)?.itemView
                            setupColorPicker(colorPickerFragment)
                        }
                    })
                }
            }
        }

        // The tool dialog's anchor is the child view marked selected. getChildAt indexes attached
        // children, not adapter positions, and returns null past the child count.
        findThicknessPickerFragment()?.let { thicknessPickerFragment ->
            toolsList?.apply {
                if (isLaidOut && !isLayoutRequested) {
                    for (i in 0 until toolsAdapter.currentList.size) {
                        val child = toolsList?.getChildAt(i)
                        if (child?.isSelected == true) {
                            selectedToolAnchor = child
                            break
                        }
                    }
                    setupThicknessPickerFragment(thicknessPickerFragment)
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            removeOnLayoutChangeListener(this)
                            for (i in 0 until toolsAdapter.currentList.size) {
                                val child = toolsList?.getChildAt(i)
                                if (child?.isSelected == true) {
                                    selectedToolAnchor = child
                                    break
                                }
                            }
                            setupThicknessPickerFragment(thicknessPickerFragment)
                        }
                    })
                }
            }
        }

        // Reports every later layout pass of the toolbar to the host through callback.
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    internal fun onColorNoneStateChanged(colorNonePill: ColorNonePill) {
        // The pill's visibility, selection and enabled state are copied onto the "no color" view.
        colorNone?.visibility = if (colorNonePill.isVisible) View.VISIBLE else View.GONE
        colorNone?.isSelected = colorNonePill.isSelected
        colorNone?.isEnabled = colorNonePill.isEnabled
    }

    override fun onStart() {
        super.onStart()
        // Click listeners are set in onStart and cleared in onStop, so taps are handled only while
        // the fragment is started.
        addColorButton?.setOnClickListener {
            logAction("Add Color")
            onAddColorClicked()
        }
        colorNone?.setOnClickListener { toolbarViewModel.activateNoneColor() }
    }

    override fun onStop() {
        colorNone?.setOnClickListener(null)
        addColorButton?.setOnClickListener(null)
        super.onStop()
    }

    override fun onDestroyView() {
        // A ViewTreeObserver that is no longer alive would throw on removal, hence the check.
        view?.viewTreeObserver?.run {
            if (isAlive) {
                removeOnGlobalLayoutListener(onGlobalLayoutListener)
            }
        }
        // Clearing the adapters detaches them from the views being destroyed. The anchors are
        // cleared too, since they point into those views.
        colorsList?.adapter = null
        colorsList = null
        colorPickerAnchor = null
        toolsList?.adapter = null
        toolsList = null
        selectedToolAnchor = null

        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both onAttach overloads set the callback. The assignment gives the same result however
        // many times it runs, so running it from both is harmless.
        internalOnAttach()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        internalOnAttach()
    }

    private fun internalOnAttach() {
        this.callback = activity as? Callback
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    private fun displayColorSelectionErrorMessage() {
        // Shows the toast only for content types that PageController.isKeyboardCompatible accepts;
        // for other types the tap does nothing.
        if (PageController.isKeyboardCompatible(contentType)) {
            logAction("Color Selection Error")
            Toast.makeText(
                requireContext(),
                R.string.pen_panel_color_selection_not_available,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    internal fun onToolListChanged(tools: List<ToolPill>) {
        val selectedToolType = toolbarViewModel.getSelectedToolTypeValue()
        // Before the new tool list is shown, the selected color of the current configurable tool
        // is saved if that tool's configuration is not Unselected.
        if (selectedToolType.isConfigurableTool()) {
            val configuration = toolbarViewModel.findToolConfigurationByType(selectedToolType)
            if (configuration != null && configuration.state != ToolState.Unselected) {
                toolbarViewModel.saveSelectedColor(configuration)
            }
        }
        toolsAdapter.submitList(tools)
    }

    internal fun onColorListChanged(colors: List<ColorPill>) {
        val selectedColorIndex = toolbarViewModel.selectedColorIndex
        var shouldScrollToSelectedColor = false
        // Decides whether to scroll; the inner if/else is the whole body of this if. Example: with
        // the same item count, pill 2 marked selected in the adapter and selectedColorIndex 4, the
        // list scrolls. If the count changed, it always scrolls. At -1 it never scrolls.
        if (selectedColorIndex != -1)
            if (colorsAdapter.itemCount == colors.size) { // Color list has been simply reordered
                val previousSelectedColorIndex =
                    colorsAdapter.currentList.indexOfFirst { color -> color.isSelected }
                if (previousSelectedColorIndex != selectedColorIndex) {
                    shouldScrollToSelectedColor = true
                }
            } else { // A color has been added or removed
                shouldScrollToSelectedColor = true
            }

        // Selection is compared against the adapter's previous list, so it must happen before this
        // call replaces it.
        colorsAdapter.submitList(colors)

        if (shouldScrollToSelectedColor) {
            colorsList?.apply {
                // Waits for the next layout when the list isn't laid out, because the visible
                // range used by scrollToColor would not be known yet.
                if (isLaidOut && !isLayoutRequested) {
                    scrollToColor(selectedColorIndex)
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            removeOnLayoutChangeListener(this)
                            scrollToColor(selectedColorIndex)
                        }
                    })
                }
            }
        }
    }

    /**
     * Scrolls only when the pill isn't fully visible. Example: with pills 0–5 fully visible, index
     * 7 scrolls and index 3 doesn't. With none fully visible the bounds are -1, so any index of 0
     * or more scrolls.
     */
    private fun scrollToColor(colorIndex: Int) {
        val layoutManager = colorsList?.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val firstVisiblePosition: Int =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition: Int =
                layoutManager.findLastCompletelyVisibleItemPosition()
            if (colorIndex < firstVisiblePosition || colorIndex > lastVisiblePosition) {
                colorsList?.smoothScrollToPosition(colorIndex)
            }
        }
    }

    internal fun onToolClicked(tool: ToolConfiguration, toolPillView: ToolPillView) {
        // Throws if the configuration has no type.
        val toolType = tool.type!!
        // A second tap on the already selected configurable tool opens its dialog. Any other tap
        // switches tool through the view model.
        if (toolType.isConfigurableTool() && tool.state == ToolState.Selected) {
            selectedToolAnchor = toolPillView
            openToolConfigurationDialog(tool)
        } else {
            toolbarViewModel.changeTool(toolType)
        }
    }

    internal fun onColorClicked(colorPillViewHolder: ColorPillViewHolder) {
        val colorPill = colorPillViewHolder.colorPill ?: return
        val position = colorPillViewHolder.adapterPosition
        // A tap on the selected pill opens the picker for the current color. The first pill, which
        // the drag helper also locks, opens read-only.
        if (colorPill.isSelected) {
            colorPickerAnchor = colorPillViewHolder.itemView
            val writingTool = toolbarViewModel.getSelectedToolTypeValue()
            toolbarViewModel.selectedColor.value?.let {
                openColorPicker(it, writingTool, position == 0)
            }
        } else {
            if (toolbarViewModel.canSelectColor()) {
                toolbarViewModel.selectColorAt(position)
            } else {
                displayColorSelectionErrorMessage()
            }
        }
    }

    /**
     * Called by colorDragHelper with the first source and final position of a completed drag.
     */
    internal fun onColorDropped(oldPosition: Int, newPosition: Int) {
        logAction("Color Drop", "from $oldPosition to $newPosition")
        toolbarViewModel.moveColor(oldPosition, newPosition)
    }

    private fun onAddColorClicked() {
        if (toolbarViewModel.canSelectColor()) {
            val color = toolbarViewModel.addColor()

            // Posted so the picker opens on a later pass. The fragment may be detached by then,
            // hence the isAdded check.
            colorsList?.post {
                if (isAdded) { // post is performed later, hence why we need to check
                    colorPickerAnchor = addColorButton
                    openColorPicker(color, toolbarViewModel.getSelectedToolTypeValue())
                }
            }
        } else {
            displayColorSelectionErrorMessage()
        }
    }

    override fun colorChanged(color: Int) {
        logAction("Color Changed")
        toolbarViewModel.updateSelectedColor(color)
    }

    override fun colorRemoved() {
        logAction("Color Removed")
        closeColorPicker()
        toolbarViewModel.removeSelectedColor()
    }

    override fun colorDuplicated() {
        logAction("Color Duplicated")
        closeColorPicker()
        val duplicatedColor = toolbarViewModel.duplicateSelectedColor()
        // Zero means no duplicate was made. Otherwise the picker reopens after the next layout of
        // the list, anchored on the pill at the new selected index.
        if (duplicatedColor != 0) {
            colorsList?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    colorPickerAnchor = colorsList?.findViewHolderForAdapterPosition(
                        toolbarViewModel.selectedColorIndex
                    )?.itemView
                    openColorPicker(duplicatedColor, toolbarViewModel.getSelectedToolTypeValue())
                }
            })
        }
    }

    private fun openColorPicker(@ColorInt editedColor: Int,
                                toolType:ToolType,
                                isReadOnly: Boolean = false) {
        logAction("Open Color Picker", "#${"%08x".format(editedColor)} for ${toolType.name} (ro? $isReadOnly)")
        // Reuses a picker already in the manager. Otherwise it builds one from the writing tool's
        // configuration, using Pen's when the current tool isn't a writing tool. If that
        // configuration isn't found, nothing is shown.
        val colorPickerFragment = findColorPickerFragment() ?: let {
            val writingTool = if(toolType.isWritingTool()) toolType else ToolType.Pen
            toolbarViewModel.findToolConfigurationByType(writingTool)?.let {
                // The show-keyboard-on-tap button is hidden for PDF content.
                val showKeyboardOnTapButton = contentType != ContentTypes.PDF
                ColorPickerFragment.newInstance(
                    editedColor,
                    it,
                    isReadOnly,
                    showKeyboardOnTapButton
                )
            }
        }
        if (colorPickerFragment != null) {
            setupColorPicker(colorPickerFragment)
            if (!colorPickerFragment.isAdded) {
                // showNow commits at once, so findColorPickerFragment finds the tag right after
                // this call.
                colorPickerFragment.showNow(parentFragmentManager, "ColorPickerFragment")
            }
        }
    }

    private fun findColorPickerFragment() =
        parentFragmentManager.findFragmentByTag("ColorPickerFragment") as? ColorPickerFragment

    private fun setupColorPicker(colorPickerFragment: ColorPickerFragment) {
        colorPickerFragment.setColorPickerListener(this)
        // In fullscreen layouts the anchor and dialog appearance are skipped. Only the listener is
        // set.
        if (!resources.getBoolean(R.bool.pen_toolbar_fullscreen_dialog)) {
            colorPickerFragment.setAnchorView(colorPickerAnchor)
            colorPickerFragment.configureDialogAppearance()
        }
    }

    private fun closeColorPicker() {
        findColorPickerFragment()?.let { colorPickerFragment ->
            logAction("Close Color Picker")
            colorPickerAnchor = null
            colorPickerFragment.setColorPickerListener(null)
            parentFragmentManager.beginTransaction().run {
                remove(colorPickerFragment)
                // commitNow removes the picker at once, so a toggle right after sees it as closed.
                commitNow()
            }
        }
    }

    private fun openToolConfigurationDialog(toolConfiguration: ToolConfiguration) {

        val toolType = toolConfiguration.type
        // The same four types as isConfigurableTool; other types open nothing and don't notify the
        // callback.
        if (toolType == ToolType.Pen || toolType == ToolType.Highlighter || toolType == ToolType.Eraser || toolType == ToolType.Lasso) {
            logToolConfigurationState("Open ${toolType.name} Configuration", toolConfiguration)
            val thicknessPickerFragment = findThicknessPickerFragment() ?: let {
                ToolConfigurationDialogFragment.newInstance(
                    toolConfiguration,
                    testAreaBackgroundColor,
                    contentType
                )
            }
            setupThicknessPickerFragment(thicknessPickerFragment)
            callback?.onPenOptionsDiscovered(toolType)
        }
    }

    private fun findThicknessPickerFragment() =
        parentFragmentManager.findFragmentByTag("ToolConfigurationDialogFragment") as? ToolConfigurationDialogFragment

    private fun setupThicknessPickerFragment(thicknessPickerFragment: ToolConfigurationDialogFragment) {
        // Each setup registers a new listener for this request key. Results are turned back into a
        // ToolConfiguration and applied through the view model.
        setFragmentResultListener("ToolConfigurationDialogFragment_REQUEST_KEY") { _, bundle ->
            val configuration = bundle.asToolConfiguration()
            logToolConfigurationState("${configuration.type.name} Configuration Changed", configuration)
            toolbarViewModel.applyToolConfiguration(configuration)
        }

        // The dialog is anchored to the selected tool pill unless the fullscreen resource is set,
        // in which case it gets a null anchor.
        thicknessPickerFragment.showAt(
            parentFragmentManager,
            if (!resources.getBoolean(R.bool.pen_toolbar_fullscreen_dialog)) selectedToolAnchor else null
        )
    }

    @Suppress("unused")
    fun toggleColorPicker() {
        // Opens the picker through the add-color path, which adds a color first. Calling it again
        // closes the picker.
        if (findColorPickerFragment() == null) {
            onAddColorClicked()
        } else {
            closeColorPicker()
        }
    }

    fun setPageBackgroundColor(@ColorInt backgroundColor: Int) {
        // The raw color is kept for the test area. The view model gets the value returned by
        // resolveBackgroundColor.
        testAreaBackgroundColor = backgroundColor
        resolveBackgroundColor(backgroundColor, false)
            .let { trueBackgroundColor ->
                toolbarViewModel.setPageBackgroundColor(trueBackgroundColor)
            }
    }

    /**
     * Returns the tool pill's bounds in window coordinates. It returns null if the view is gone,
     * the layout manager isn't linear, or the pill isn't currently laid out. Example: a 48×48 pill
     * at window position (100, 20) gives Rect(100, 20, 148, 68).
     */
    fun toolLocation(toolType: ToolType): Rect? {
        val toolsList = toolsList ?: return null
        val lm = toolsList.layoutManager ?: return null
        if (lm !is LinearLayoutManager) {
            return null
        }
        val tilIndex = toolsAdapter.currentList
            .indexOfFirst { item -> item.toolConfiguration.type == toolType }
        val tilView = lm.findViewByPosition(tilIndex) ?: return null
        val location = IntArray(2)
        tilView.getLocationInWindow(location)
        return Rect(location[0],
            location[1],
            location[0]+tilView.width,
            location[1]+tilView.height)
    }
}
