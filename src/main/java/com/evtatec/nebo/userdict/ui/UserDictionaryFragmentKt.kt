@file:JvmName("UserDictionaryFragmentKt")

package com.evtatec.nebo.userdict.ui

import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView

/**
 * The id string keys this tracker's state in the saved bundle. Long storage matches the
 * position-based Long keys. Any item may be selected.
 */
fun createSelectionTracker(recyclerView: RecyclerView): SelectionTracker<Long> =
        SelectionTracker.Builder<Long>(
                "selection_UserDictionaryFragment",
                recyclerView,
                RecyclerViewKeyProvider(),
                UserDictionaryDetailsLookup(recyclerView),
                StorageStrategy.createLongStorage(),
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
                .build()
