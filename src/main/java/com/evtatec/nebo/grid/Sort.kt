/*
 * Lists the sort criteria, each mapped to a string resource for its label.
 */
package com.evtatec.nebo.grid

import androidx.annotation.StringRes
import com.evtatec.nebo.R

enum class Sort {
    Manual,
    Alphabetical,
    CreationDate,
    ModificationDate;

    /**
     * The when covers every entry with no else branch, so adding a constant without a label fails
     * to compile.
     */
    @get:StringRes
    val nameRes: Int
        get() = when (this) {
            Manual -> R.string.grid_sort_manual
            Alphabetical -> R.string.grid_sort_alphabetical
            CreationDate -> R.string.grid_sort_creation_date
            ModificationDate -> R.string.grid_sort_modification_date
        }
}
