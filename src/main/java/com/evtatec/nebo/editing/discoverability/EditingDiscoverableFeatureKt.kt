@file:JvmName("EditingDiscoverableFeatureKt")

package com.evtatec.nebo.editing.discoverability

import com.evtatec.nebo.discoverability.IDiscoverableFeature

/**
 * Features exposed by the editing module. A feature's position in this list is its tooltip index.
 */
val editingDiscoverableFeatures: List<IDiscoverableFeature> = listOf(
    EditingDiscoverableFeature.NotebookFeature,
    EditingDiscoverableFeature.BoardFeature,
    EditingDiscoverableFeature.DocumentFeature,
    EditingDiscoverableFeature.PdfFeature,
    EditingDiscoverableFeature.ConvertTextFeature,
    EditingDiscoverableFeature.DocumentConvertTextFeature,
    EditingDiscoverableFeature.AIExplainFeature,
    EditingDiscoverableFeature.AIQuizFeature,
    EditingDiscoverableFeature.PdfAddPageFeature,
    EditingDiscoverableFeature.PenOptionsFeature,
    EditingDiscoverableFeature.ScratchOutGestureFeature,
    EditingDiscoverableFeature.ShapesFeature,
)
