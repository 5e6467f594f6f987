/*
 * Pairs a page key with an integer hit count for one search result.
 */
package com.evtatec.nebo.note

import com.evtatec.snt.core.PageKey

data class SearchHit(
    val pageKey: PageKey,
    val hitCount: Int
)
