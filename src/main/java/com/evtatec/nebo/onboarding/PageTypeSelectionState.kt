/*
 * Holds the onboarding page-type pick; continuing needs a non-null pick.
 */
package com.evtatec.nebo.onboarding

data class PageTypeSelectionState (
    val selectedPageType: PageTypeChoice? = null
) {
    val canContinue get() = selectedPageType != null
}
