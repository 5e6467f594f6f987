/*
 * Lists four sort options, each with a string resource for its label.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.R

enum class Sort {
    Manual,
    Alphabetical,
    CreationDate,
    ModificationDate;

    /**
     * The when has no else branch, so adding an entry without a label fails to compile.
     */
    val nameRes: Int
        get() {
            return when (this) {
                Manual -> R.string.grid_sort_manual
                Alphabetical -> R.string.grid_sort_alphabetical
                CreationDate -> R.string.grid_sort_creation_date
                ModificationDate -> R.string.grid_sort_modification_date
            }
        }
}
