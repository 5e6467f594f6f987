/*
 * Converts tool configurations to and from Android Bundles, and adds helpers for tool lookup,
 * stroker ids and on-screen ink thickness. asBundle and asToolConfiguration must stay in step:
 * both use the same private keys, store enums by name and handle one extra property per tool type.
 * Defaults are filled in on write for pen, eraser and lasso, and on read for the highlighter.
 * Reading needs the type key: a missing type fails checkNotNull, and an unknown name fails
 * ToolType.valueOf. getInkThicknessForScreen combines getStroker with the private inkThicknessMM
 * table to turn a thickness ratio into screen units.
 */
@file:JvmName("ToolbarConfigurationExt")

package com.evtatec.snt.core

import android.os.Bundle
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.ViewTransform
import com.evtatec.snt.core.LayoutGrid.StyleProperties

/**
 * These keys are shared by asBundle and asToolConfiguration; changing any value means bundles
 * written under the old key are no longer read back.
 */
private const val TOOL_CONFIGURATION_BUNDLE_TYPE_KEY = "TOOL_CONFIGURATION_BUNDLE_TYPE_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_COLOR_KEY = "TOOL_CONFIGURATION_BUNDLE_COLOR_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_THICKNESS_KEY = "TOOL_CONFIGURATION_BUNDLE_THICKNESS_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_STATE_KEY = "TOOL_CONFIGURATION_BUNDLE_STATE_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_POLICY_KEY = "TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_POLICY_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_BRUSH_CLEAR_KEY = "TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_BRUSH_CLEAR_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_BRUSH_FEEDBACK_COLOR_KEY = "TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_BRUSH_FEEDBACK_COLOR_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_PEN_STROKER_KEY = "TOOL_CONFIGURATION_BUNDLE_PEN_STROKER_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_ERASER_POLICY_KEY = "TOOL_CONFIGURATION_BUNDLE_ERASER_POLICY_KEY"
private const val TOOL_CONFIGURATION_BUNDLE_LASSO_SHAPE_KEY = "TOOL_CONFIGURATION_BUNDLE_LASSO_SHAPE_KEY"

/**
 * Append [ToolConfiguration] onto a [Bundle] object using known keys
 */
fun ToolConfiguration.asBundle(): Bundle = Bundle().apply {
    // Type and state are stored by enum name and read back with valueOf, so renaming an enum
    // constant breaks reading existing bundles.
    putString(TOOL_CONFIGURATION_BUNDLE_TYPE_KEY, type.name)
    // color2 goes under the colour key and comes back as the second constructor argument on read.
    putInt(TOOL_CONFIGURATION_BUNDLE_COLOR_KEY, color2)
    putFloat(TOOL_CONFIGURATION_BUNDLE_THICKNESS_KEY, thicknessRatio)
    putString(TOOL_CONFIGURATION_BUNDLE_STATE_KEY, state.name)

    when (type) {
        ToolType.Pen -> {
            // An empty stroker property is replaced by the default here, so bundles written by
            // this function carry a non-empty pen stroker.
            val stroker = getProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER)
            putString(
                TOOL_CONFIGURATION_BUNDLE_PEN_STROKER_KEY,
                if (stroker.isEmpty())
                    ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_DEFAULT
                else
                    stroker
            )
        }
        ToolType.Highlighter -> {
            val highlighterPolicyValue = getProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY)
            // The policy is left out when empty, which lets asToolConfiguration pick its
            // content-type-dependent default instead.
            if (highlighterPolicyValue.isNotEmpty()) {
                putString(
                    TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_POLICY_KEY,
                    highlighterPolicyValue
                )
            }
            // Both brush keys are written even when the property is empty, so the read-side
            // default for brush clear applies only to bundles that lack the key.
            putString(TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_BRUSH_CLEAR_KEY, getProperty(ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR))
            putString(TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_BRUSH_FEEDBACK_COLOR_KEY, getProperty(ToolPropertyExt.TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR))
        }
        ToolType.Eraser -> {
            val eraserPolicyValue = getProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY)
            putString(
                TOOL_CONFIGURATION_BUNDLE_ERASER_POLICY_KEY,
                if (eraserPolicyValue.isEmpty())
                    ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_DEFAULT
                else
                    eraserPolicyValue
            )
        }
        ToolType.Lasso -> {
            val lasso = getProperty(ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE)
            putString(
                TOOL_CONFIGURATION_BUNDLE_LASSO_SHAPE_KEY,
                if (lasso.isEmpty())
                    ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE_DEFAULT
                else
                    lasso
            )
        }
        else -> Unit
    }
}

