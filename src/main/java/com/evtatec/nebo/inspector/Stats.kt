/*
 * Holds collection, notebook and page counts, each defaulting to zero.
 */
package com.evtatec.nebo.inspector

data class Stats(
    val collectionsCount: Int = 0,
    val notebooksCount: Int = 0,
    val pagesCount: Int = 0
)
