/*
 * Sort direction that, combined with a Sort mode, yields the string resource naming that order for
 * display.
 */
package com.evtatec.nebo.grid

import com.evtatec.nebo.R

enum class Order {
    Ascending,
    Descending,
    ;

    /**
     * Both date modes share the same date strings. Example: Descending with ModificationDate
     * returns grid_sort_order_date_descending. Manual returns 0, which is never a valid resource
     * ID, so callers must check for 0 before resolving it.
     */
    fun getNameRes(sorting: Sort): Int {
        return when (sorting) {
            Sort.Alphabetical -> {
                if (this == Ascending) {
                    R.string.grid_sort_order_name_ascending
                } else {
                    R.string.grid_sort_order_name_descending
                }
            }

            Sort.CreationDate -> {
                if (this == Ascending) {
                    R.string.grid_sort_order_date_ascending
                } else {
                    R.string.grid_sort_order_date_descending
                }
            }

            Sort.ModificationDate -> {
                if (this == Ascending) {
                    R.string.grid_sort_order_date_ascending
                } else {
                    R.string.grid_sort_order_date_descending
                }
            }

            Sort.Manual -> {
                0
            }
        }
    }
}
