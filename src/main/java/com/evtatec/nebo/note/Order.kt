/*
 * Sort direction that maps itself, together with a Sort kind, to a string resource for labelling
 * the chosen order.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.R

enum class Order {
    Ascending,
    Descending;

    fun getNameRes(sorting: Sort): Int {
        return when (sorting) {
            // Manual sorting has no direction label, so 0 is returned instead of a resource id.
            Sort.Manual -> 0
            Sort.Alphabetical -> {
                if (this == Ascending) R.string.grid_sort_order_name_ascending
                else R.string.grid_sort_order_name_descending
            }

            Sort.CreationDate -> {
                if (this == Ascending) R.string.grid_sort_order_date_ascending
                else R.string.grid_sort_order_date_descending
            }

            // Uses the same labels as creation date.
            Sort.ModificationDate -> {
                if (this == Ascending) R.string.grid_sort_order_date_ascending
                else R.string.grid_sort_order_date_descending
            }
        }
    }
}
