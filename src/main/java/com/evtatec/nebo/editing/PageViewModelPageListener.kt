/*
 * Keeps the open page's view model in step with repository events for that page. An update
 * refreshes background color, pattern and settings state on the main dispatcher. A deletion saves
 * and unloads the page. A key reset moves this listener to the new key.
 */
package com.evtatec.nebo.editing

import androidx.lifecycle.viewModelScope
import com.evtatec.nebo.common.utils.LIGHT_BACKGROUND_COLORS
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType
import kotlinx.coroutines.launch

class PageViewModelPageListener(
    private val model: PageViewModel,
) : LibraryRepository.PageListener {

    override fun onPageUpdated(pageKey: PageKey) {
        val page = model.repository.getPage(pageKey) ?: return
        val backgroundColor = page.backgroundColor
        // indexOf returns -1 when the color is not among the light colors, so any non-light color
        // is stored as index -1.
        val newColorIndex = backgroundColor.let(LIGHT_BACKGROUND_COLORS::indexOf)
        val backgroundPattern = page.backgroundPattern
        // Nothing is launched when both index and pattern are unchanged, so switching between two
        // non-light colors (both index -1) is skipped unless the pattern also changed.
        if (
            model.selectedBackgroundColorIndex != newColorIndex ||
            model.openPageProperties.pageBackgroundPattern != backgroundPattern
        ) {
            model.viewModelScope.launch(model.mainDispatcher) {
                // PDF pages keep their color; light colors follow the dark mode
                val resolvedColor = when {
                    model.openPageProperties.pageType == PageType.PDF -> backgroundColor
                    backgroundColor in LIGHT_BACKGROUND_COLORS -> {
                        backgroundColor.resolveBackgroundColor(model.darkMode)
                    }
                    else -> backgroundColor
                }
                model._pageProperties.value = model._pageProperties.value?.copy(
                    pageBackgroundColor = resolvedColor,
                    pageBackgroundPattern = backgroundPattern,
                )
                model.selectedBackgroundColorIndex = newColorIndex
                model._backgroundSettingsUIState.value = model.computeBackgroundSettingsUIState(pageKey)
            }
        }
    }

    override fun onPageDeleted(pageKey: PageKey) {
        // The listener unregisters itself before the page is saved and unloaded, so it receives no
        // further events for the deleted key.
        model.repository.removePageListener(pageKey, this)
        model.save(false, true)
        model.unloadPage(true)
    }

    override fun onPageUUIDReset(previousKey: PageKey, newKey: PageKey) {
        model.repository.removePageListener(previousKey, this)
        model.viewModelScope.launch {
            model.repository.addPageListener(newKey, this@PageViewModelPageListener)
        }
    }
}
