/*
 * Sort settings; by default sorting is manual and ascending, every ordering is available, and the
 * menu is closed.
 */
package com.evtatec.nebo.grid

data class SortState(
    val sorting: Sort = Sort.Manual,
    val availableOrderings: List<Order> = Order.entries,
    val order: Order = Order.Ascending,
    val isMenuOpen: Boolean = false
)
