/*
 * Stores the pattern's string form in the repository first, then pushes the pattern to the page
 * controller if one exists.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.BackgroundPatternExt
import com.evtatec.snt.core.PageKey

internal fun PageViewModel.applyBackgroundPattern(pageKey: PageKey, pattern: BackgroundPattern) {
    repository.setBackgroundPattern(pageKey, BackgroundPatternExt.toString(pattern))
    getPageController()?.use {
        it.setBackgroundPattern(pattern)
    }
}