/**
 * Instantiate [ToolConfiguration] from this [Bundle] object using known keys
 */
fun Bundle.asToolConfiguration(
    contentType: String? = null
): ToolConfiguration = ToolConfiguration(
    ToolType.valueOf(checkNotNull(getString(TOOL_CONFIGURATION_BUNDLE_TYPE_KEY))),
    getInt(TOOL_CONFIGURATION_BUNDLE_COLOR_KEY),
    getFloat(TOOL_CONFIGURATION_BUNDLE_THICKNESS_KEY),
).also {
    // A missing state falls back to Unselected rather than failing.
    it.state = getString(TOOL_CONFIGURATION_BUNDLE_STATE_KEY)?.let { ToolState.valueOf(it) } ?: ToolState.Unselected
    when (it.type) {
        ToolType.Pen -> {
            // Pen, eraser and lasso have no read-side default; a missing key passes null to
            // setProperty, while bundles from asBundle always hold the key for their type.
            it.setProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER, getString(TOOL_CONFIGURATION_BUNDLE_PEN_STROKER_KEY))
        }
        ToolType.Highlighter -> {
            // The fallback is used only when the key is absent or null. With contentType
            // ContentTypes.RAW_CONTENT it is the sketch policy; with null or any other value it is
            // the smart policy.
            val highlighterPolicyValue = getString(
                TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_POLICY_KEY,
                if (contentType == ContentTypes.RAW_CONTENT)
                    ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SKETCH
                else
                    ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART
            )
            // An empty stored policy is skipped, so setProperty is not called for it.
            highlighterPolicyValue.let { value ->
                if (!value.isNullOrEmpty())
                    it.setProperty(ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY, value)
            }

            it.setProperty(ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR, getString(
                TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_BRUSH_CLEAR_KEY,
                ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR_FALSE))
            it.setProperty(ToolPropertyExt.TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR, getString(TOOL_CONFIGURATION_BUNDLE_HIGHLIGHTER_BRUSH_FEEDBACK_COLOR_KEY))
        }
        ToolType.Eraser -> {
            it.setProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY, getString(TOOL_CONFIGURATION_BUNDLE_ERASER_POLICY_KEY))
        }
        ToolType.Lasso -> {
            it.setProperty(ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE, getString(TOOL_CONFIGURATION_BUNDLE_LASSO_SHAPE_KEY))
        }
        else -> Unit
    }
}

/**
 * Returns true if tool type is [ToolType.Pen] or [ToolType.Highlighter]
 */
fun ToolType.isWritingTool(): Boolean =
    when(this) {
        ToolType.Pen,
        ToolType.Highlighter -> true
        else -> false
    }

/**
 * val INK_THICKNESS_MM = type===HIGHLIGHTER? linegap * INK_THICKNESS_MM[thicknessRatio]
 *                                           : rem * 0.3 * INK_THICKNESS_MM[thicknessRatio]
 *
 * @param styleProperties if not null use this object instead of default values
 */
