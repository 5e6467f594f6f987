package com.evtatec.nebo.dms.ui

import com.evtatec.snt.core.NotebookKey

/** Merges the search flags, hits and the query triple into one search state. */
private fun searchCombinedResult(
    firstFlag: Boolean,
    secondFlag: Boolean,
    hits: Map<NotebookKey, Int>,
    thirdFlag: Boolean,
    triple: Triple<String, Set<NotebookKey>, Int>,
): DmsViewModel.SearchCombined = DmsViewModel.SearchCombined(
    firstFlag,
    secondFlag,
    hits,
    thirdFlag,
    triple.first,
    triple.second,
    triple.third,
)
