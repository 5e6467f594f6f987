package com.evtatec.nebo.dms.ui

import com.evtatec.snt.core.NotebookKey

/**
 * Order matters: searchCombinedResult reads first, second, third as query, keys, count.
 */
private fun searchCombinedTriple(
    query: String,
    notebookKeys: Set<NotebookKey>,
    matchCount: Int,
) = Triple(query, notebookKeys, matchCount)
