/*
 * Stores the given sort as the preferred sort; nothing is recomputed here.
 */
package com.evtatec.nebo.grid

fun GridViewModel.applySort(sort: Sort) {
    // store preference
    preferredSort = sort
}
