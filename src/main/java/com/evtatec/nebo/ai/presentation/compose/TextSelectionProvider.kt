/*
 * Supplies text for AI actions from the selection, the current page or several pages. Only
 * textSelectionWithContext may return null.
 */
package com.evtatec.nebo.ai.presentation.compose

interface TextSelectionProvider {
    fun textSelectionWithContext(): AiTextSelection?
    fun getPageTextSelection(): AiTextSelection
    fun getAllPagesText(childPageIds: List<String>? = null): AiTextSelection
    fun availableTextInCurrentPage(): AiTextSelection
    fun isPdfContext(): Boolean
    fun hasSelection(): Boolean
}
