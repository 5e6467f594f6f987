/*
 * Holds the pen panel state as LiveData: the color palette, the toolbar's tool pills, the selected
 * tool and color, and the highlighter's 'None' (clear) mode. Toolbar changes arrive from the page
 * controller through onCurrentToolChanged, or from color policy updates. They flow into
 * updateToolbarState, which rebuilds the tools, the selected color and the swatch selection on
 * mainDispatcher. Palette edits go through colorsStateUpdate, which persists them in InkSettings,
 * refreshes the pills via updateColorList and, when the selected color changes, pushes it to the
 * controller via applyColor. Controller calls run on workDispatcher and only while a controller is
 * bound between bindPageController and unbindPageController; otherwise they are skipped.
 */
package com.evtatec.nebo.penpanel

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.evtatec.android.utils.asOpaqueColors
import com.evtatec.android.utils.opaque
import com.evtatec.android.utils.toHex
import com.evtatec.android.utils.toRGBA
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.IColorInversionPolicy
import com.evtatec.atk.core.IdentityColorInversionPolicy
import com.evtatec.nebo.common.ColorPolicyRepository
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR_FALSE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR_TRUE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE
import com.evtatec.snt.core.ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.core.ToolbarConfiguration
import com.evtatec.snt.core.ToolbarController
import com.evtatec.snt.core.findToolByType
import com.evtatec.snt.core.getListOfTools
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Builds one pill per palette entry, with displayedColor passed through the inversion policy when
 * one is given. With selectedIndex UNSELECTED (-1), no pill is marked selected.
 */
internal fun List<Int>.toColorPills(
  selectedIndex: Int,
  colorPolicy: IColorInversionPolicy?
): List<ColorPill> {
  return mapIndexed { index, color ->
    ColorPill(
      index = index,
      color = color,
      displayedColor = colorPolicy?.invertColor2(color) ?: color,
      isSelected = index == selectedIndex
    )
  }
}

