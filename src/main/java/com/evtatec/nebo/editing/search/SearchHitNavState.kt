package com.evtatec.nebo.editing.search

import com.evtatec.atk.core.Extent

data class SearchHitNavState(
    val currentHitNumber: Int = 0,
    val hitCount: Int = 0,
    val selectedHitExtent: Extent? = null,
) {
    /**
     * Navigation shows only with two or more hits, so zero or one hides it.
     */
    val isVisible: Boolean = hitCount > 1

    /** Navigation wraps around, so both directions are open as soon as there are two hits. */
    val canPrevious: Boolean get() = isVisible
    val canNext: Boolean get() = isVisible
    val positionPageHitsCount: Int get() = (currentHitNumber - 1).coerceAtLeast(0)
    val samePageHitsCount: Int get() = hitCount
}
