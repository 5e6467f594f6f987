/*
 * Describes the tool settings dialog for each supported tool type: title text, the thickness pills
 * offered and whether a test area is shown; only pen and highlighter show one.
 */
package com.evtatec.nebo.penpanel

import androidx.annotation.StringRes
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolType

internal sealed class DialogState(
    @StringRes val titleRes: Int,
    val thicknesses: List<ThicknessPill>,
    val showTestArea: Boolean
) {

    data object Pen : DialogState(R.string.toolconfiguration_dialog_title_pen, ToolType.Pen.thicknessPills, true)
    data object Highlighter : DialogState(R.string.toolconfiguration_dialog_title_highlighter, ToolType.Highlighter.thicknessPills, true)
    data object Eraser : DialogState(R.string.toolconfiguration_dialog_title_eraser, ToolType.Eraser.thicknessPills, false)
    data object Lasso : DialogState(R.string.toolconfiguration_dialog_title_lasso, ToolType.Lasso.thicknessPills, false)

    companion object {

        private val mapping = mapOf(
            Pair(ToolType.Pen, Pen),
            Pair(ToolType.Highlighter, Highlighter),
            Pair(ToolType.Eraser, Eraser),
            Pair(ToolType.Lasso, Lasso)
        )

        /**
         * Looks up the state for the configuration's tool type; any type missing from the map
         * throws IllegalStateException.
         */
        fun from(toolConfiguration: ToolConfiguration): DialogState = mapping[toolConfiguration.type]
            ?: throw IllegalStateException("Unsupported tool type ${toolConfiguration.type}")
    }
}
