/*
 * Stores the given order as the preferred order; nothing is recomputed here.
 */
package com.evtatec.nebo.grid

fun GridViewModel.applySortingOrder(sortingOrder: Order) {
    // store preference
    preferredOrder = sortingOrder
}
