@file:JvmName("TooltipUIStateKt")

package com.evtatec.nebo.editing.discoverability

import com.evtatec.nebo.R
import com.evtatec.nebo.discoverability.ui.TooltipIllustration
import com.evtatec.nebo.discoverability.ui.TooltipPosition
import com.evtatec.nebo.discoverability.ui.TooltipType
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.penpanel.R as penPanelR

/**
 * Maps an [EditingDiscoverableFeature] to its tooltip UI payload.
 */
fun EditingDiscoverableFeature.toTooltipState(
    visible: Boolean = true,
): TooltipUIState = when (this) {
    is EditingDiscoverableFeature.DocumentFeature -> TooltipUIState(
        R.string.discovery_editing_document_title,
        R.string.discovery_editing_document_message,
        TooltipIllustration.Video(R.raw.tooltip_video_document),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Modal,
        visible,
        destination
    )
    is EditingDiscoverableFeature.NotebookFeature -> TooltipUIState(
        R.string.discovery_editing_notebook_title,
        R.string.discovery_editing_notebook_message,
        TooltipIllustration.Video(R.raw.tooltip_video_notebook),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Modal,
        visible,
        destination
    )
    is EditingDiscoverableFeature.BoardFeature -> TooltipUIState(
        R.string.discovery_editing_board_title,
        R.string.discovery_editing_board_message,
        TooltipIllustration.Video(R.raw.tooltip_video_board),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Modal,
        visible,
        destination
    )
    is EditingDiscoverableFeature.PdfFeature -> TooltipUIState(
        R.string.discovery_editing_pdf_title,
        R.string.discovery_editing_pdf_message,
        TooltipIllustration.Video(R.raw.tooltip_video_pdf),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Modal,
        visible,
        destination
    )
    is EditingDiscoverableFeature.AIExplainFeature -> TooltipUIState(
        R.string.discovery_editing_ai_title,
        R.string.discovery_editing_ai_message,
        TooltipIllustration.DrawableIllustration(R.drawable.tooltip_ai),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Small,
        visible,
        destination
    )
    is EditingDiscoverableFeature.PenOptionsFeature -> TooltipUIState(
        R.string.discovery_editing_pen_options_title,
        R.string.discovery_editing_pen_options_message,
        TooltipIllustration.DrawableIllustration(penPanelR.drawable.ic_pen),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Small,
        visible,
        destination,
        TooltipPosition.Bottom
    )
    is EditingDiscoverableFeature.AIQuizFeature -> TooltipUIState(
        R.string.discovery_editing_ai_quiz_title,
        R.string.discovery_editing_ai_quiz_message,
        TooltipIllustration.DrawableIllustration(R.drawable.tooltip_ai),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Small,
        visible,
        destination
    )
    is EditingDiscoverableFeature.PdfAddPageFeature -> TooltipUIState(
        R.string.discovery_editing_pdf_add_page_title,
        R.string.discovery_editing_pdf_add_page_message,
        TooltipIllustration.DrawableIllustration(
            android.R.drawable.ic_menu_add
        ),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Small,
        visible,
        destination
    )
    is EditingDiscoverableFeature.DocumentConvertTextFeature -> TooltipUIState(
        R.string.discovery_editing_document_convert_text_title,
        R.string.discovery_editing_document_convert_text_message,
        TooltipIllustration.LottieJson("convert_documents.json"),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Large,
        visible,
        destination
    )
    is EditingDiscoverableFeature.ConvertTextFeature -> TooltipUIState(
        R.string.discovery_editing_convert_text_title,
        R.string.discovery_editing_convert_text_message,
        TooltipIllustration.LottieJson("convert.json"),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Large,
        visible,
        EditingDiscoverableFeature.DocumentConvertTextFeature.destination
    )
    is EditingDiscoverableFeature.ScratchOutGestureFeature -> TooltipUIState(
        R.string.discovery_editing_scratch_out_gesture_title,
        R.string.discovery_editing_scratch_out_gesture_message,
        TooltipIllustration.LottieJson("scratch.json"),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Large,
        visible,
        destination
    )
    is EditingDiscoverableFeature.ShapesFeature -> TooltipUIState(
        R.string.discovery_editing_shapes_on_hold_title,
        R.string.discovery_editing_shapes_on_hold_message,
        TooltipIllustration.LottieJson("shaped.json"),
        editingDiscoverableFeatures.indexOf(this),
        TooltipType.Large,
        visible,
        destination
    )
}
