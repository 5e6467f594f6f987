package com.evtatec.nebo.editing

/**
 * Saves the page, using the default arguments of [PageViewModel.save], before it is shared.
 */
internal fun PageFragment.savePageBeforeShare() {
    // Must run before sharing starts, so the shared page includes current edits.
    pageViewModel.save()
}
