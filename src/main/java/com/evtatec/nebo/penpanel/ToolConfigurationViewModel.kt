/*
 * Keeps an editable copy of a tool configuration, the tool options offered for its type and the
 * dialog state, and publishes each as LiveData for the configuration dialog. Each edit changes
 * that single copy in place and publishes it again on mainDispatcher; LiveData notifies observers
 * even though the instance stays the same. The initial configuration is only read, so
 * toolConfigurationChanged can compare the two.
 */
package com.evtatec.nebo.penpanel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evtatec.atk.core.ContentTypes
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolPropertyExt
import com.evtatec.snt.core.ToolType

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds an editable copy of a tool configuration and the options available for its tool type.
 */
class ToolConfigurationViewModel(
    private val initialToolConfiguration: ToolConfiguration,
    contentType: String,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main
) : ViewModel() {

    /**
     * The copy carries the type, color, thickness ratio and state. Properties are copied per tool
     * type, and an empty pen stroker, eraser policy or lasso shape is replaced by its default;
     * other tool types get no properties copied.
     */
    private val toolConfiguration: ToolConfiguration = ToolConfiguration(
        initialToolConfiguration.type,
        initialToolConfiguration.color2,
        initialToolConfiguration.thicknessRatio
    ).also { config ->
            val initialConfigType = initialToolConfiguration.type
            config.state = initialToolConfiguration.state
            when (initialConfigType) {
                ToolType.Pen -> {
                    val stroker = initialToolConfiguration.getProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER)
                        .let {
                            if (it.isEmpty()) ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_DEFAULT else it
                        }
                    config.setProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER, stroker)
                }
                ToolType.Eraser -> {
                    val eraserPolicy = initialToolConfiguration.getProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY)
                        .let {
                            if (it.isEmpty()) ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_DEFAULT else it
                        }
                    config.setProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY, eraserPolicy)
                }
                ToolType.Highlighter -> {
                    val initialPolicy =
                        initialToolConfiguration.getProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY)
                    // An empty highlighter policy is not copied.
                    if (initialPolicy.isNotEmpty()) {
                        config.setProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY, initialPolicy)
                    }
                    // Brush clear and feedback color are copied as they are, even when empty.
                    config.setProperty(
                        ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR,
                        initialToolConfiguration.getProperty(ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR)
                    )
                    config.setProperty(
                        ToolPropertyExt.TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR,
                        initialToolConfiguration.getProperty(ToolPropertyExt.TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR)
                    )
                }
                ToolType.Lasso -> {
                    val lassoShape = initialToolConfiguration.getProperty(ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE)
                        .let {
                            if (it.isEmpty()) ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE_DEFAULT else it
                        }
                    config.setProperty(ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE, lassoShape)
                }
                else -> {}
            }
        }

    /**
     * Built once from the copy and never set again.
     */
    private val _dialogState = MutableLiveData(DialogState.from(toolConfiguration))
    internal val dialogState: LiveData<DialogState>
        get() = _dialogState

    /**
     * All the options that can be selected for the current tool type.
     */
    private val rawToolOptions : List<ToolOptionState> = when (toolConfiguration.type) {
        ToolType.Pen -> listOf(
            ToolOptionState.Brush.Felt,
            ToolOptionState.Brush.Fountain,
            ToolOptionState.Brush.Calligraphic
        )
        ToolType.Eraser -> listOf(
            ToolOptionState.EraserPolicy.Stroke,
            ToolOptionState.EraserPolicy.Precise
        )
        ToolType.Highlighter -> {
            // Highlighter policies are offered only for raw content and PDF; other content types
            // get no options, which hides the options row in the dialog.
            if (contentType == ContentTypes.RAW_CONTENT || contentType == ContentTypes.PDF ) {
                listOf(ToolOptionState.HighLighterPolicy.Sketch, ToolOptionState.HighLighterPolicy.Smart)
            } else {
                listOf()
            }
        }
        ToolType.Lasso -> listOf(ToolOptionState.LassoShape.Polygon, ToolOptionState.LassoShape.Rectangle)
        else -> listOf()
    }

    private val _toolOptions = MutableLiveData<List<ToolOptionState>>()
    val toolOptions: LiveData<List<ToolOptionState>> get() = _toolOptions

    private val _currentToolConfiguration = MutableLiveData(toolConfiguration)
    val currentToolConfiguration : LiveData<ToolConfiguration> get() = _currentToolConfiguration

    /**
     * Options are published through a coroutine, so toolOptions has no value until mainDispatcher
     * runs it, unlike the other two streams, which start with a value.
     */
    init {
        viewModelScope.launch(mainDispatcher) {
            _toolOptions.value = updateToolOptions()
        }
    }
    /**
     * Updates the option states in rawToolOptions in place and returns that same list. Each brush
     * takes the tool's color, and an option is selected when the copy's property under its key
     * equals its value.
     */
    private fun updateToolOptions() : List<ToolOptionState> {
        return rawToolOptions.forEach { option ->
            if (option is ToolOptionState.Brush) {
                option.color = toolConfiguration.color2
            }
            option.isSelected = toolConfiguration.getProperty(option.toolOption.propertyKey) == option.toolOption.propertyValue
        }.run { rawToolOptions }
    }
    fun setToolOption(toolOption: ToolOption) {
        // The property is written at once, and only the LiveData updates wait for mainDispatcher.
        // Options are published before the configuration, so option observers see the new
        // selection first.
        toolConfiguration.setProperty(toolOption.propertyKey, toolOption.propertyValue)
        viewModelScope.launch(mainDispatcher) {
            _toolOptions.value = updateToolOptions()
            _currentToolConfiguration.value = toolConfiguration
        }
    }

    fun selectThickness(value : Float) {
        // Any Float is accepted; the dialog passes only preset ratios.
        toolConfiguration.thicknessRatio = value
        viewModelScope.launch(mainDispatcher) {
            _currentToolConfiguration.value = toolConfiguration
        }
    }

    /**
     * Compares the edited copy with the original using ToolConfiguration's equality.
     */
    fun toolConfigurationChanged(): Boolean =
        toolConfiguration != initialToolConfiguration
}
