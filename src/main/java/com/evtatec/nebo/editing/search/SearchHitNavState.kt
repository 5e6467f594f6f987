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
}