class ToolbarViewModel(
    private val inkSettings: InkSettings,
    private val writingSettings: WritingSettings,
    contentType: String,
    private val colorPolicyRepository: ColorPolicyRepository,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    private var pageController: PageController? = null

    //region pageBackgroundColor
    // Page background color, used as the feedback color of the highlighter 'None' color
    private var currentPageBackgroundColor: Int = Color.WHITE

    /**
     * Keeps the color for later clear-mode feedback, and pushes the updated highlighter at once if
     * a controller is bound.
     */
    fun setPageBackgroundColor(pageColor: Int) {
        currentPageBackgroundColor = pageColor

        // Update 'None' color when setting page color
        configureNoneColor(pageColor)?.let { highlighter ->
            runOnPageController { pageController ->
                pageController.configureTool(highlighter)
            }
        }
    }
    //endregion

    private val _colors = MutableLiveData<List<ColorPill>>()
    val colors: LiveData<List<ColorPill>>
        get() = _colors.distinctUntilChanged()
    /**
     * Index into rawColors or UNSELECTED; changed only through updateColorList.
     */
    var selectedColorIndex = UNSELECTED
    private var rawColors = inkSettings.colors.toList()
        set(value) {
            // Only a list that differs from the current one goes through asOpaqueColors; an equal
            // list is stored as given.
            field = if (field != value) value.asOpaqueColors() else value
        }
    /**
     * Returns Color.TRANSPARENT when nothing is selected. colorsStateUpdate compares this value
     * before and after an edit to decide whether to apply a color.
     */
    internal val selectedColorInList: Int get() = if (selectedColorIndex != UNSELECTED) rawColors[selectedColorIndex] else Color.TRANSPARENT

    private val _toolbarConfiguration = MutableLiveData<ToolbarConfiguration?>()
    val toolbarConfiguration: LiveData<ToolbarConfiguration?>
        get() = _toolbarConfiguration

    private val _appliedToolConfig = MutableLiveData<ToolConfiguration?>()
    val appliedToolConfig: LiveData<ToolConfiguration?>
        get() = _appliedToolConfig

    private val _tools = MutableLiveData<List<ToolPill>>()
    val tools: LiveData<List<ToolPill>> = _tools.distinctUntilChanged()

    private val _colorNone = MutableLiveData<ColorNonePill?>()
    val colorNone: LiveData<ColorNonePill?>
        get() = _colorNone

    private val _selectedToolType = MutableLiveData<ToolType>()
    val selectedToolType: MutableLiveData<ToolType>
        get() = _selectedToolType

    /**
     * The tool active before the current one, used by switchToPreviousTool and the eraser toggle.
     */
    private var previouslySelectedToolType: ToolType = _selectedToolType.value ?: ToolType.None
        set(value) {
            if (field != value) {
                field = value
            }
        }

    private val _selectedColor = MutableLiveData<Int?>()
    val selectedColor: LiveData<Int?> = _selectedColor.distinctUntilChanged()

    /**
     * PDF content keeps its true colors: both color pills and tool pills skip the inversion
     * policy.
     */
    private val canInvertColors = contentType != ContentTypes.PDF

    init {
        updateColorList(selectedColorIndex, inkSettings.colors.toList())
        viewModelScope.launch(mainDispatcher) {
            // Each new color policy re-derives the toolbar state with colorPolicyChanged set,
            // which forces the pills to be rebuilt. Emissions that arrive before any toolbar
            // configuration exists are skipped.
            colorPolicyRepository.colorPolicy.asFlow().collect {
                updateToolbarState(toolbarConfiguration.value ?: return@collect, colorPolicyChanged = true)
            }
            _selectedToolType.value = ToolType.None
            previouslySelectedToolType = ToolType.None
            _selectedColor.value = Color.TRANSPARENT
        }

        // Construction fails if WritingSettings holds no Pen, because the default toolbar is built
        // around it.
        val initialPen = checkNotNull(writingSettings.findToolByType(ToolType.Pen)) { "A Pen MUST be defined in WritingSettings" }
        val defaultConfig = ToolbarController.getDefaultToolbarConfiguration(
            contentType,
            writingSettings.isActivePenModeEnabled,
            initialPen
        )!!
        // Passing writingSettings makes this update copy the saved highlighter color and clear
        // mode into the toolbar.
        updateToolbarState(defaultConfig, writingSettings)
    }

    /**
     * Registered on the controller in bindPageController and closed in onCleared.
     */
    internal val onCurrentToolChanged = ToolbarConfigurationListener {
        it?.also { toolbarConfiguration ->
            updateToolbarState(toolbarConfiguration)
        }
    }

    /**
     * All steps run in one coroutine on mainDispatcher, so LiveData values are set directly rather
     * than posted.
     */
    internal fun updateToolbarState(toolbarConfiguration: ToolbarConfiguration, writingSettings: WritingSettings? = null, colorPolicyChanged: Boolean = false) {
        viewModelScope.launch(mainDispatcher) {
            // The previous tool is recorded only when the tool type actually changes, so repeated
            // updates for the same tool keep it.
            if (toolbarConfiguration.selectedToolType != _toolbarConfiguration.value?.selectedToolType) {
                previouslySelectedToolType = _toolbarConfiguration.value?.selectedToolType ?: ToolType.None
            }
            _toolbarConfiguration.value = toolbarConfiguration
            val tools = toolbarConfiguration.getListOfTools()
            // When writingSettings is given, the toolbar's highlighter takes the saved color and
            // clear flag; a missing flag defaults to clear off.
            writingSettings?.also {
                val writingHighlighter = tools.firstOrNull { it.type == ToolType.Highlighter }
                val savedHighlighter = writingSettings.findToolByType(ToolType.Highlighter)
                if (writingHighlighter != null && savedHighlighter != null) {
                    writingHighlighter.setColor(savedHighlighter.color2)
                    writingHighlighter.setProperty(TOOL_PROPERTY_BRUSH_CLEAR, writingSettings.findToolByType(ToolType.Highlighter)?.getProperty(TOOL_PROPERTY_BRUSH_CLEAR) ?: TOOL_PROPERTY_BRUSH_CLEAR_FALSE)
                }
            }
            _tools.value = toolbarConfiguration.getListOfTools().map { it.toolAsToolPill() }
            val selectedToolConfig = toolbarConfiguration.findToolByType(toolbarConfiguration.selectedToolType)
            // Clear mode is the highlighter's 'None' color: it shows as TRANSPARENT and selects no
            // swatch.
            val highlighterClearMode = selectedToolConfig?.getProperty(TOOL_PROPERTY_BRUSH_CLEAR) == TOOL_PROPERTY_BRUSH_CLEAR_TRUE
            val selectedColor = if (highlighterClearMode) Color.TRANSPARENT else toolbarConfiguration.selectedColor
            _selectedColor.value = selectedColor
            val selectedOpaqueColor = selectedColor.opaque
            val selectedToolType = toolbarConfiguration.selectedToolType
            _selectedToolType.value = selectedToolType
            // Example: a pen whose selectedColor is TRANSPARENT falls back to its own color2,
            // while a lasso in the same case gives null, so no swatch is selected.
            val toolColor: Int? = if (!highlighterClearMode) {
                if (selectedColor != Color.TRANSPARENT) {
                    selectedOpaqueColor
                } else {
                    if (selectedToolType == ToolType.Pen || selectedToolType == ToolType.Highlighter) {
                        toolbarConfiguration.findToolByType(selectedToolType)?.color2?.opaque
                    } else null
                }
            } else null

            // indexOfFirst returns -1 when no swatch matches, the same value as UNSELECTED.
            val selectedColorIndex = if (toolColor != null && toolColor != Color.TRANSPARENT) {
                rawColors.indexOfFirst { it.opaque == toolColor }
            } else {
                UNSELECTED
            }

            // Example: if swatches 0 and 2 share an opaque color and 2 is selected, an update with
            // that color keeps 2 rather than jumping to the first match 0.
            val colorSwatchIndex = if (selectedColorIndex in rawColors.indices) {
                if (toolColor != null && (this@ToolbarViewModel.selectedColorIndex != UNSELECTED && this@ToolbarViewModel.selectedColorInList.opaque == toolColor)) {
                    this@ToolbarViewModel.selectedColorIndex
                } else {
                    selectedColorIndex
                }
            } else {
                UNSELECTED
            }

            updateColorList(colorSwatchIndex, rawColors, colorPolicyChanged)
            val isHighlighterSelected = selectedToolType == ToolType.Highlighter
            // The None pill is active only while the highlighter is selected and not paused; the
            // second flag also requires clear mode.
            val isNoneActive = isHighlighterSelected && !toolbarConfiguration.isPaused
            _colorNone.value = ColorNonePill(isHighlighterSelected, highlighterClearMode && isNoneActive, isNoneActive)
        }
    }

    /**
     * Binds only once: a call made while a controller is already held is ignored. newRef gives
     * this ViewModel its own reference, which unbindPageController later deletes.
     */
    fun bindPageController(pageController: PageController) {
        if (this.pageController == null) {
            PageController.newRef(pageController)?.let { pageControllerRef ->
                this.pageController = pageControllerRef
                val selectedToolType = toolbarConfiguration.value?.selectedToolType ?: ToolType.None
                // A toolbar with no selected tool is treated as the first binding.
                val firstTime = selectedToolType == ToolType.None
                runOnPageController { pageController ->

                    if (!firstTime) {
                        // On a rebind the tool configurations are rebuilt from ink settings before
                        // they are sent to the controller.
                        writingSettings.update()
                    }

                    // Update controller
                    synchronized(writingSettings.toolConfigurations) {
                        // Copied under the list's lock, so the configureTool calls run without
                        // holding it while update may rebuild the list.
                        writingSettings.toolConfigurations.toList()
                    }.forEach {
                        pageController.configureTool(it)
                    }

                    pageController.enableActivePen(writingSettings.isActivePenModeEnabled)
                    // From here on, tool changes made in the controller flow back through
                    // updateToolbarState.
                    pageController.setToolbarConfigurationListener(onCurrentToolChanged)
                    // Restore the selected tool on the page controller, except on the first binding
                    if (!firstTime && pageController.currentToolType() != selectedToolType) {
                        pageController.setTool(selectedToolType)
                    }
                }
            }
        }
    }

    /**
     * The field is cleared first, so runOnPageController skips from then on. The reference is
     * released on workDispatcher in its own scope, which does not rely on viewModelScope still
     * being active, as when called from onCleared.
     */
    fun unbindPageController() {
        val pageController = pageController ?: return
        this.pageController = null
        CoroutineScope(workDispatcher).launch {
            pageController.apply {
                try {
                    // The reference is deleted even if clearing the listener fails
                    setToolbarConfigurationListener(null)
                } finally {
                    delete()
                }
            }
        }
    }

    override fun onCleared() {
        viewModelScope.launch(mainDispatcher) {
            previouslySelectedToolType = ToolType.None
            _selectedToolType.value = ToolType.None
            _selectedColor.value = Color.TRANSPARENT
        }

        // After close, late notifications from the controller no longer reach updateToolbarState.
        onCurrentToolChanged.close()
        unbindPageController()
        super.onCleared()
    }

    /**
     * A tool in clear mode shows TRANSPARENT; any other tool shows color2, inverted by the
     * repository unless the content is PDF.
     */
    private fun ToolConfiguration.toolAsToolPill(): ToolPill {
        val color = if (getProperty(TOOL_PROPERTY_BRUSH_CLEAR) == TOOL_PROPERTY_BRUSH_CLEAR_TRUE) {
            Color.TRANSPARENT
        } else {
            if (canInvertColors) {
                colorPolicyRepository.invertColor(color2)
            } else {
                color2
            }
        }
        return ToolPill(color, this)
    }

    /**
     * Emits a new pill list only when the selection, the policy or the contents change, so an
     * unchanged palette does not re-emit. The fields update at once, while the emission is
     * launched and reads rawColors and selectedColorIndex when it runs.
     */
    private fun updateColorList(newSelectedIndex: Int, newColors: List<Int>, colorPolicyChanged: Boolean = false) {
        val shouldReload = newSelectedIndex != selectedColorIndex || colorPolicyChanged || !(rawColors == newColors || newColors.toIntArray() contentEquals rawColors.toIntArray())
        selectedColorIndex = newSelectedIndex
        rawColors = newColors
        if (shouldReload) viewModelScope.launch(mainDispatcher) {
            val policy = if (canInvertColors) colorPolicyRepository.colorPolicy.value else IdentityColorInversionPolicy()
            _colors.value = rawColors.toColorPills(selectedColorIndex, policy)
        }
    }

    fun resetColors(newColors: List<Int>) {
        colorsStateUpdate {
            // The first new color becomes selected, or none if the list is empty;
            // InkSettings.resetColors supplies the stored list.
            updateColorList(
                if (newColors.isEmpty()) UNSELECTED else 0,
                inkSettings.resetColors(newColors)
            )
        }
    }

    fun selectColorAt(index: Int) {
        colorsStateUpdate {
            // Out-of-range indices, including -1, clear the selection instead of failing; with 3
            // colors, index 3 gives UNSELECTED.
            updateColorList(
                when {
                    index < 0 -> UNSELECTED
                    index >= rawColors.size -> UNSELECTED
                    else -> index
                },
                rawColors
            )
        }
    }

    fun selectColor(color: Int) {
        colorsStateUpdate {
            // indexOf returns -1 for a color not in the palette, which selectColorAt turns into
            // UNSELECTED.
            if (selectedColorInList != color) selectColorAt(rawColors.indexOf(color))
        }
    }

    fun removeColorAt(index: Int) {
        colorsStateUpdate {
            // Invalid indices, such as the -1 from removeColor for an absent color, are ignored.
            if (index !in rawColors.indices) return@colorsStateUpdate
            val newColors = inkSettings.removeColorAt(index).toList()
            // Keeps the same swatch selected where possible. Example with 4 colors and index 2
            // selected: removing 0 selects 1, and removing 2 keeps index 2, which now holds the
            // next color. With 3 colors and 2 selected, removing 2 coerces 2 into 0..1, giving 1.
            updateColorList(
                if (newColors.isEmpty() || selectedColorIndex == UNSELECTED) UNSELECTED
                else if (index < selectedColorIndex) selectedColorIndex - 1
                else selectedColorIndex.coerceIn(newColors.indices),
                newColors,
            )
        }
    }

    fun removeColor(color: Int) {
        colorsStateUpdate {
            removeColorAt(rawColors.indexOf(color))
        }
    }

    fun removeSelectedColor() {
        colorsStateUpdate {
            removeColorAt(selectedColorIndex)
        }
    }

    @JvmOverloads
    fun addColor(color: Int = getRandomColor()): Int {
        colorsStateUpdate {
            val newColors = inkSettings.addColor(color).toList()
            updateColorList(newColors.size - 1, newColors)
        }
        return color
    }

    fun addColorIfAbsent(color: Int, onApplied: (() -> Unit)? = null) {
        colorsStateUpdate(onApplied = onApplied) {
            // Matching ignores alpha, so a color that differs only in alpha selects the existing
            // swatch instead of adding one; the -1 for no match equals UNSELECTED.
            val index = rawColors.indexOfFirst { it.opaque == color.opaque }
            if (index != UNSELECTED) {
                updateColorList(index, rawColors)
            } else {
                val newColors = inkSettings.addColor(color).toList()
                updateColorList(newColors.size - 1, newColors)
            }
        }
    }

    fun duplicateSelectedColor(): Int {
        colorsStateUpdate {
            // The copy is inserted after the selected swatch and becomes the selection.
            updateColorList(selectedColorIndex + 1, inkSettings.duplicateColorAt(selectedColorIndex).toList())
        }
        return selectedColorInList
    }

    fun updateSelectedColor(@ColorInt color: Int) {
        colorsStateUpdate {
            // Replaces the selected swatch's color in place and keeps its index.
            updateColorList(selectedColorIndex, inkSettings.modifyColorAt(color, selectedColorIndex).toList())
        }
    }

    fun moveColor(fromPosition: Int, toPosition: Int) {
        colorsStateUpdate {
            if (fromPosition == toPosition) return@colorsStateUpdate
            // Shifts the selection along with the moved entry. Example: moving 1 to 4 with 3
            // selected gives 2, and moving 4 to 1 with 2 selected gives 3; a selected entry that
            // is moved itself follows to toPosition.
            val updatedSelectedIndex = when {
                selectedColorIndex == fromPosition -> toPosition
                fromPosition + 1 <= selectedColorIndex && selectedColorIndex <= toPosition -> selectedColorIndex - 1
                toPosition <= selectedColorIndex && selectedColorIndex <= fromPosition - 1 -> selectedColorIndex + 1
                else -> selectedColorIndex
            }
            updateColorList(
                updatedSelectedIndex,
                inkSettings.moveColors(fromPosition, toPosition).toList()
            )
        }
    }

    /**
     * Runs every palette edit on mainDispatcher. The selected color is sampled before and after
     * updateLogic, and only a change is applied to the controller, with the job awaited before
     * onApplied runs. Nested calls such as removeColor into removeColorAt each launch their own
     * coroutine.
     */
    private fun colorsStateUpdate(onApplied: (() -> Unit)? = null, updateLogic: () -> Unit) {
        viewModelScope.launch(mainDispatcher) {
            val initialSelection = selectedColorInList
            updateLogic()
            if (initialSelection != selectedColorInList) {
                applyColor(selectedColorInList)?.join()
            }
            onApplied?.invoke()
        }
    }

    fun saveSelectedColor(toolConfiguration: ToolConfiguration) {
        inkSettings.setSelectedColor(
            toolType = toolConfiguration.type,
            color = toolConfiguration.color2
        )
    }

    fun changeTool(toolType: ToolType) {
        runOnPageController { pageController ->
            pageController.setTool(toolType)
            if (toolType == ToolType.Keyboard) {
                // Switching to the keyboard also calls the controller's keyboard callbacks again.
                pageController.callKeyboardCallbacksAgain()
            }

            // In clear mode, the highlighter feedback follows the page background color
            if (toolType == ToolType.Highlighter) {
                findToolConfigurationByType(ToolType.Highlighter)?.also {
                    if (it.getProperty(TOOL_PROPERTY_BRUSH_CLEAR) == TOOL_PROPERTY_BRUSH_CLEAR_TRUE) {
                        it.setProperty(TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR, currentPageBackgroundColor.toRGBA.toHex)
                    }
                }?.let { pageController.configureTool(it) }
            }
        }
    }

    fun applyToolConfiguration(toolConfiguration: ToolConfiguration) {
        // Each setting is persisted in InkSettings before the configuration is pushed, so
        // WritingSettings.update, which reads these values, rebuilds the tool with them.
        _appliedToolConfig.value = toolConfiguration
        val thicknessRatio = toolConfiguration.thicknessRatio
        inkSettings.setSelectedThicknessRatio(
            toolType = toolConfiguration.type,
            inkSizeValue = thicknessRatio
        )
        if (toolConfiguration.type == ToolType.Eraser) {
            inkSettings.setEraserPolicy(toolConfiguration.getProperty(TOOL_PROPERTY_ERASER_POLICY))
        }
        if (toolConfiguration.type == ToolType.Pen) {
            inkSettings.setPenStroker(toolConfiguration.getProperty(TOOL_PROPERTY_PEN_STROKER))
        }
        if (toolConfiguration.type == ToolType.Lasso) {
            inkSettings.setLassoShape(toolConfiguration.getProperty(TOOL_PROPERTY_LASSO_SHAPE))
        }
        runOnPageController { pageController ->
            val position = pageController.pageType()
            if (toolConfiguration.type == ToolType.Highlighter) {
                // The highlighter policy is saved only on raw-content and PDF pages and only for
                // the sketch or smart values, matching WritingSettings, which forces smart for
                // text documents.
                if (position == ContentTypes.RAW_CONTENT || position == ContentTypes.PDF) {
                    val mode = toolConfiguration.getProperty(TOOL_PROPERTY_HIGHLIGHTER_POLICY)
                    if (mode == TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH || mode == TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART) inkSettings.setHighlighterPolicy(mode)
                }
            }
            pageController.configureTool(toolConfiguration)
        }
    }

    /**
     * Choosing a real color while the highlighter is selected turns clear mode off, both in the
     * tool and in InkSettings. Returns the controller job, or null when no controller is bound.
     */
    private fun applyColor(@ColorInt color: Int): Job? {
        val selectedToolType = selectedToolType.value
        var selectedHighlighterCfg: ToolConfiguration? = null
        if (selectedToolType == ToolType.Highlighter) {
            findToolConfigurationByType(ToolType.Highlighter)?.apply {
                selectedHighlighterCfg = this
                setProperty(TOOL_PROPERTY_BRUSH_CLEAR, TOOL_PROPERTY_BRUSH_CLEAR_FALSE)
                inkSettings.setHighlighterClearMode(TOOL_PROPERTY_BRUSH_CLEAR_FALSE)
            }
        }
        return runOnPageController { pageController ->
            selectedHighlighterCfg?.let { pageController.configureTool(it) }
            pageController.setColor(color)
        }
    }

    fun canSelectColor(): Boolean {
        with(toolbarConfiguration.value ?: return false) {
            // Colors can be picked while any tool is selected or the toolbar is paused, but never
            // before a toolbar configuration exists.
            return selectedToolType != ToolType.None || isPaused
        }
    }

    fun getSelectedToolTypeValue() = _toolbarConfiguration.value?.selectedToolType ?: ToolType.None

    fun findToolConfigurationByType(toolType: ToolType): ToolConfiguration? = _toolbarConfiguration.value.findToolByType(toolType)

    fun availableThicknessRatios(toolType: ToolType): List<Float> {
        when (toolType) {
            ToolType.Pen, ToolType.Highlighter, ToolType.Eraser -> {
                // Pen, highlighter and eraser share these six ratios; every other tool gets an
                // empty list.
                return listOf(0.15f, 0.25f, 0.35f, 0.5f, 0.7f, 1f)
            }
            else -> {}
        }
        return emptyList()
    }

    fun activateNoneColor() {
        // The 'None' color uses the page background as feedback and turns clear mode on. It is
        // saved in InkSettings so WritingSettings.update restores it.
        configureNoneColor(currentPageBackgroundColor)?.let { highlighter ->
            highlighter.setProperty(TOOL_PROPERTY_BRUSH_CLEAR, TOOL_PROPERTY_BRUSH_CLEAR_TRUE)
            inkSettings.setHighlighterClearMode(TOOL_PROPERTY_BRUSH_CLEAR_TRUE)

            runOnPageController { pageController ->
                pageController.configureTool(highlighter)
            }
        }
    }

    /**
     * Sets the given [feedbackColor] as the brush feedback color of the highlighter, if any, and returns that highlighter.
     */
    private fun configureNoneColor(feedbackColor: Int): ToolConfiguration? {
        findToolConfigurationByType(ToolType.Highlighter)?.apply {
            setProperty(TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR, feedbackColor.toRGBA.toHex)
            return this
        }
        return null
    }

    /**
     * Runs [block] on the work dispatcher with the bound page controller, if any.
     */
    private fun runOnPageController(block: suspend (PageController) -> Unit): Job? = pageController?.let { pageController ->
        viewModelScope.launch(workDispatcher) {
            // Returns null without a controller, so colorsStateUpdate's join is skipped and it
            // simply continues.
            block.invoke(pageController)
        }
    }

    fun switchToPreviousTool() {
        // With no previous tool recorded, nothing happens.
        if (previouslySelectedToolType != ToolType.None) {
            changeTool(previouslySelectedToolType)
        }
    }

    fun switchBetweenEraserAndPreviousTool() {
        // Toggles from the eraser back to the previous tool, and from any other tool to the
        // eraser.
        if (ToolType.Eraser == this._selectedToolType.value) {
            changeTool(previouslySelectedToolType)
        } else {
            changeTool(ToolType.Eraser)
        }
    }

    companion object {
        /**
         * Equals the -1 that indexOf and indexOfFirst return for no match, which the palette code
         * relies on.
         */
        const val UNSELECTED = -1

        /**
         * Picks a random hue in whole degrees from 0 to 359, sets saturation and value to
         * nextFloat() + 0.5, and passes the result through opaque.
         */
        fun getRandomColor() = Color.HSVToColor(floatArrayOf(Random.nextInt(360).toFloat(), Random.nextFloat() + 0.5f, Random.nextFloat() + 0.5f)).opaque
    }
}