@Deprecated(message = "Shouldn't duplicate C++ code and approximate lineGap")
private fun inkThicknessMM(
    type: ToolType,
    width: Float,
    styleProperties: StyleProperties?,
): Float =
    if (type == ToolType.Highlighter) {
        // For a highlighter the ratio picks a multiplier of the line gap. Width 0.5 falls in the
        // 0.42 to 0.6 band and gives 0.75; with no style properties the line gap is 10, so the
        // result is 7.5.
        val inkThicknessMM = when {
            width < 0.2f -> 0.125f
            width < 0.3f -> 0.25f
            width < 0.42f -> 0.5f
            width < 0.6f -> 0.75f
            width < 0.85f -> 1.125f
            else -> 1.75f
        }
        val lineGap = styleProperties?.let {
            StyleUtils.getValue(StyleUtils.getTYPE_HANDWRITING(), StyleUtils.getPROPERTY_LINEGAP(), it)
        } ?: 10.0f
        inkThicknessMM * lineGap
    } else {
        // Other tools use a larger table scaled by 0.3 of rem. Width 0.5 gives 0.9, times 1.0 with
        // no style properties, or times 6.0 when rem is 20, giving 5.4.
        val inkThicknessMM = when {
            width < 0.2f -> 0.15f
            width < 0.3f -> 0.35f
            width < 0.42f -> 0.625f
            width < 0.6f -> 0.9f
            width < 0.85f -> 1.4f
            else -> 2.0f
        }
        val emPixel = styleProperties?.let { it.rem * 0.3f } ?: 1.0f
        inkThicknessMM * emPixel
    }

@Deprecated(message = "Shouldn't need ViewTransform")
fun ToolConfiguration.getInkThicknessForScreen(viewTransform: ViewTransform): Float {
    // Delegates with no style properties, so the default line gap of 10 and an em factor of 1
    // apply.
    return getInkThicknessForScreen(viewTransform, null)
}

/**
 * Value = average of viewTransform.map(strokerFactor * INK_THICKNESS_MM(type, thicknessRatio)) * zoomScale()
 *
 * @param viewTransform transform used to map the thickness to screen
 * @param styleProperties if not null use this object instead of default values
 */
@Deprecated(message = "Shouldn't need ViewTransform")
fun ToolConfiguration.getInkThicknessForScreen(viewTransform: ViewTransform, styleProperties: StyleProperties? = null): Float {
    // Fountain pen stroker (id 1) draws thicker
    val strokerFactor = if (getStroker() == 1) 1.4f else 1.0f
    // thicknessRatio is the width fed into the table; a fountain-pen tool at ratio 0.5 with no
    // style properties gets 1.4 times 0.9, or 1.26.
    val scaleFactor = strokerFactor * inkThicknessMM(type, thicknessRatio, styleProperties)

    val p = viewTransform.map(scaleFactor, scaleFactor)
    // The mapped x and y are averaged, then multiplied by the transform's zoom scale.
    return (p.x + p.y) / 2 * viewTransform.zoomScale()
}

/**
 * Search a [ToolConfiguration] from this [ToolbarConfiguration] object using given type
 */
fun ToolbarConfiguration?.findToolByType(toolType: ToolType): ToolConfiguration? =
    this?.availableTools?.firstOrNull { it.type == toolType }

/**
 * Returns a list of the [ToolConfiguration] available in this [ToolbarConfiguration].
 *
 * @return List of ToolConfiguration instances
 */
fun ToolbarConfiguration?.getListOfTools() : List<ToolConfiguration> {
    // Copies into a new list, so callers can modify the result without changing availableTools; a
    // null receiver or null tool list gives an empty list.
    val list = mutableListOf<ToolConfiguration>()
    this?.availableTools?.also {
        for (tool in it) {
           list.add(tool)
        }
    }
    return list
}

/**
 * Returns the shape stroker id matching this tool and its pen stroker property
 */
fun ToolConfiguration.getStroker(): Int {
    // Checks run in order. A highlighter is 6 whatever its stroker property. A pen maps felt to 0,
    // fountain pen to 1 and calligraphic to 3, and any other or empty pen stroker falls back to 0.
    // Every other tool type gets 11.
    return when {
        (this.type == ToolType.Highlighter) -> 6
        (this.type == ToolType.Pen && this.getProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER) == ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FELT) -> 0
        (this.type == ToolType.Pen && this.getProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER) == ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN) -> 1
        (this.type == ToolType.Pen && this.getProperty(ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER) == ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC) -> 3
        (this.type == ToolType.Pen) -> 0
        else -> 11
    }
}
