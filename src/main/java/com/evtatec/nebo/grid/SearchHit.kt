/*
 * Pairs a page key with its number of search hits.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.PageKey

data class SearchHit(
    val pageKey: PageKey,
    val hitCount: Int,
)
