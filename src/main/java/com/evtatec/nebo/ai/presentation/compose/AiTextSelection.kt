/*
 * Holds selected text with its surrounding context and labels. The strings default to empty and
 * pageType to null.
 */
package com.evtatec.nebo.ai.presentation.compose

import com.evtatec.nebo.ai.AIAnalyticsOrigin

data class AiTextSelection(
    val selectedText: String = "",
    val context: String = "",
    val selectionType: String = "",
    val pageType: AIAnalyticsOrigin? = null
)
