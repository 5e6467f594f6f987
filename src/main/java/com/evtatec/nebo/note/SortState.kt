/*
 * Holds the chosen sort and order; by default sorting is manual and ascending, every Order entry
 * is available and the menu is closed.
 */
package com.evtatec.nebo.note

data class SortState(
    val sorting: Sort = Sort.Manual,
    val availableOrderings: List<Order> = Order.entries,
    val order: Order = Order.Ascending,
    val isMenuOpen: Boolean = false
)
